/*
 * A fragment for picking who a customer is assigned to: either a staff member of the current
 * merchant or another store. initView reads the arguments and wires the views, then requests the
 * on-job staff list. The store list is requested only for users with member class 40 and bit
 * 0x1000 of perms set. The staff response fills both the visible list and the staff tab's list,
 * then builds the adapter. The store response fills only the store tab's list. Tab clicks swap
 * which list is shown and set clickType. Tapping an item opens a confirmation dialog, and its
 * submit calls distributeCustomer with the chosen id in the staff slot or the store slot.
 */
package com.fenrolia.sc.ui.customer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAllUserListResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantListResponse;
import com.fenrolia.sc.model.SCUnionMemberListResponse;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.DividerItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerDistributionAdapter;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

public class SCCustomerDistributionFragment extends BaseActivityFragment
    implements SCResponseListener, SCCacheResponseListener, View.OnClickListener {

  private RecyclerView mRv;
  private LinearLayoutManager mManager;
  private TextView mTvSideBarHint;
  private com.fenrolia.sc.ui.brandselectbar.widget.IndexBar mIndexBar;
  private SCCustomerDistributionAdapter mAdapter;
  /**
   * mDatas is the list on screen. staffDatas and storeDatas hold each tab's entries, so a tab
   * switch can refill mDatas without a new request.
   */
  private List<ItemBean> mDatas = new ArrayList<>();
  private List<ItemBean> staffDatas = new ArrayList<>();
  private List<ItemBean> storeDatas = new ArrayList<>();
  private TitleItemDecoration mDecoration;
  /**
   * merchantId, purchaserId and unionId become null when the argument value is -1. customerId is
   * taken as given.
   */
  private Long merchantId;
  private Long purchaserId;
  private Long customerId;
  private String customerName;
  private Long unionId;
  private boolean isFromUnion = false;
  private boolean isFromSold = false;
  private String title;
  private LinearLayout ll_company_staff, ll_other_store, ll_filter_tab;
  private TextView tv_staff, tv_store;
  private View view_staff, view_store;
  /**
   * Channel value sent with the store list request.
   */
  private static final String SEARCH_CHANNEL = "app_index_merchant";
  private CustomerDistributionBottomDialog distributionBottomDialog;
  /**
   * "1" means the staff tab and "2" the store tab. The submit handler uses it to decide which
   * argument slot of distributeCustomer gets the selected id. It starts as "1", matching the staff
   * tab shown first.
   */
  private String clickType="1";

  private List<SCAllUserListResponse> users;

  @Override
  public void initView(Bundle savedInstanceState) {
    // getData must run before the requests below, because they send merchantId.
    getData();
    setTitle("");
    CommonActivity.setTitle("分配客户");
    initFindViews();

    // The staff list response is what builds the adapter in setView. Until it arrives, the
    // RecyclerView has no adapter.
    SCApiManager.instance().getMerchantOnJobList(this,merchantId,this);

    ll_filter_tab.setVisibility(View.VISIBLE);
    // The tab strip is visible only when member class equals 40 and bit 0x1000 of perms is set. In
    // every other case the GONE branch undoes the VISIBLE set just above, and no store list is
    // requested.
    if (SCUserInfoConfig.getUserinfo().getMemberClass() == 40
            && (SCUserInfoConfig.getUserinfo().getPerms() & 0x1000L) > 0L) {//判读权限
      SCApiManager.instance()
              .getOtherMerchantList(this, merchantId, SEARCH_CHANNEL, this);
      ll_filter_tab.setVisibility(View.VISIBLE);
    } else {
      ll_filter_tab.setVisibility(View.GONE);
    }
  }

  private void initFindViews() {
    mRv = (RecyclerView) findViewById(R.id.rv);
    // The layout manager is kept in mManager, because the index bar needs it to scroll the list.
    mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
    mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
    mIndexBar = (IndexBar) findViewById(R.id.indexBar);

    ll_company_staff = (LinearLayout) findViewById(R.id.ll_company_staff);
    ll_other_store = (LinearLayout) findViewById(R.id.ll_other_store);
    ll_filter_tab = (LinearLayout) findViewById(R.id.ll_filter_tab);
    tv_staff = (TextView) findViewById(R.id.tv_staff);
    tv_store = (TextView) findViewById(R.id.tv_store);
    view_staff = findViewById(R.id.view_staff);
    view_store = findViewById(R.id.view_store);
    ll_company_staff.setOnClickListener(this);
    ll_other_store.setOnClickListener(this);
  }

  private void getData() {
    if (getArguments() != null) {
      merchantId = getArguments().getLong("merchantId");
      purchaserId = getArguments().getLong("purchaserId");
      unionId = getArguments().getLong("unionId");
      customerId = getArguments().getLong("customerId");
      if (merchantId == -1) {
        merchantId = null;
      }
      if (purchaserId == -1) {
        purchaserId = null;
      }
      if (unionId == -1) {
        unionId = null;
      }
      // carFrom defaults to 0 when absent. isFromUnion and isFromSold are both false unless it
      // matches one of the two constants.
      int carFrom = getArguments().getInt("carFrom", 0);
      isFromUnion = carFrom == SCAppConfig.CAR_FROM_UINION;
      isFromSold = carFrom == SCAppConfig.CAR_FROM_SOLD;
      customerName = getArguments().getString("customerName", "");
    }
  }

  /**
   * Builds the adapter, the item decorations and the index bar on top of mDatas. The staff
   * response calls this, and so does the union-member cache path.
   */
  private void setView() {
    mAdapter = new SCCustomerDistributionAdapter(getContext(), mDatas);
    mRv.setAdapter(mAdapter);
    mAdapter.setCallbackListener(new SCCustomerDistributionAdapter.CallbackListener() {
      @Override
      public void itemClick(int position) {
        // Selection is single-choice. Every item is cleared, then the tapped one is marked. Staff
        // beans are the same objects held in staffDatas, so the mark is still there after
        // switching tabs.
        for (int i = 0; i < mDatas.size(); i++) {
          mDatas.get(i).setSelect(false);
        }
        mDatas.get(position).setSelect(true);
        mAdapter.notifyDataSetChanged();

        distributionBottomDialog = new CustomerDistributionBottomDialog(getCurrContext(),customerName,mDatas.get(position).getName());

        distributionBottomDialog.setSubmitCallBack(new CustomerDistributionBottomDialog.SubmitCallBack() {
          @Override
          public void submit(String content) {
            // Only this one customer is assigned. With clickType "1", the selected id goes in the
            // third argument and -1L in the fourth. Otherwise the two are swapped. The reply comes
            // back through onSuccess under customer_manage_distribution.
            Long[] ids=new Long[]{customerId};
            if("1".equals(clickType)){
              SCApiManager.instance().distributeCustomer(SCCustomerDistributionFragment.this,ids, mDatas.get(position).getId(),-1L, content, SCCustomerDistributionFragment.this);
            }else {
              SCApiManager.instance().distributeCustomer(SCCustomerDistributionFragment.this,ids, -1L,mDatas.get(position).getId(), content, SCCustomerDistributionFragment.this);
            }
          }
        });
        distributionBottomDialog.show();
      }
    });

    // TitleItemDecoration is given mDatas, so its group headers follow the entries' head letters.
    mRv.addItemDecoration(mDecoration = new TitleItemDecoration(getContext(), mDatas));
    mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    mIndexBar.setmPressedShowTextView(mTvSideBarHint)
        .setNeedRealIndex(false)//设置需要真实的索引
        .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
        .setmSourceDatas(mDatas);//设置数据
  }

  @Override
  public int getLayoutId() {
    return R.layout.sc_fra_distribution_customer;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.ll_company_staff) {//公司员工
      tv_staff.setTextColor(Color.parseColor("#333333"));
      tv_store.setTextColor(Color.parseColor("#999999"));
      view_staff.setVisibility(View.VISIBLE);
      view_store.setVisibility(View.INVISIBLE);
      clickType="1";

      // mDatas is cleared and refilled in place, not reassigned. The field stays the same list
      // object that was passed to the adapter, the decoration and the index bar, so a notify is
      // enough to redraw.
      mDatas.clear();
      mDatas.addAll(staffDatas);

      mIndexBar.setmPressedShowTextView(mTvSideBarHint)
              .setNeedRealIndex(false)//设置需要真实的索引
              .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
              .setmSourceDatas(mDatas);//设置数据

      // mAdapter is null until the staff list has arrived. Switching tabs before then only fills
      // mDatas.
      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    } else if (view.getId() == R.id.ll_other_store) {//同集团门店
      tv_staff.setTextColor(Color.parseColor("#999999"));
      tv_store.setTextColor(Color.parseColor("#333333"));
      view_staff.setVisibility(View.INVISIBLE);
      view_store.setVisibility(View.VISIBLE);
      // Store tab: it mirrors the staff branch with the colours and underline swapped, and it sets
      // clickType to "2".
      clickType="2";

      mDatas.clear();
      mDatas.addAll(storeDatas);

      mIndexBar.setmPressedShowTextView(mTvSideBarHint)
              .setNeedRealIndex(false)//设置需要真实的索引
              .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
              .setmSourceDatas(mDatas);//设置数据

      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onSuccess(int msgId, BaseResponseModel data) {
    switch (msgId) {
      // Each staff user becomes an ItemBean. The bean is added to both mDatas and staffDatas, so
      // one object is shared by the visible list and the staff tab.
      case R.string.url_get_user_list://获取员工列表
        users=(List<SCAllUserListResponse>) data.getData();
        if (users!=null&&users.size()>0){
          for (SCAllUserListResponse item:users){
            ItemBean bean = new ItemBean();
            // A user with an empty full name is shown with the logged-in user's username.
            if (StringUtils.isEmpty(item.getFullname())){
              bean.setName(SCUserInfoConfig.getUserinfo().getUsername());
              bean.setHeadLetter(Pinyin.toPinyin(SCUserInfoConfig.getUserinfo().getUsername().charAt(0)));
            }else {
              bean.setName(item.getFullname());
              bean.setHeadLetter(Pinyin.toPinyin(item.getFullname().charAt(0)));
            }
            bean.setId(item.getUserId());
            // An entry is preselected when its id equals purchaserId. If purchaserId is null,
            // equals returns false and nothing is preselected.
            if (item.getUserId().equals(purchaserId)) {
              bean.setSelect(true);
            }

            // The head letter is the pinyin of the name's first character, upper-cased. For
            // example, a name starting with "a" gives "A".
            bean.setHeadLetter(bean.getHeadLetter().toUpperCase());
            mDatas.add(bean);
            staffDatas.add(bean);
          }
        }
        setView();
        break;
      // Stores go only into storeDatas. They appear after the store tab is tapped, and this case
      // does not call setView.
      case R.string.url_merchant_list://获取门店列表
        SCMerchantListResponse list = (SCMerchantListResponse) data.getData();
        if (list!=null){
          List<SCMerchantDetailModel> resultList = list.getResultList();
          if (resultList!=null&&resultList.size()>0){
            for (SCMerchantDetailModel item:resultList){
              ItemBean bean = new ItemBean();
              bean.setName(item.getMerchantName());
              // The store head letter is upper-cased in one step, unlike the staff branch, which
              // upper-cases it later.
              bean.setHeadLetter(Pinyin.toPinyin(item.getMerchantName().charAt(0)).toUpperCase());
              bean.setId(item.getMerchantId());
              if (item.getMerchantId().equals(purchaserId)) {
                bean.setSelect(true);
              }
              storeDatas.add(bean);
            }
          }
        }

        break;
      case R.string.customer_manage_distribution://分配客户
        // The dialog is dismissed whether the server accepted the request or not. Then the toast
        // shows either a success message or the server's message.
        if (distributionBottomDialog!=null){
          distributionBottomDialog.dismiss();
        }
        if (data.isSuccess()){
          ToastShowUtils.showTextToast("分配成功");
        }else {
          ToastShowUtils.showTextToast(""+data.getMsg());
        }
        break;
    }
  }

  @Override
  public void onLoadCache(int msgId, BaseResponseModel data) {
    switch (msgId) {
      case R.string.url_union_member_get_list://获取联盟成员
        SCUnionMemberListResponse list = (SCUnionMemberListResponse) data.getData();
        if (list!=null){
          List<SCUnionMemberResponse> resultList = list.getResultList();
          if (resultList!=null&&resultList.size()>0){
            for (SCUnionMemberResponse item:resultList){
              ItemBean bean = new ItemBean();
              bean.setName(item.getMerchantName());
              bean.setHeadLetter(Pinyin.toPinyin(item.getMerchantName().charAt(0)));
              bean.setId(item.getMemberId());
              if (item.getMemberId().equals(purchaserId)) {
                bean.setSelect(true);
              }
              mDatas.add(bean);
            }
          }
        }
        setView();
        break;
    }
  }

  @Override
  public void onFail(int msgId, String statusCode, String errorMessage) {
    // Every failed request, including a failed distribution, shows the same toast. This path does
    // not dismiss the dialog.
    ToastShowUtils.showFailedToast("获取失败");
  }
}
