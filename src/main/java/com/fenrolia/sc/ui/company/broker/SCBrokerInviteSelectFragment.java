/*
 * Lets the user search merchants by keyword and pick one as the inviter, then hands the picked
 * name and id back to the calling activity. The search box is filled from the "searchWord"
 * argument. After that, each non-blank edit that differs from the last picked text calls
 * searchMerchant for page 1. onSuccess refills the shared list and the adapter. Tapping a row
 * records merchantId and mSelectName and writes that row's text into the box. The finish button
 * then returns both values through back2Broker.
 */
package com.fenrolia.sc.ui.company.broker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.broker.adapter.SCInvitePeopleSelectAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SCBrokerInviteSelectFragment extends BaseListActivityFragment implements SCResponseListener {


    /**
     * Only ever read as 1, so every search asks for the first page only.
     */
    private int mPageNo = 1;

    private static final int PAGE_SIZE = 20;
    private LayoutLoadingView loadingView;
    private String mSearchWord;
    /**
     * Trimmed box text sent with the most recent search.
     */
    private String mInputKeyword;
    private SCInvitePeopleSelectAdapter mSearchAdapter;
    /**
     * Text written into the box by the last row tap. It is used both to stop the watcher from
     * searching again and as the name returned on finish.
     */
    private String mSelectName;
    /**
     * Stays 0 until a row is tapped. If nothing is picked, finish therefore returns "0" as the id.
     */
    private long merchantId;
    /**
     * The same list instance is given to the adapter at construction. onSuccess clears and refills
     * it in place.
     */
    private List<SCMerchantDetailModel> mMerchantList = new ArrayList<SCMerchantDetailModel>();
    Unbinder unbinder;


    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;

    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_manager_invite_select;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {

        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);

        initToolbar();

        // Pull-to-refresh is turned off, which matches the empty onPullDownRefreshListener.
        getSwipeRefreshLayout().setEnabled(false);
        loadingView = getLayoutLoadingView();

        // Runs before the watcher is attached, so the prefilled keyword does not start a search by
        // itself.
        getData();

        mSelectName = "";
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Comparing against mSelectName is what filters out the text that a row tap
                // writes. Blank or whitespace-only input never triggers a request.
                if (s.toString().trim().length() > 0 && !s.toString().equals(mSelectName)) {
                    mInputKeyword = s.toString().trim();
                    getInvitePeopleList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchAdapter = new SCInvitePeopleSelectAdapter(getContext(), mMerchantList);
        setAdapter(mSearchAdapter);

        // Setting tvSearch below fires the watcher, which skips text equal to mSelectName, so the
        // combined "name  owner" string does not start a new search.
        mSearchAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            SCMerchantDetailModel model = mSearchAdapter.getItem(position);
            String searched;
            if (model != null && !StringUtils.isEmpty(model.getMerchantFullName())) {
                // Name and owner are joined with two spaces. For example, "A" and "B" become "A
                // B".
                searched = model.getMerchantFullName() + "  " + model.getOwner();
            } else {
                searched = model.getOwner();
            }
            if (model != null) {
                // merchantId takes the picked entry's id, or 0 if that entry has none.
                if (model.getMerchantId() != null) {
                    merchantId = model.getMerchantId();
                } else {
                    merchantId = 0L;
                }

            }
            mSelectName = searched;
            tvSearch.setText(searched);
        });
        // The starting state is an empty view that asks for a keyword, not a result list.
        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_data_company), "请输入关键字进行搜索", "");
    }

    /**
     * Reads the "searchWord" argument, using "" if the key is absent, and puts the cursor after
     * the prefilled text.
     */
    private void getData() {
        if (getArguments() != null) {
            mSearchWord = getArguments().getString("searchWord", "");
        }

        tvSearch.setText(mSearchWord);
        tvSearch.setSelection(mSearchWord.length());
    }

    @BindView(R.id.tvSearch)
    SCClearEditText tvSearch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * The toolbar is set up only when the host is an AppCompatActivity. It shows a blank title
     * with an up arrow.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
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
     * Finishes with RESULT_OK. The name goes under "inviteName" and the id, as a string, under
     * "inviterId".
     */
    private void back2Broker(String name, String merchantId) {
        Intent replyIntent = new Intent();
        replyIntent.putExtra("inviteName", name);
        replyIntent.putExtra("inviterId", merchantId);
        finishActivity(Activity.RESULT_OK, replyIntent);
    }

    /**
     * The first argument is an empty string and the page size is fixed at 20. This fragment is its
     * own response listener.
     */
    private void getInvitePeopleList() {
        SCApiManager.instance().searchMerchant(this, "", mInputKeyword, mPageNo, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {

        // Responses are routed by the string resource id of the request URL.
        if (messageId == R.string.url_search_merchant) {
            loadingView.showContent();
            SCMerchantListResponse response = (SCMerchantListResponse) data.getData();
            // A missing or empty result list shows the "nothing found" view. mMerchantList is not
            // cleared on this path, so it keeps the last successful results.
            if (response == null || response.getResultList() == null || response.getResultList().size() <= 0) {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_data_company), "啊哦~什么都没有", "");
                mSearchAdapter.setNewData(mMerchantList);
                return;
            }
            // The fragment's own list is kept in step with what the adapter shows, so row lookups
            // and the fallback paths see the same data.
            mMerchantList.clear();
            mMerchantList.addAll(response.getResultList());
            mSearchAdapter.setNewData(response.getResultList());


        }

    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Every failure, whatever its message id, shows the same empty view as a search with no
        // results.
        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_data_company), "啊哦~什么都没有", "");
        mSearchAdapter.setNewData(mMerchantList);
    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    protected void onLoadMoreListener() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * If no row was picked, the trimmed typed text becomes the name. For example, typing " xyz "
     * without tapping a row returns "xyz" with id "0".
     */
    @OnClick({R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                if (StringUtils.isEmpty(mSelectName)) {
                    mSelectName = tvSearch.getText().toString().trim();
                }
                back2Broker(mSelectName, String.valueOf(merchantId));
                break;
        }
    }
}
