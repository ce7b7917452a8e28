/*
 * Lets the user pick one purchaser from a letter-indexed list and returns the pick to the host
 * activity as the "users" extra with RESULT_OK. initView reads the arguments first, then requests
 * either the union's member list or the merchant's user list. The response callbacks turn each
 * record into an ItemBean in mDatas, mark the one whose id equals purchaserId, and then call
 * setView, which attaches the adapter, header decoration and index bar. A row tap, or a tap on
 * tvPurchaserSelect when it is shown, ends the activity.
 */
package com.fenrolia.sc.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAllUserListResponse;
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
import com.fenrolia.sc.ui.select.adapter.SCPurchaserSelectAdapter;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCPurchaserSelectFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener {

    private RecyclerView mRv;
    private LinearLayoutManager mManager;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private SCPurchaserSelectAdapter mAdapter;
    private TitleItemDecoration mDecoration;
    /**
     * Handed to the adapter, the title decoration and the index bar in setView; both click
     * handlers read and flag its items by adapter position.
     */
    private List<ItemBean> mDatas = new ArrayList();
    /**
     * Raw records from the user-list response; read only while building mDatas.
     */
    private List<SCAllUserListResponse> users;

    private TextView tvPurchaser;

    /**
     * Each of these three ids is null when its argument was -1 (see getData).
     */
    private Long merchantId;   //商家id
    private Long purchaserId;  //采购人id
    private Long unionId;      //联盟id

    //车来源
    private boolean isFromUnion = false;
    /**
     * isFromUnion picks which list is requested; either flag makes tvPurchaserSelect visible.
     */
    private boolean isFromSold = false;

    /**
     * Read from the arguments, empty when absent, and shown as the host activity's title.
     */
    private String title;


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_select_purchaser;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: the ids and flags it sets decide which request goes out and with which
        // ids.
        getData();
        setTitle("");
        CommonActivity.setTitle(title);

        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        tvPurchaser = (TextView) findViewById(R.id.tvPurchaserSelect);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);

        if (isFromUnion) {
            // Union path asks for unionId's members for merchantId, with the fixed arguments 200
            // and 1; a cached copy may also arrive through onLoadCache.
            SCApiManager.instance().getUnionMemberList(this, null, merchantId, unionId, 200, 1, this);
        } else {
            // Otherwise the merchant's list is requested; onSuccess builds rows from a
            // url_get_user_list response.
            SCApiManager.instance().getMerchantList(this, merchantId, this);
        }

        if (isFromSold || isFromUnion) {//本商家和联盟显示不限
            tvPurchaser.setVisibility(View.VISIBLE);
            tvPurchaser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every flag, then returns an empty ItemBean with no name or id under
                    // "users", so the caller gets a result with no chosen purchaser.
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setSelect(false);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("users", new ItemBean());
                    finishActivity(Activity.RESULT_OK, intent);
                }
            });
        } else {
            tvPurchaser.setVisibility(View.GONE);
        }
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so only an explicit -1 turns into null. carFrom
     * is 0 when absent.
     */
    private void getData() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchantId");
            purchaserId = getArguments().getLong("purchaserId");
            unionId = getArguments().getLong("unionId");
            // Example: merchantId -1 becomes null, while 5 stays 5.
            merchantId = merchantId != -1 ? merchantId : null;
            purchaserId = purchaserId != -1 ? purchaserId : null;
            unionId = unionId != -1 ? unionId : null;
            int carFrom = getArguments().getInt("carFrom", 0);
            isFromUnion = carFrom == SCAppConfig.CAR_FROM_UINION;
            isFromSold = carFrom == SCAppConfig.CAR_FROM_SOLD;
            title = getArguments().getString("title", "");
        }
    }


    /**
     * Called from the response callbacks, so the adapter and decorations are attached only after
     * rows have been added to mDatas.
     */
    private void setView() {
        //设置RecyclerView的适配器
        mAdapter = new SCPurchaserSelectAdapter(getContext(), mDatas);
        mRv.setAdapter(mAdapter);
        mAdapter.setCallbackListener(new SCPurchaserSelectAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // Every flag is cleared before the tapped row is set, so exactly one row is
                // selected when the result is sent.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                mDatas.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // Sent under "users", the same key the tvPurchaserSelect handler uses.
                intent.putExtra("users", (Serializable) mDatas.get(position));
                finishActivity(Activity.RESULT_OK, intent);
            }
        });

        // Header groups are drawn from the same mDatas list the adapter shows.
        mRv.addItemDecoration(mDecoration = new TitleItemDecoration(getContext(), mDatas));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        //indexBar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDatas);//设置数据
    }


    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_get_user_list) { //获取用户列表
            // Unchecked cast: the payload of this request is taken to be a list of
            // SCAllUserListResponse.
            users = (List<SCAllUserListResponse>) data.getData();
            if (users != null && users.size() > 0) {
                for (SCAllUserListResponse user : users) {
                    ItemBean itemBean = new ItemBean();
                    // A user without a full name is listed under the logged-in user's username,
                    // and its header letter is also taken from that name.
                    if (StringUtils.isEmpty(user.getFullname())) {
                        itemBean.setName(SCUserInfoConfig.getUserinfo().getUsername());
                        // Pinyin.toPinyin of the first character gives its pinyin for a Chinese
                        // character and the character itself otherwise.
                        itemBean.setHeadLetter(Pinyin.toPinyin(SCUserInfoConfig.getUserinfo().getUsername().charAt(0)));
                    } else {
                        itemBean.setName(user.getFullname());
                        itemBean.setHeadLetter(Pinyin.toPinyin(user.getFullname().charAt(0)));
                    }
                    itemBean.setId(user.getUserId());

                    // Long.equals is false for a null purchaserId, so with no preselected
                    // purchaser no row starts selected. Example: userId 12 with purchaserId 12
                    // starts selected.
                    if (user.getUserId().equals(purchaserId)) {
                        itemBean.setSelect(true);
                    }
                    // Upper-cased so that a name such as "alice" gets the header "A".
                    itemBean.setHeadLetter(itemBean.getHeadLetter().toUpperCase());
                    mDatas.add(itemBean);
                }
            }
            // Runs even when no users came back, so the list is still set up, just empty.
            setView();
        } else if (messageId == R.string.url_union_member_get_list) { //获取联盟商信息
            // Member rows are keyed by memberId and labelled with the merchant name.
            SCUnionMemberListResponse response = (SCUnionMemberListResponse) data.getData();
            if (response != null) {
                List<SCUnionMemberResponse> list = response.getResultList();
                if (list != null && list.size() > 0) {
                    for (SCUnionMemberResponse temp : list) {
                        ItemBean itemBean = new ItemBean();
                        itemBean.setName(temp.getMerchantName());
                        itemBean.setHeadLetter(Pinyin.toPinyin(temp.getMerchantName().charAt(0)));
                        itemBean.setId(temp.getMemberId());
                        if (temp.getMemberId().equals(purchaserId)) {
                            itemBean.setSelect(true);
                        }
                        mDatas.add(itemBean);
                    }

                }
            }
            setView();
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_union_member_get_list) {
            SCUnionMemberListResponse response = (SCUnionMemberListResponse) data.getData();
            if (response != null) {
                List<SCUnionMemberResponse> list = response.getResultList();
                if (list != null && list.size() > 0) {
                    for (SCUnionMemberResponse temp : list) {
                        ItemBean itemBean = new ItemBean();
                        itemBean.setName(temp.getMerchantName());
                        itemBean.setHeadLetter(Pinyin.toPinyin(temp.getMerchantName().charAt(0)));
                        itemBean.setId(temp.getMemberId());
                        if (temp.getMemberId().equals(purchaserId)) {
                            itemBean.setSelect(true);
                        }
                        mDatas.add(itemBean);
                    }
                }
            }
            setView();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String msg) {
        ToastShowUtils.showFailedToast("获取失败");
    }
}
