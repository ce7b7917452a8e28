/*
 * Lets the user search merchants by name and tick them, either to return a chosen list to the
 * caller or to invite them to an existing union. The arguments carry the already chosen members as
 * one of two lists, which are pruned of special ids. Each search result is then marked against
 * that list. Ticking a row toggles it and keeps the chosen list in step. The Complete button
 * either sends the ticked ids to inviteUnionMember in edit mode or returns the remaining chosen
 * list as the "merchant" result.
 */
package com.fenrolia.sc.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantListResponse;
import com.fenrolia.sc.model.SCUnionDetailMemberModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.union.adapter.SCUnionCreateCompanySelectAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCUnionCreateCompanySelectFragment extends BaseListActivityFragment implements SCResponseListener {

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvSearch)
    SCClearEditText tvSearch;

    private SCUnionCreateCompanySelectAdapter adapter;
    /**
     * companys and company are two forms of the chosen members taken from the arguments; every
     * branch below uses companys when it is non-null and falls back to company otherwise.
     */
    private List<SCMerchantDetailModel> companys;
    private List<SCUnionDetailMemberModel> company;
    private LayoutLoadingView loadingView;
    private Boolean isEdit = false;
    private Long unionId;
    /**
     * mPageNo is never changed here, so each search asks for page 1 with up to 1000 merchants, and
     * no load-more is wired up.
     */
    private static final int PAGE_SIZE = 1000;
    private int mPageNo = 1;
    private List<SCMerchantDetailModel> invitedMerchantInfoList;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);

        initToolbar();

        getSwipeRefreshLayout().setEnabled(false);

        // getData runs before the adapter exists; it only reads the arguments and prunes the
        // chosen list.
        getData();

        loadingView = getLayoutLoadingView();
        adapter = new SCUnionCreateCompanySelectAdapter(getContext(), new ArrayList<>());
        setAdapter(adapter);

        getRecyclerView().addItemDecoration(new SpacesItemDecoration(ResourceUtils.dipToPx(getContext(), 0f), ResourceUtils.dipToPx(getContext(), 1f), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // A tap flips the merchant's tick and removes a chosen entry with the same merchant id if
        // there is one; otherwise the merchant is appended, but only to companys. For example,
        // with companys [A, B], tapping B drops B and tapping C appends C.
        adapter.setCallbackListener(new SCUnionCreateCompanySelectAdapter.CallbackListener() {
            @Override
            public void checkItem(SCMerchantDetailModel scMerchantDetailModel, int position) {
                boolean ment = false;
                scMerchantDetailModel.setSelect(!scMerchantDetailModel.isSelect());
                if (companys != null) {
                    for (int i = 0; i < companys.size(); i++) {
                        if (scMerchantDetailModel.getMerchantId().equals(companys.get(i).getMerchantId())) {
                            ment = true;
                            companys.remove(i);
                            break;
                        }
                    }
                } else {
                    if (company != null && company.size() > 0) {
                        for (int i = 0; i < company.size(); i++) {
                            if (scMerchantDetailModel.getMerchantId().equals(company.get(i).getMerchantId())) {
                                ment = true;
                                company.remove(i);
                                break;
                            }
                        }
                    }
                }

                if (!ment && companys != null) {
                    companys.add(scMerchantDetailModel);
                }
                // All rows are redrawn so the new tick state shows.
                adapter.notifyDataSetChanged();

            }
        });

        // Until the first search the list shows this empty-state prompt.
        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_data_company), "请输入关键字进行搜索", "");

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a request; empty text shows a tip
                // instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(v.getText().toString())) {
                        ToastShowUtils.showTipToast("请输入公司名称进行搜索");
                    } else {
                        SCApiManager.instance().searchMerchant(SCUnionCreateCompanySelectFragment.this, v.getText().toString(), "", mPageNo, PAGE_SIZE, SCUnionCreateCompanySelectFragment.this);
                    }
                }
                // Returning false lets the keyboard's default handling run as well.
                return false;
            }
        });

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box restores the starting state: an empty list, a hidden count and
                // the prompt. Other edits do not start a search.
                if (editable == null || editable.length() == 0) {
                    adapter.setNewData(new ArrayList<>());
                    tvCount.setVisibility(View.GONE);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_data_company), "请输入关键字进行搜索", "");
                }
            }
        });
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The toolbar is only set up when the host is an AppCompatActivity.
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

    private void getData() {
        if (getArguments() != null) {
            // The casts are unchecked, so callers must pass lists of these exact model types under
            // these keys.
            companys = (List<SCMerchantDetailModel>) getArguments().getSerializable("companys");
            company = (List<SCUnionDetailMemberModel>) getArguments().getSerializable("company");
            // Pruning runs at once, so the matching and Complete logic never see the entries it
            // drops.
            removeOperatorCompany();
            // isEdit defaults to false, and unionId is 0 when not passed.
            isEdit = getArguments().getBoolean("isEdit", false);
            unionId = getArguments().getLong("unionId");
        }
    }

    private void test() {
        List<SCMerchantDetailModel> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            SCMerchantDetailModel scMerchantDetailModel = new SCMerchantDetailModel();
            scMerchantDetailModel.setMerchantName("测试商户 " + i);
            scMerchantDetailModel.setAddress("杭州市拱墅区 " + i);
            list.add(scMerchantDetailModel);
        }

        adapter.setNewData(list);
    }

    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    @OnClick(R.id.tvComplete)
    public void onViewClick() {
        // In edit mode the ticks are read from the adapter's current rows, that is, the latest
        // search results only. Their ids go out together with the current user's id, and success
        // is handled in onSuccess.
        if (isEdit) {
            invitedMerchantInfoList = new ArrayList<>();
            for (SCMerchantDetailModel scMerchantDetailModel : adapter.getData()) {
                if (scMerchantDetailModel.isSelect()) {
                    invitedMerchantInfoList.add(scMerchantDetailModel);
                }
            }
            List<Long> list = new ArrayList<>();
            if (invitedMerchantInfoList != null && invitedMerchantInfoList.size() > 0) {
                for (SCMerchantDetailModel scMerchantDetailModel : invitedMerchantInfoList) {
                    list.add(scMerchantDetailModel.getMerchantId());
                }
                SCApiManager.instance().inviteUnionMember(SCUnionCreateCompanySelectFragment.this, unionId, list, SCUserInfoConfig.getUserinfo().getUserId(), this);
            } else {
                ToastShowUtils.showTipToast("请至少选择一个商户");
            }
        } else {
            // Outside edit mode the list needs more than one entry, because its first entry is
            // dropped before it is returned. For example, [X, A, B] returns [A, B], while [X] only
            // shows the tip.
            if (companys != null) {
                if (companys.size() > 1) {
                    companys.remove(0);
                    Intent intent = new Intent();
                    intent.putExtra("merchant", (Serializable) companys);
                    finishActivity(Activity.RESULT_OK, intent);
                } else {
                    ToastShowUtils.showTipToast("请至少选择一个商户");
                }
            } else {
                if (company.size() > 1) {
                    company.remove(0);
                    Intent intent = new Intent();
                    intent.putExtra("merchant", (Serializable) company);
                    finishActivity(Activity.RESULT_OK, intent);
                } else {
                    ToastShowUtils.showTipToast("请至少选择一个商户");
                }
            }
        }
    }

    @Override
    public void onSuccess(int what, BaseResponseModel data) {
        // A successful invite closes the page with RESULT_OK and no data.
        if (what == R.string.url_invite_union_member) {
            ToastShowUtils.showSuccessToast("已发送邀请通知");
            finishActivity(Activity.RESULT_OK);
        } else if (what == R.string.url_search_merchant) {
            SCMerchantListResponse scMerchantListResponse = (SCMerchantListResponse) data.getData();
            List<SCMerchantDetailModel> resultList = scMerchantListResponse.getResultList();
            // The count shows the size of the result, or 0 when the result list is null.
            tvCount.setText("为您找到" + (resultList == null ? 0 : resultList.size()) + "家商户");
            tvCount.setVisibility(View.VISIBLE);
            // The content view is shown first; an empty result swaps it for the empty state below.
            loadingView.showContent();
            if (resultList != null && resultList.size() > 0) {
                // In edit mode results only take over pendingAgree from matching chosen entries
                // and are not pre-ticked, so only new picks get sent.
                if (isEdit) {
                    for (int i = 0; i < resultList.size(); i++) {
                        if (companys != null) {
                            for (int j = 0; j < companys.size(); j++) {
                                if (resultList.get(i).getMerchantId().equals(companys.get(j).getMerchantId())) {
                                    resultList.get(i).setPendingAgree(companys.get(j).getPendingAgree());
                                }
                            }
                        } else {

                            for (int j = 0; j < company.size(); j++) {
                                if (resultList.get(i).getMerchantId().equals(company.get(j).getMerchantId())) {
                                    resultList.get(i).setPendingAgree(company.get(j).getPendingAgree());
                                }
                            }
                        }
                    }

                } else {
                    // Outside edit mode every other matching entry is pre-ticked, so the current
                    // selection survives a new search.
                    for (int i = 0; i < resultList.size(); i++) {
                        if (companys != null) {
                            for (int j = 0; j < companys.size(); j++) {
                                if (resultList.get(i).getMerchantId().equals(companys.get(j).getMerchantId())) {
                                    //待同意的商户只标记状态，不勾选
                                    if (companys.get(j).getPendingAgree() != null && companys.get(j).getPendingAgree() == 0) {
                                        resultList.get(i).setPendingAgree(0);

                                    } else {
                                        resultList.get(i).setSelect(true);

                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < company.size(); j++) {
                                if (resultList.get(i).getMerchantId().equals(company.get(j).getMerchantId())) {
                                    //待同意的商户只标记状态，不勾选
                                    if (company.get(j).getPendingAgree() != null && company.get(j).getPendingAgree() == 0) {
                                        resultList.get(i).setPendingAgree(0);

                                    } else {
                                        resultList.get(i).setSelect(true);

                                    }
                                }
                            }
                        }

                    }
                }
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_data_company), "啊哦~什么都没有", "");
            }
            // The rows are replaced by the result even when it is empty or null.
            adapter.setNewData(resultList);
        }
    }

    @Override
    public void onFail(int what, String statusCode, String errorMessage) {
        ToastShowUtils.showFailedToast(errorMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_create_company_select;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Drops chosen entries whose merchant id is -1 or -2, walking backwards so that a removal
     * never shifts an index not yet visited. For example, ids [-1, B, -2] become [B]: i=2 removes
     * -2, i=1 keeps B and i=0 removes -1. The whole list is logged as JSON on every step.
     */
    private void removeOperatorCompany() {
        List<Integer> index = new ArrayList<>();
        if (companys != null) {
            for (int i = companys.size() - 1; i >= 0; i--) {
                Log.d("removeOperatorCompany", "removeOperatorCompany: " + JSON.toJSONString(companys));
                if (companys.get(i).getMerchantId() == -1 || companys.get(i).getMerchantId() == -2) {
                    companys.remove(i);
                }
            }
        } else {
            for (int i = company.size() - 1; i >= 0; i--) {
                Log.d("removeOperatorCompany", "removeOperatorCompany: " + JSON.toJSONString(company));
                if (company.get(i).getMerchantId() == -1 || company.get(i).getMerchantId() == -2) {
                    company.remove(i);
                }
            }
        }

        if (index.size() > 0) {
            for (int i : index) {
            }

        }
    }
}
