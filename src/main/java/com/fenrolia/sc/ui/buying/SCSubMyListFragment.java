/*
 * Shows the current user's own purchase requests as a paged list, loaded through SCApiManager with
 * this fragment as the SCResponseListener, so each network result comes back to onSuccess or
 * onFail keyed by a string resource id. The paging state in pageNo and isCanLoadMore is shared by
 * the pull-down, load-more and page-refresh paths and is settled in setRequestResult. A long press
 * records deleteIndex and ids before a confirm dialog sends the delete request. The comment and
 * share-car flows record commentSubModel and subId so that later callbacks know which request they
 * concern. The fragment registers as a page-refresh observer when its list view is created and
 * unregisters in onDestroy.
 */
package com.fenrolia.sc.ui.buying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCSubListResponse;
import com.fenrolia.sc.model.SCSubModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.buying.adapter.SCSubListAdapter;
import com.fenrolia.sc.ui.buying.comment.SCCommentDialog;
import com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的求购列表
 */
public class SCSubMyListFragment extends BaseListActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    /**
     * Request codes passed to startFragmentForResult; onFragmentResult acts only on
     * REQUEST_FOR_ADD_SUB and CAR_SHARE_CODE.
     */
    private final int REQUEST_FOR_DETAIL_SUB = 1001;
    private final int REQUEST_FOR_ADD_SUB = 1002;
    @BindView(R.id.llBottomBtn)
    View llBottomBtn;
    private LayoutLoadingView loadingView;

    private SCSubListAdapter myListAdapter;
    /**
     * Page numbers start at 1: a full reload resets this to 1, load-more increments it, and a
     * failed later page decrements it again.
     */
    private int pageNo = 1;
    /**
     * Stays false until a list response shows more rows remain, so onLoadMoreListener does nothing
     * before the first successful load.
     */
    private boolean isCanLoadMore = false;

    /**
     * Set when the comment button is tapped and reused in onFragmentResult, where the car chosen
     * in the share-car flow is posted as a reply to this request.
     */
    private Long subId;

    private Long provinceId;
    private static final int CAR_SHARE_CODE = 10001;
    private String paramsString;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_sub_list_my;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("我的求购");
        loadingView = getLayoutLoadingView();

        // Starts with an empty list; rows arrive only through setRequestResult.
        myListAdapter = new SCSubListAdapter(getContext(), new ArrayList<>(), true);
        // Load-more uses the same page size that getApi requests, so the adapter's paging matches
        // the server's.
        myListAdapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), true);
        setAdapter(myListAdapter);

        myListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // The detail page receives the request id under "subId"; its result is not used in
                // onFragmentResult.
                b.putLong("subId", myListAdapter.getItem(position).getId());
                startFragmentForResult(SCSubMyListFragment.this, SCBuyingDetailFragment.class, b, REQUEST_FOR_DETAIL_SUB);
            }
        });

        //评论 转发
        myListAdapter.setCallbackListener(new SCSubListAdapter.CallbackListener() {
            @Override
            public void commentClick(SCSubModel item) {
                // Both the model and its id are kept in fields because the dialog callbacks,
                // onFragmentResult and the url_add_reply success branch all need them after this
                // method returns.
                commentSubModel = item;
                subId = item.getId();
                showCommentDialog(subId);
            }

            @Override
            public void callBackClick(SCSubModel item) {
            }

            @Override
            public void shareClick(SCSubModel item, List<String> usernameList) {
                // The request's own title is used when it is non-empty; otherwise the series name,
                // or the brand name when the series is null, goes into a fixed phrase. For
                // example, with an empty title, a null series and brand "X", the result is "急求一台X
                // 有车的兄弟赶紧联系我！！".
                String shareTitle = "";
                if (StringUtils.isEmpty(item.getTitle())) {
                    if (item.getSeriesName() == null) {
                        shareTitle = "急求一台" + item.getBrandName() + " " + "有车的兄弟赶紧联系我！！";
                    } else {
                        shareTitle = "急求一台" + item.getSeriesName() + " " + "有车的兄弟赶紧联系我！！";
                    }
                } else {
                    shareTitle = item.getTitle();
                }
                // Usernames are joined with a trailing comma, which is then removed, so ["a","b"]
                // becomes "a,b," and then "a,b"; a null or empty list gives "".
                StringBuffer usernames = new StringBuffer();
                if (null != usernameList && usernameList.size() > 0) {
                    for (String username : usernameList) {
                        usernames.append(username);
                        usernames.append(",");
                    }
                }

                if (usernames.length() > 0) {
                    usernames.deleteCharAt(usernames.length() - 1);
                }

                // The share link carries the request id as its only query parameter.
                String shareUrl = SCAppConfig.URL_SUB_SHARE + "?id=" + item.getId();
                SCShareDialogFragment.newInstance(new ShareObj.ShareObjBuilder(shareTitle, usernames.toString(), shareUrl)
                        .dataMerchantId(SCUserInfoConfig.getUserinfo().getMerchantId())
                        .shareImage(SCImageUrlUtils.appendImageUrl(item.getMerchantLogoPic()))
                        .build(), false).showAllowingStateLoss(SCSubMyListFragment.this);
            }
        });


        myListAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, final int position) {
                // The index and id are stored in fields because the confirm callback and the later
                // delete success branch run after this listener returns; clearing ids makes sure
                // only the long-pressed request is sent for deletion.
                deleteIndex = position;
                ids.clear();
                ids.add(myListAdapter.getItem(position).getId());
                final SCConfirmDialogFragment confirmDialogFragment = new SCConfirmDialogFragment();
                confirmDialogFragment.addValues("content", "确定删除求购记录吗");
                confirmDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                confirmDialogFragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                confirmDialogFragment.commitAddValues();
                confirmDialogFragment.showAllowingStateLoss(SCSubMyListFragment.this);
                confirmDialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        SCApiManager.instance().deleteSub(SCSubMyListFragment.this,
                                ids, SCUserInfoConfig.getUserinfo().getUserId(), SCSubMyListFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });

        // Registering here lets refresh broadcasts for PAGE_SUB_MY_LIST reach onPageRefresh;
        // onDestroy removes the registration.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_MY_LIST, this);
        // Only this first load and the retry button pass the loading view; refresh and load-more
        // pass null.
        getApi(loadingView);
    }

    /**
     * Only the user id, merchant id, page number, page size and provinceId are filled in; every
     * other filter is null. The response arrives in onSuccess or onFail.
     */
    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getSubList(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(),
                pageNo, SCAppConfig.PAGESIZE, null, null, null, null, null, null, null, null, null
                , null, null, null, null, this.provinceId, null, SCSubMyListFragment.this);
    }

    @OnClick(R.id.llBottomBtn)
    protected void onViewClick(View v) {
        if (v.getId() == R.id.llBottomBtn) {
            startFragmentForResult(SCSubMyListFragment.this, SCBuyingEditFragment.class, new Bundle(), REQUEST_FOR_ADD_SUB);
        }
    }

    @Override
    protected void onPullDownRefreshListener() {
        // With pageNo back at 1, setRequestResult replaces the rows instead of appending to them.
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Without this guard, pageNo would advance past the last page.
        if (isCanLoadMore) {

            pageNo++;
            getApi(null);
        }
    }

    private void setRequestResult(SCSubListResponse resultResponse) {
        // More pages exist while the rows covered so far are fewer than the total. For example,
        // page 2 of size 10 with a total of 25 gives 20 < 25, which is true; page 3 gives 30 < 25,
        // which is false.
        this.isCanLoadMore = resultResponse.getPageNo().intValue() * resultResponse.getPageSize().intValue() < resultResponse.getTotalSize().intValue();
        List<SCSubModel> sellerList = resultResponse.getResultList();
        // The first page replaces the adapter's data, and each later page is appended to it.
        if (pageNo == 1) {
            myListAdapter.setNewData(sellerList);
            myListAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            myListAdapter.notifyDataChangedAfterLoadMore(sellerList, isCanLoadMore);
            myListAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    /*************************/
    // 以下逻辑处理是评论
    private int deleteIndex;
    /**
     * Holds the id for the pending delete request; it is filled with a single id on each long
     * press.
     */
    private List<Long> ids = new ArrayList<>();

    private void showCommentDialog(final Long subId) {
        // sendComment posts the typed text as a reply with type argument 1. shareCar opens the
        // car-on-sale picker, and its result is posted in onFragmentResult with argument 2
        // instead.
        SCCommentDialog commentDialog = new SCCommentDialog("我有资源，我来留言", true, new SCCommentDialog.SendListener() {
            @Override
            public void sendComment(String content) {
                SCApiManager.instance().addReply(
                        SCSubMyListFragment.this, subId, 1, 1,
                        null, null, null, SCUserInfoConfig.getUserinfo().getUserId(),
                        SCUserInfoConfig.getUserinfo().getFullname(), SCUserInfoConfig.getUserinfo().getMerchantId(),
                        SCUserInfoConfig.getUserinfo().getMerchantName(), content,
                        1, SCUserInfoConfig.getUserinfo().getUsername(),
                        SCSubMyListFragment.this);
            }

            @Override
            public void toPhone() {

            }

            @Override
            public void shareCar() {
                Bundle bundle = new Bundle();
                // Series and species are added only when non-null, because putLong takes a
                // primitive and unboxing a null Long would throw.
                bundle.putLong("brand", commentSubModel.getBrand());
                if (commentSubModel.getSeries() != null) {
                    bundle.putLong("series", commentSubModel.getSeries());
                }
                if (commentSubModel.getSpecies() != null) {
                    bundle.putLong("species", commentSubModel.getSpecies());
                }
                bundle.putString("brandName", commentSubModel.getBrandName());
                bundle.putString("seriesName", commentSubModel.getSeriesName());
                bundle.putString("speciesName", commentSubModel.getSpeciesName());
                startFragmentForResult(SCSubMyListFragment.this, SCCarOnSaleListFragment.class, bundle, CAR_SHARE_CODE);
                SCMobclickUtil.onEvent(getContext(), "Company_Zaikucheliang");
            }
        });
        commentDialog.show(getActivity().getSupportFragmentManager(), "comment");
    }

    @Override
    public void onSuccess(int requstId, BaseResponseModel resultModel) {
        // requstId is the string resource id of the endpoint that answered.
        switch (requstId) {
            case R.string.url_sub_my_list:
                SCSubListResponse resultResponse = (SCSubListResponse) resultModel.getData();
                // A missing or empty list hides the bottom button and shows an empty view whose
                // button opens the editor in add mode.
                if (resultResponse == null || resultResponse.getResultList() == null || resultResponse.getResultList().size() == 0) {
                    llBottomBtn.setVisibility(View.GONE);
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无求购记录", null);
                    loadingView.setOnEmptyButtonClickListener("发布求购", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isEdit", false);
                            startFragmentForResult(SCSubMyListFragment.this, SCBuyingEditFragment.class, bundle, REQUEST_FOR_ADD_SUB);
                        }
                    });
                } else {
                    llBottomBtn.setVisibility(View.VISIBLE);
                    loadingView.showContent();
                    loadingView.setIsLockContent(true);
                    setRequestResult(resultResponse);
                }
                // The pull-down spinner is stopped in both the empty and the filled branch.
                completePullDownRefresh();
                break; 
            case R.string.url_sub_delete:
                ToastShowUtils.showSuccessToast("删除成功");
                // The general purchase list is told to refresh as well, since it can also show the
                // deleted request.
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST);
                // Removes the row at the position recorded when the long press happened.
                myListAdapter.getData().remove(deleteIndex);
                myListAdapter.notifyDataSetChanged();
                // Once the last row is deleted, the same empty state is shown, with a publish
                // button.
                if (myListAdapter.getData().size() == 0) {
                    llBottomBtn.setVisibility(View.GONE);
                    loadingView.setIsLockContent(false);
                    loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_buying_no_data),
                            null, null, "发布求购", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle b = new Bundle();
                                    startFragmentForResult(SCSubMyListFragment.this, SCBuyingEditFragment.class, b, REQUEST_FOR_ADD_SUB);
                                }
                            });
                }
                break;
            case R.string.url_add_reply:
                //评论成功的时候增加评论数
                commentSubModel.setReplies(commentSubModel.getReplies() + 1);
                myListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail(int requstId, String code, String msg) {
        switch (requstId) {
            // On failure, the spinner stops and pageNo rolls back so the next load-more asks for
            // the same page again. For example, if page 3 fails, pageNo returns to 2 and the next
            // load-more requests 3 again.
            case R.string.url_sub_my_list:
                completePullDownRefresh();
                if (pageNo > 1) {
                    pageNo--;
                }
                // When rows are already shown, only a toast appears; otherwise a retry button is
                // set up that reloads with the loading view.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(msg);
                } else {
                    loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getApi(loadingView);
                        }
                    });
                }

                break;
            case R.string.url_sub_delete:
                ToastShowUtils.showFailedToast(msg);
                break;
        }
    }

    @Override
    public void onPageRefresh(Bundle args) {
        // When the fragment has no activity, the reload is posted through mainHandle; either path
        // resets to page 1 and reloads.
        if (getActivity() == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pageNo = 1;
                    getApi(null);
                }
            });
        }

    }

    /**
     * Does the same page-1 reload as onPageRefresh and is used when no activity is available.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pageNo = 1;
            getApi(null);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_MY_LIST, this);
    }

    /*
       评论 评论车源
     */
    private SCSubModel commentSubModel;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results from the detail page are not acted on here.
        if (resultCode == Activity.RESULT_OK) {
            // After a new request is published, the first page is reloaded so that it appears.
            if (requestCode == REQUEST_FOR_ADD_SUB) {
                pageNo = 1;
                getApi(null);
            } else if (requestCode == CAR_SHARE_CODE) {
                // 车源
                Bundle bundle = data.getExtras();
                // The picker's "paramsString" becomes the reply content, posted against the subId
                // saved when the comment button was tapped.
                paramsString = bundle.getString("paramsString");
                SCApiManager.instance().addReply(
                        this, subId, 1, 1,
                        null, null, null, SCUserInfoConfig.getUserinfo().getUserId(),
                        SCUserInfoConfig.getUserinfo().getFullname(), SCUserInfoConfig.getUserinfo().getMerchantId(),
                        SCUserInfoConfig.getUserinfo().getMerchantName(), paramsString,
                        2, SCUserInfoConfig.getUserinfo().getUsername(),
                        SCSubMyListFragment.this);
            }
        }
    }

}
