/*
 * Shows provinces in pinyin-letter groups with a side index bar, and a tap on a province loads
 * that province's per-city restriction entries and shows them. initView fills provinces from
 * SCApplication.provinceModels in getData, then setView passes that same list to the adapter, the
 * title decoration and the index bar. A tap on a collapsed, unloaded row calls getApi, whose reply
 * callback lands in onSuccess; onSuccess stores the children on the row and expands it. Once a row
 * has children, later taps only toggle expansion and send no new request.
 */
package com.fenrolia.sc.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.model.SCRestrictedChildModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.DividerItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.ui.home.adapter.SCRestrictedAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

public class SCRestrictedFragment extends BaseActivityFragment implements SCResponseListener {
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private RecyclerView recyclerView;
    private LinearLayoutManager mManager;
    private SCRestrictedAdapter mAdapter;
    private TitleItemDecoration mDecoration;
    /**
     * The same list is handed to the adapter, the title decoration and the index bar, so changes
     * to its beans reach the screen only after notifyDataSetChanged.
     */
    private List<ItemBean> provinces = new ArrayList<>();
    /**
     * Set by the click handler just before getApi, which reads this field to choose the request.
     */
    private String provinceId;
    /**
     * Row that onSuccess writes to; only getApi's reply callback sets it, and onFail leaves it
     * unchanged.
     */
    private int index;//用于记录选中的省份

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);

        initToolbar();

        // Fills provinces before setView hands the list to the adapter, the decorations and the
        // index bar.
        getData();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The manager is kept in a field because the index bar needs it to scroll the list.
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mTvSideBarHint = ((TextView) findViewById(R.id.tvSideBarHint));//HintTextView
        mIndexBar = ((IndexBar) findViewById(R.id.indexBar));//IndexBar

        // Runs last because it needs recyclerView, mTvSideBarHint and mIndexBar, which are looked
        // up above.
        setView();
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // A null activity also fails the instanceof test, so in that case no action bar is set and
        // the toolbar stays untouched.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The head letter is the pinyin of only the first character of the name, and a province with
     * an empty name would make charAt(0) throw. Rows start collapsed with no child list; the click
     * handler reads a null child list as "not loaded yet".
     */
    private void getData() {
        for (SCProvinceModel model : SCApplication.provinceModels) {
            ItemBean bean = new ItemBean();
            bean.setName(model.getName());
            bean.setHeadLetter(Pinyin.toPinyin(model.getName().charAt(0)));
            bean.setProvinceId(model.getId());
            bean.setExpand(false);
            provinces.add(bean);
        }
    }

    /**
     * Failures go to onFail, which only shows a toast, so the row stays collapsed and unloaded and
     * a later tap sends the request again.
     */
    private void getApi(final int position) {
        SCApiManager.instance().getCityRestricted(this, provinceId, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel rspObj) {
                index = position;
                SCRestrictedFragment.this.onSuccess(messageId, rspObj);
            }

            @Override
            public void onFail(int messageId, String statusCode, String msg) {
                SCRestrictedFragment.this.onFail(messageId, statusCode, msg);
            }
        });
    }

    private void setView() {
        //RecyclerView
        mAdapter = new SCRestrictedAdapter(getContext(), provinces);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setCallbackListener(new SCRestrictedAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // onSuccess writes its reply to whichever row index points at. Each request sets
                // index to its own row when its reply arrives, so a second tap cannot redirect it.
                if (provinces.get(position).isExpand()) {
                    // Collapsing keeps the child list, so the next tap expands the row again from
                    // the cache.
                    provinces.get(position).setExpand(false);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (provinces.get(position).getChildList() != null) {
                        provinces.get(position).setExpand(true);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Must be set before getApi, because getApi reads the field and not a
                        // parameter.
                        provinceId = String.valueOf(provinces.get(position).getProvinceId());
                        getApi(position);
                    }
                }
            }
        });
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(mDecoration = new TitleItemDecoration(getContext(), provinces));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        //indexbar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不使用真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(provinces);//设置数据
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_restricted;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel rspObj) {
        List<SCRestrictedChildModel> childModels = (List<SCRestrictedChildModel>) rspObj.getData();
        // A null or empty reply becomes one placeholder child that carries a fixed message as its
        // special standard. Its child list is then no longer null, so later taps on that row
        // expand it without a new request.
        if (childModels != null && childModels.size() > 0)
            provinces.get(index).setChildList(childModels);
        else {
            List<SCRestrictedChildModel> list = new ArrayList<>();
            SCRestrictedChildModel childModel = new SCRestrictedChildModel();
            childModel.setSpecialStandard("暂无数据");
            list.add(childModel);
            provinces.get(index).setChildList(list);
        }

        // The row expands in both branches, so each successful reply ends with the row open.
        provinces.get(index).setExpand(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int messageId, String statusCode, String msg) {
        // Only the message is shown; the row is not expanded and its child list stays null.
        ToastShowUtils.showFailedToast(msg);
    }


}
