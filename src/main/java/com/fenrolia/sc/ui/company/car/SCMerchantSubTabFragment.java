/*
 * Shows a paged, selectable list of merchants from the merchant search API, optionally narrowed by
 * one keyword and one union id, and keeps the user's picks in selectMembers for the parent to read
 * through confirmMerchant. Members passed in the arguments start out selected, and each first page
 * lists the current picks ahead of the fresh results, with duplicate merchant ids dropped. Later
 * pages are appended without the picked entries. Selection is single or multi (at most 10 picks by
 * click), and each click tells the parent's first tab to reset its union selection. The public
 * search, union and reset methods change keyWord, unions or pageNo and then send a new request,
 * whose answer arrives in onSuccess or onFail.
 */
package com.fenrolia.sc.ui.company.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantSearchListResponse;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCMerchantSelectItemAdapter;
import com.fenrolia.sc.ui.company.car.adapter.SCUnionOrMerchantViewPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 选择行商
 */

public class SCMerchantSubTabFragment extends BaseListActivityFragment implements SCResponseListener {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tv_label_search_word)
    TextView tvSearchWord;
    @BindView(R.id.ll_top_select_union)
    LinearLayout llTopSelectUnion;
    @BindView(R.id.rl_union_name)
    RelativeLayout rlUnionName;
    @BindView(R.id.rl_search_word)
    RelativeLayout rlUSearchWord;
    @BindView(R.id.line)
    View line;


    /**
     * Obtained from the base class in onCreateListView; requests given it show its loading state,
     * and results switch it to content, empty or error.
     */
    private LayoutLoadingView loadingView;
    private SCMerchantSelectItemAdapter merchantAdapter;
    public static final String UNIONS = "unions";//联盟id
    public static final int UNION_TYPE_LIST = 1;// 选择行商
    public static final int MERCHANT_TYPE_LIST = 2;// 选择会员
    public static final String MEMBERS = "members";//已经选择行商
    public static final String PAGE_TYPE = "type";//1:联盟，2:会员
    public static final String CHECK_MODLE = "isSingle";
    private String keyWord;//关键字
    private static final String SEARCH_CHANNEL = "app_rela_merchant";//渠道
    private int pageType = 1;//1:联盟，2:会员
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set only by isCanLoadData once it has sent its request, and cleared again in onDestroyView.
     */
    private boolean isLoadApi = false;
    protected boolean isInit = false;//加载布局
    /**
     * Worked out from each successful page by setRequestResult; onLoadMoreListener does nothing
     * while it is false.
     */
    private boolean isCanLoadMore = false;
    private int pageNo = 1;//第一页，下拉
    /**
     * Holds at most one id, because every caller clears the list before adding; when empty, the
     * search is not limited to a union.
     */
    private List<Long> unions = new ArrayList<>();//联盟id集合
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    private List<List<SCUnionMemberResponse>> memberList = new ArrayList<>();//会员
    /**
     * Replaced in getData by the argument list, so it is null when the fragment has arguments but
     * no MEMBERS entry.
     */
    private List<SCUnionMemberResponse> unionMembersList = new ArrayList<>();//已选择会员
    /**
     * The same list object is handed out by confirmMerchant, so later clicks and resets change
     * what the caller holds.
     */
    private List<SCUnionMemberResponse> selectMembers = new ArrayList<>();//选择会员
    private boolean isSingle = false;//true：单选

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Must run before the adapter is built, since the adapter is given unionMembersList and
        // the selection is seeded from it.
        getData();
        loadingView = getLayoutLoadingView();
        merchantAdapter = new SCMerchantSelectItemAdapter(getContext(), unionMembersList);
        merchantAdapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), true);
        setAdapter(merchantAdapter);
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCUnionMemberResponse data = merchantAdapter.getItem(position);
                // Single mode clears the flag on every loaded item and leaves exactly one entry in
                // selectMembers.
                if (isSingle) {
                    for (SCUnionMemberResponse response : merchantAdapter.getData()) {
                        response.setSelect(false);
                    }
                    data.setSelect(true);
                    selectMembers.clear();
                    selectMembers.add(data);
                } else {
                    // 选中
                    data.setSelect(!data.isSelect());
                    if (data.isSelect()) {
                        //添加至集合中
                        //选择超过10个给出提示
                        if ((selectMembers.size()) < 10) {
                            selectMembers.add(data);
                        } else {
                            ToastShowUtils.showTipToast("最多只能勾选10个");
                            data.setSelect(false);
                        }
                    } else {
                        //取消选择，从集合删除
                        for (int i = 0; i < selectMembers.size(); i++) {
                            if (data.getMerchantId().equals(selectMembers.get(i).getMerchantId())) {
                                selectMembers.remove(i);
                            }
                        }
                    }
                }
                // The parent is cast without a check, so this fragment expects to sit inside a
                // SCUnionOrMerchantSelectFragment; if its first page is a SCUnionSubTabFragment,
                // that page's union selection is reset.
                if (getParentFragment() != null) {
                    SCUnionOrMerchantSelectFragment fragment = (SCUnionOrMerchantSelectFragment) getParentFragment();
                    if (fragment.getPageAdapter() != null) {
                        if (((SCUnionOrMerchantViewPagerAdapter) fragment.getPageAdapter()).getItem(0) instanceof SCUnionSubTabFragment) {
                            ((SCUnionSubTabFragment) ((SCUnionOrMerchantViewPagerAdapter) fragment.getPageAdapter()).getItem(0)).resetSelectUnion(true);
                        }
                    }
                }
                // A full refresh is used because in single mode every row's selected flag may have
                // changed.
                merchantAdapter.notifyDataSetChanged();
            }
        });
        //默认集合中都选中
        if (unionMembersList != null && unionMembersList.size() > 0) {
            // The preselected members become picks before the first request, so refreshView puts
            // them at the top of page one.
            selectMembers.addAll(unionMembersList);
        }
        /**
         * 标记已初始化并加载数据
         */
        isInit = true;
        getMerchantApi(loadingView);

    }

    @SuppressWarnings("unchecked")
    private void getData() {
        if (getArguments() != null) {
            // With arguments present the type falls back to MERCHANT_TYPE_LIST; without arguments
            // the field keeps its starting value of 1.
            pageType = getArguments().getInt(PAGE_TYPE, MERCHANT_TYPE_LIST);
            unionMembersList = (List<SCUnionMemberResponse>) getArguments().getSerializable(MEMBERS);
            isSingle = getArguments().getBoolean(CHECK_MODLE, false);
        }
    }


    /**
     * 是否可以加载数据 。
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        // Sends the first request only once the view is built and visible, and only once until
        // onDestroyView clears isLoadApi.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint() && !isLoadApi) {
            getMerchantApi(loadingView);
            isLoadApi = true;
        }
    }

    /**
     * 显示所选联盟下的行商
     */
    public void showMerchantOfOneUnionList(SCUnionMoreResponse data) {
        //显示所选联盟
        llTopSelectUnion.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        rlUnionName.setVisibility(View.VISIBLE);
        tvLabel.setText(data.getUnionName());
        // The chosen union replaces any earlier one; the keyword stays, so both filters can apply
        // together.
        if (unions != null && unions.size() > 0) {
            unions.clear();
        }
        if (unions != null) {
            unions.add(data.getUnionId());
        }
        pageNo = 1;
        getMerchantApi(loadingView);
    }

    /**
     * 关键字搜索
     */
    public void searchByKeyWords(String text) {
        // Empty text is ignored and the previous keyword and its chip stay in place.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        keyWord = text;
        llTopSelectUnion.setVisibility(View.VISIBLE);
        rlUSearchWord.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvSearchWord.setText(text);
        pageNo = 1;
        getMerchantApi(loadingView);
    }

    /**
     * 重置,重新搜索
     */
    public void resetSelectMerchant(boolean needLoading) {
        // Picks are dropped as well as filters, so the reload shows only search results.
        selectMembers.clear();
        setNotVisible();
        keyWord = "";
        pageNo = 1;
        if (unions != null && unions.size() > 0) {
            unions.clear();
        }
        // Passing null sends the request without the loading view, so the list refreshes quietly.
        getMerchantApi(needLoading ? loadingView : null);
    }

    private void setNotVisible() {
        tvSearchWord.setText("");
        tvLabel.setText("");
        rlUnionName.setVisibility(View.GONE);
        rlUSearchWord.setVisibility(View.GONE);
        llTopSelectUnion.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * 重置关键字
     */
    public void resetSearchWord() {
        keyWord = "";
        pageNo = 1;
        getMerchantApi(null);
    }

    public List<SCUnionMemberResponse> confirmMerchant() {
        return selectMembers;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 搜索行商,查询联盟下的会员
     */
    private void getMerchantApi(LayoutLoadingView layoutLoadingView) {
        // The relation types sent depend on the user: 20, 30 and 40 when
        // SCUserInfoConfig.isStrictlyMember() is true, otherwise only 40.
        List<Integer> relaTypes = new ArrayList<>();
        if (SCUserInfoConfig.isStrictlyMember()) {
            relaTypes.add(20);
            relaTypes.add(30);
            relaTypes.add(40);
        } else {
            relaTypes.add(40);
        }
        // Sends the current keyword, union filter, page size, page number, channel and relation
        // types; the answer comes back to onSuccess or onFail under R.string.url_merchant_list.
        SCApiManager.instance().getSearchMerchantList(this, layoutLoadingView, keyWord, unions, null, SCAppConfig.PAGESIZE, pageNo, SEARCH_CHANNEL, relaTypes, this);
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getMerchantApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            // The page number is raised before the request, so onFail sees pageNo greater than 1
            // and treats the failure as a failed load-more.
            pageNo++;
            getMerchantApi(null);
        }
    }

    /**
     * 判断是否加载更多数据以及刷新View
     */
    private void setRequestResult(SCMerchantSearchListResponse dataList) {
        // More pages remain while the items covered so far are fewer than the total: page 2 of
        // size 20 with 45 in total gives 40 < 45, so true; page 3 gives 60, so false.
        isCanLoadMore = dataList.getPageNo() * dataList.getPageSize() < (dataList.getTotalSize());
        refreshView(dataList);
    }

    private void refreshView(SCMerchantSearchListResponse dataList) {
        List<SCUnionMemberResponse> lists = new ArrayList<>();
        List<SCUnionMemberResponse> unionMemberResponseList = dataList.getResultList();
        // Page one puts the picks first, then the results, and removes later entries whose
        // merchantId repeats an earlier one: picks [A] and results [B, A, C] become [A, B, C].
        if (pageNo == 1) {
            if (selectMembers != null && selectMembers.size() > 0)
                lists.addAll(selectMembers);
            lists.addAll(unionMemberResponseList);
            for (int i = 0; i < lists.size(); i++) {
                for (int j = lists.size() - 1; j > i; j--) {
                    if (lists.get(j).getMerchantId().equals(lists.get(i).getMerchantId())) {
                        lists.remove(j);
                    }
                }
            }
            merchantAdapter.setNewData(lists);
            merchantAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            // Later pages drop results that equal a pick under the response type's equals, since
            // the picks are already shown at the top.
            if (selectMembers != null && selectMembers.size() > 0)
                unionMemberResponseList.removeAll(selectMembers);
            merchantAdapter.completeLoadMore(isCanLoadMore, null, null);
            merchantAdapter.notifyDataChangedAfterLoadMore(unionMemberResponseList, isCanLoadMore);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel dataResponse) {
        // Any other message id is ignored.
        if (messageId == R.string.url_merchant_list) {
            SCMerchantSearchListResponse dataList = (SCMerchantSearchListResponse) dataResponse.getData();
            // A null or empty result list, on any page, shows the empty view and leaves the
            // adapter as it was.
            if (dataList != null && dataList.getResultList() != null && dataList.getResultList().size() != 0) {
                loadingView.showContent();
                setRequestResult(dataList);
            } else {
                // 显示空页面
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
            completePullDownRefresh();
        }

    }

    @Override
    public void onFail(int messageId, String errorCode, String errorMessage) {
        // A failed later page shows an error footer; its click steps pageNo back so that the next
        // load-more increment asks for the failed page again.
        if (pageNo > 1) {
            merchantAdapter.completeLoadMore(false, errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageNo--;
                    merchantAdapter.removeAllFooterView();
                    merchantAdapter.notifyDataChangedAfterLoadMore(true);
                }
            });

        } else {
            completePullDownRefresh();
            // The toast appears only when a list is already on screen, as otherwise the loading
            // view shows the error.
            if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(errorMessage);
            }
        }
        // The retry button resends the current request with the loading view.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMerchantApi(loadingView);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView because the views live in the layout inflated
        // there.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flags are cleared so that a rebuilt view loads its data again.
        unbinder.unbind();
        isInit = false;
        isLoadApi = false;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_sub_union_select_list;
    }

    @OnClick({R.id.rl_union_name, R.id.rl_search_word})
    public void onViewClicked(View view) {
        // Each chip clears only its own filter, and the list reloads from page one without the
        // loading view.
        switch (view.getId()) {
            case R.id.rl_union_name:
                //清空联盟数据，重新拉取
                tvLabel.setText("");
                rlUnionName.setVisibility(View.GONE);
                if (unions != null && unions.size() > 0) {
                    unions.clear();
                }
                pageNo = 1;
                getMerchantApi(null);
                break;
            case R.id.rl_search_word:
                //清空关键字，重新拉取
                tvSearchWord.setText("");
                rlUSearchWord.setVisibility(View.GONE);
                resetSearchWord();
                break;
        }
        // The chip bar and its divider hide only when both the union chip and the keyword chip are
        // gone.
        if (rlUSearchWord.getVisibility() == View.GONE && rlUnionName.getVisibility() == View.GONE) {
            llTopSelectUnion.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            llTopSelectUnion.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }
}
