/*
 * Runs a search screen: it reads a keyword, a source mode ("carFrom") and, for order modes, an
 * order type from the fragment arguments, then shows the saved search history as tappable tags and
 * fades the search bar in. History is loaded from and saved back to the application's preference
 * config as one SCSearchHistoryModel. Order modes use its order keyword list and every other mode
 * uses its general keyword list. A search from the keyboard's search action or from a tapped tag
 * goes through doSearch, which records the word and then, by mode, opens a result fragment,
 * returns the word to the caller as an activity result, or finishes and posts an EventBus event.
 */
package com.fenrolia.sc.ui.search;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.byb.lazynetlibrary.utils.StringUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.eventbus.SCCompanyCarEventbus;
import com.fenrolia.sc.eventbus.SCCustomerSearchEventbus;
import com.fenrolia.sc.eventbus.SCMaintenanceEventBus;
import com.fenrolia.sc.eventbus.SCMerchantEventbus;
import com.fenrolia.sc.eventbus.SCSearchEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.DataPointParams;
import com.fenrolia.sc.model.SCSearchHistoryModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderListFragment;
import com.fenrolia.sc.ui.search.adapter.SCSearchAdapter;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SCSearchFragment extends BaseActivityFragment implements View.OnClickListener {

    /**
     * Initial text taken from the "keyword" argument; when it is non-null, initView puts it in the
     * box with the cursor at its end.
     */
    private String keyword;
    private EditText etSearch;
    private TagFlowLayout flFilter;
    private SCSearchAdapter searchAdapter;
    private View tvClear;
    private ImageView ivNoData;
    private SCSearchHistoryModel searchHistoryModel;
    /**
     * Mode read from the "carFrom" argument. It stays 0 when there are no arguments, and that
     * value is compared against every SCAppConfig constant below.
     */
    private int fromFragment;

    /**
     * The fade animation runs on this view's alpha, so it must be bound before initView calls
     * execute().
     */
    @BindView(R.id.rlSearchContent)
    RelativeLayout rlSearchContent;
    /**
     * Only set for CAR_FROM_ORDER and CAR_FROM_ORDER_SEARCH, and only forwarded to
     * SCCarOrderListFragment in the CAR_FROM_ORDER branch of doSearch.
     */
    private int orderType;


    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_search;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        tvClear = findViewById(R.id.tvClear);
        tvClear.setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        ivNoData = (ImageView) findViewById(R.id.ivNoData);

        // getData must run after ivNoData, tvClear and etSearch are looked up, because it sets
        // their visibility and hint. It must also run before setAdapter, which reads
        // searchHistoryModel and fromFragment.
        getData();
        setAdapter();
        if (keyword != null) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is handled and false is still returned, so the editor's
                // default handling of the action also runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etSearch.getText().toString());
                }
                return false;
            }
        });
        showKeyBoard();
        execute();
    }

    /**
     * 整个搜索条执行动画
     */
    private void execute() {
        // Before the first layout pass the view has no size to animate, so the fade waits for
        // layout.
        rlSearchContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layout passes from starting the
                // animation again, so the fade runs once.
                rlSearchContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                performEnterAnimation();
            }
        });
    }

    /**
     * 渐变动画
     */
    private void performEnterAnimation() {
        ValueAnimator animator = alphaVa(0.0f, 1.0f);
        setDuration(animator);
        startAnimation(animator);
    }

    /**
     * 返回渐变动画属性值
     *
     * @param from
     * @param to
     * @return
     */
    private ValueAnimator alphaVa(float from, float to) {
        // Interpolates a float from 'from' to 'to'. For example, with (0.0f, 1.0f) over 350 ms the
        // value is about 0.5 halfway through, and that is applied directly as the alpha.
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(from, to);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The update callbacks keep firing while the animation runs, so the null check
                // guards against the bound view being gone.
                if (rlSearchContent != null) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    rlSearchContent.setAlpha(value);
                }
            }
        });
        return alphaAnim;
    }

    /**
     * 设置动画时长
     *
     * @param valueAnimator
     */
    private void setDuration(ValueAnimator valueAnimator) {
        valueAnimator.setDuration(350);
    }

    /**
     * 开始执行动画
     *
     * @param valueAnimator
     */
    private void startAnimation(ValueAnimator valueAnimator) {
        valueAnimator.start();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The toolbar becomes the support action bar only when the host is an AppCompatActivity.
        // Otherwise it is left as inflated.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setTitle("");
            appCompatActivity.setSupportActionBar(toolbar);
            // The title was set to an empty string and title display is turned off, leaving only
            // the up arrow shown.
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    private void getData() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            fromFragment = getArguments().getInt("carFrom");
            if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()
                    || fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()
                    ) {
                orderType = getArguments().getInt("orderType");
            }

        }
        // A missing stored model is replaced by one with two empty lists, so later code can add to
        // and clear the lists without a null check on the model.
        searchHistoryModel = SCApplication.getApplication().getPreferenceConfig().getConfig(SCSearchHistoryModel.class);
        if (searchHistoryModel == null) {
            searchHistoryModel = new SCSearchHistoryModel(new ArrayList<String>(), new ArrayList<String>());
            ivNoData.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.GONE);
        } else {
            // In order modes the visibility depends on the order keyword list, and in all other
            // modes on the general list. An empty or null list shows the no-data image and hides
            // the clear button.
            if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()
                    || fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()) {
                if (searchHistoryModel.getOrderKeyWords() != null && searchHistoryModel.getOrderKeyWords().size() > 0) {
                    ivNoData.setVisibility(View.GONE);
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    ivNoData.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.GONE);
                }
            } else {
                if (searchHistoryModel.getKeywords() != null && searchHistoryModel.getKeywords().size() > 0) {
                    ivNoData.setVisibility(View.GONE);
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    ivNoData.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.GONE);
                }

            }
        }
        // The hint follows the mode, and any mode not listed falls back to the car-search string
        // resource.
        if (fromFragment == SCAppConfig.CAR_FROM_CUSTOMER.intValue()) {
            etSearch.setHint(ResourceUtils.getString(getContext(), R.string.search_customer));
        } else if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()
                || fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()) {
            etSearch.setHint("请输入订单号或车辆名称");
        } else if (fromFragment == SCAppConfig.CAR_FROM_SUB.intValue()) {//订阅
            etSearch.setHint("请输入关键词");
        } else if (fromFragment == SCAppConfig.CAR_FROM_MERCHANT.intValue()) {//核心车商或者商
            etSearch.setHint("请输入车商名称");
        } else if (fromFragment == SCAppConfig.CAR_FROM_MAINTENANCE.intValue()) {//维修配件搜索
            etSearch.setHint("请输入关键字");
        } else {
            etSearch.setHint(ResourceUtils.getString(getContext(), R.string.search_car));

        }
    }

    private void setAdapter() {
        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        // The adapter gets the same list that getData used for visibility, so the tags shown match
        // the empty-state decision.
        if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()
                ||fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()) {
            searchAdapter = new SCSearchAdapter(getContext(), searchHistoryModel.getOrderKeyWords());

        } else {
            searchAdapter = new SCSearchAdapter(getContext(), searchHistoryModel.getKeywords());
        }
        flFilter.setAdapter(searchAdapter);
        searchAdapter.setCallbackListener(new SCSearchAdapter.CallbackListener() {
            @Override
            public void itemClick(int positon) {
                // A tapped tag is searched exactly like typed text, including being added to
                // history again.
                doSearch(searchAdapter.getItem(positon));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the active mode's list is emptied. The whole model is saved back, so the other list
        // survives. After that the adapter is refreshed and the empty state is shown.
        if (id == R.id.tvClear) {
            if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()
                    || fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()) {
                if (searchHistoryModel != null && searchHistoryModel.getOrderKeyWords() != null) {
                    searchHistoryModel.getOrderKeyWords().clear();
                    SCApplication.getApplication().getPreferenceConfig().setConfig(searchHistoryModel);
                    searchAdapter.notifyDataChanged();
                    ivNoData.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.GONE);
                }
            } else {
                if (searchHistoryModel != null && searchHistoryModel.getKeywords() != null) {
                    searchHistoryModel.getKeywords().clear();
                    SCApplication.getApplication().getPreferenceConfig().setConfig(searchHistoryModel);
                    searchAdapter.notifyDataChanged();
                    ivNoData.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.GONE);
                }
            }

        }
    }

    private void doSearch(String searchWord) {
        // Empty input becomes null and is not recorded in history, but the routing below still
        // runs and passes null as "key" or inside the event.
        if (StringUtils.isEmpty(searchWord)) {
            searchWord = null;
        } else {
            if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()
                    || fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()) {
                searchHistoryModel.addOrderKeyWord(searchWord);
                SCApplication.getApplication().getPreferenceConfig().setConfig(searchHistoryModel);
            } else {
                searchHistoryModel.addKeyWord(searchWord);
                SCApplication.getApplication().getPreferenceConfig().setConfig(searchHistoryModel);
            }
        }

        // The first chain decides where the screen goes. CAR_FROM_HOME logs a data point and opens
        // SCUnionStockNewFragment with isOpenUnion=1 and isAuth=true. CAR_FROM_ORDER sets the
        // order-from-search flag and opens SCCarOrderListFragment with the order type. Both then
        // finish this activity.
        if (fromFragment == SCAppConfig.CAR_FROM_HOME.intValue()) {
            setDataPoint(searchWord);
            Bundle bundle = new Bundle();
            bundle.putString("key", searchWord);
            bundle.putInt("isOpenUnion", 1);
            bundle.putBoolean("isAuth", true);
            startFragment(this, SCUnionStockNewFragment.class, bundle);
            finishActivityAfterTransition();
        }else if (fromFragment == SCAppConfig.CAR_FROM_ORDER.intValue()) {
            SCAppConfig.setOrderFromSearch(true);
            Bundle bundle = new Bundle();
            bundle.putString("key", searchWord);
            bundle.putInt("orderType", orderType);
            startFragment(this, SCCarOrderListFragment.class, bundle);
            finishActivityAfterTransition();
        }
        else if (fromFragment == SCAppConfig.CAR_FROM_UINION.intValue()
                || fromFragment == SCAppConfig.CAR_FROM_ON_SALE.intValue()
                || fromFragment == SCAppConfig.CAR_FROM_SOLD.intValue()
                ||fromFragment == SCAppConfig.CAR_FROM_MORE_CAR.intValue()
                || fromFragment == SCAppConfig.CAR_FROM_ORDER_SEARCH.intValue()
                ||fromFragment == SCAppConfig.CAR_FROM_SUB.intValue()) {
            Intent intent = new Intent();
            intent.putExtra("key", searchWord);
            finishActivity(Activity.RESULT_OK, intent);
        }
        else {
            finishActivity();
        }
        // The second chain runs after the finish call in the same method and broadcasts the word
        // to listeners by mode. For example, with mode CAR_FROM_CUSTOMER and the word "abc", "abc"
        // is added to the general list and saved, the activity finishes through the final else
        // above, and an SCCustomerSearchEventbus carrying "abc" is posted.
        if (fromFragment == SCAppConfig.CAR_FROM_SOURCE.intValue()) {
            EventBus.getDefault().post(new SCSearchEventbus(searchWord));
        } else if (fromFragment == SCAppConfig.CAR_FROM_CUSTOMER.intValue()) {
            EventBus.getDefault().post(new SCCustomerSearchEventbus(searchWord));
        } else if (fromFragment == SCAppConfig.CAR_FROM_COMPANY.intValue()) {
            EventBus.getDefault().post(new SCCompanyCarEventbus(searchWord));
        } else if (fromFragment == SCAppConfig.CAR_FROM_MERCHANT.intValue()) {
            EventBus.getDefault().post(new SCMerchantEventbus(searchWord));
        } else if (fromFragment == SCAppConfig.CAR_FROM_MAINTENANCE.intValue()) {
            EventBus.getDefault().post(new SCMaintenanceEventBus(searchWord));
        }
    }

    private void showKeyBoard() {
        // The keyboard request is delayed by 300 ms, after initView has called requestFocus on
        // etSearch. The TimerTask runs on the Timer's own thread, not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etSearch, 0);
                // The timer is cancelled inside its only task, so its thread ends after a single
                // request.
                timer.cancel();
            }
        }, 300);
    }

    /**
     * Reports the search as a "SearchCar" event for the "app:unionCarSearch" page. The word may be
     * null when the input was empty.
     */
    private void setDataPoint(final String word) {
        DataPointParams params = new DataPointParams();
        params.setKeyWord(word);
        params.setEventId("SearchCar");
        params.setTargetPage("app:unionCarSearch");
        // Both callbacks are empty, so whether the report succeeds or fails has no effect on
        // navigation, which has already started by then.
        SCApiManager.instance().setDataPoint(this, params, new SCResponseListener() {
            @Override
            public void onSuccess(int key, BaseResponseModel data) {

            }

            @Override
            public void onFail(int key, String code, String reason) {

            }
        });
    }


}
