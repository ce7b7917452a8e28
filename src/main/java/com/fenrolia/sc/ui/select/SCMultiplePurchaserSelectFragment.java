/*
 * Lets the user tick one or more people or union members in a letter-indexed list and returns the
 * ticked ones. initView reads the arguments, then requests union members when carFrom equals
 * CAR_FROM_UINION and the merchant's user list otherwise. Each response becomes ItemBean rows in
 * mDatas, pre-ticked when their id is in the passed ids, and setView attaches the adapter, letter
 * headers and index bar. Row taps toggle one row, the llAll row toggles every row, and the confirm
 * menu item returns the ticked rows under "users" with RESULT_OK.
 */
package com.fenrolia.sc.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.fenrolia.sc.ui.select.adapter.SCMultiplePurchaserSelectAdapter;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCMultiplePurchaserSelectFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener, View.OnClickListener {
    /**
     * True only when every row is ticked. It is set after a user-list load or a row tap, and
     * flipped by the llAll click; it drives the select-all icon and text.
     */
    private boolean isAllSelect;
    private RecyclerView mRv;
    private LinearLayoutManager mManager;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private SCMultiplePurchaserSelectAdapter mAdapter;
    /**
     * The one list that the adapter, the title decoration and the index bar are all given, so
     * loads change it in place rather than replacing it.
     */
    private List<ItemBean> mDatas = new ArrayList<>();
    private TitleItemDecoration mDecoration;
    private List<SCAllUserListResponse> users;
    private ImageView ivAllSelect;
    private TextView tvAllName;
    private Long merchantId;
    /**
     * Ids chosen earlier. Rows whose id equals one of them start ticked, and both response
     * handlers call ids.size(), so this argument has to be present.
     */
    private List<Long> ids;
    /**
     * Chooses which request initView sends and so which onSuccess branch fills the list.
     */
    private boolean isFromUnion = false;
    private boolean isFromSold = false;
    private Long unionId;
    private String title;
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_select_multiple_purchaser;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        setTitle("");
        CommonActivity.setTitle(title);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        findViewById(R.id.llAll).setOnClickListener(this);
        ivAllSelect = (ImageView) findViewById(R.id.ivAllSelect);
        tvAllName = (TextView) findViewById(R.id.tvAllName);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        if(isFromUnion){
            // Union members come back through the url_union_member_get_list branches of
            // onLoadCache and onSuccess.
            SCApiManager.instance().getUnionMemberList(this, null, merchantId, unionId, 200, 1, this);
        }else{
            // The user list is handled only by the url_get_user_list branch of onSuccess;
            // onLoadCache ignores that message.
            SCApiManager.instance().getMerchantList(this, merchantId, this);
        }
    }

    private void getData(){
        if(getArguments()!=null){
            // Bundle.getLong returns 0 for a missing key, so an absent merchantId becomes 0. Only
            // an explicit -1 becomes null below, and unionId works the same way.
            merchantId = getArguments().getLong("merchantId");
            ids = (List<Long>) getArguments().getSerializable("ids");
            unionId = getArguments().getLong("unionId");
            if(merchantId == -1){
                merchantId = null;
            }
            if(unionId == -1){
                unionId = null;
            }
            int carFrom = getArguments().getInt("carFrom", 0);
            // carFrom defaults to 0 when absent, so both flags then depend on whether 0 equals
            // either constant.
            isFromUnion = carFrom == SCAppConfig.CAR_FROM_UINION;
            isFromSold = carFrom == SCAppConfig.CAR_FROM_SOLD;
            // title falls back to an empty string, which initView passes to
            // CommonActivity.setTitle.
            title = getArguments().getString("title", "");
        }
    }

    /**
     * Runs after every load, and can run twice when a cached list comes before the network one. It
     * builds a new adapter over mDatas each time.
     */
    private void setView(){
        //使用indexBar
        mAdapter = new SCMultiplePurchaserSelectAdapter(getContext(), mDatas);
        mRv.setAdapter(mAdapter);
        mAdapter.setCallbackListener(new SCMultiplePurchaserSelectAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // Toggles the tapped row, then scans for any unticked row. The first one found
                // ends the scan and turns select-all off; if none is found, select-all turns on.
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect());
                boolean isAll = true;
                for(int i = 0; i < mDatas.size(); i++){
                    if(!mDatas.get(i).isSelect()){
                        isAll = false;
                        break;
                    }
                }
                ivAllSelect.setSelected(isAll);
                tvAllName.setSelected(isAll);
                isAllSelect = isAll;
                mAdapter.notifyDataSetChanged();
            }
        });
        // Decorations are added only on the first call; without this check, a second load would
        // stack duplicate letter headers and dividers.
        if(mDecoration == null){
            mRv.addItemDecoration(mDecoration = new TitleItemDecoration(getContext(), mDatas));
            mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        }
        // The index bar gets the same mDatas and the list's layout manager, together with the hint
        // view it shows while pressed.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDatas);
    }
    /**
     * 添加菜单按钮
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_common_ok, menu);
    }

    /**
     * 菜单按钮点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Collects the ticked rows in list order; with none ticked it shows a toast and stays
        // open. Either way the call ends in super.
        if (item.getItemId() == R.id.confirm) {
            List<ItemBean> purchasers = new ArrayList<>();
            for(int i = 0; i < mDatas.size(); i++){
                if(mDatas.get(i).isSelect()){
                    purchasers.add(mDatas.get(i));
                }
            }
            if(purchasers.size() == 0){
                ToastShowUtils.showTipToast("请至少选择一个员工");
            }else{
                Intent intent = new Intent();
                // The ArrayList is Serializable, but each ItemBean in it has to be Serializable
                // too for the intent extra to be written.
                intent.putExtra("users", (Serializable) purchasers);
                finishActivity(Activity.RESULT_OK, intent);
            }

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onSuccess(int messageId, BaseResponseModel result) {
        if(messageId==R.string.url_get_user_list) {
            // The response data is cast to a list of users; a null or empty list adds no rows, but
            // setView still runs.
            users = ( List<SCAllUserListResponse>)result.getData();
            if(users != null && users.size() > 0){
                for(SCAllUserListResponse item: users){
                    ItemBean bean = new ItemBean();
                    // An empty fullname falls back to the logged-in user's username for both the
                    // row name and its letter. The letter is the pinyin of the name's first
                    // character.
                    if(StringUtils.isEmpty(item.getFullname())){
                        bean.setName(SCUserInfoConfig.getUserinfo().getUsername());
                        bean.setHeadLetter(Pinyin.toPinyin(SCUserInfoConfig.getUserinfo().getUsername().charAt(0)));
                    }else{
                        bean.setName(item.getFullname());
                        bean.setHeadLetter(Pinyin.toPinyin(item.getFullname().charAt(0)));
                    }
                    bean.setId(item.getUserId());
                    // The row is pre-ticked when its userId equals any passed id, compared with
                    // equals on the Long values.
                    if(ids.size() != 0){
                        for(int i = 0; i < ids.size(); i++){
                            if(item.getUserId().equals(ids.get(i))){
                                bean.setSelect(true);
                            }
                        }
                    }
                    mDatas.add(bean);
                    // Rechecked after each added row, so the final state covers the whole list.
                    // For example, ids {5, 7} with users 5 and 7 turns select-all on, and adding
                    // user 9 turns it off.
                    boolean isAll = true;
                    for(int i = 0; i < mDatas.size(); i++){
                        if(!mDatas.get(i).isSelect()){
                            isAll = false;
                            break;
                        }
                    }
                    ivAllSelect.setSelected(isAll);
                    tvAllName.setSelected(isAll);
                    isAllSelect = isAll;
                }
            }
            setView();
        }else if(messageId == R.string.url_union_member_get_list){
            // Clearing first means a list already built from the cache is replaced, not doubled,
            // when the network result arrives.
            mDatas.clear();
            SCUnionMemberListResponse body = (SCUnionMemberListResponse)result.getData();
            if(body != null){
                List<SCUnionMemberResponse> members = body.getResultList();
                if(members != null && members.size() > 0){
                    for(SCUnionMemberResponse item: members){
                        ItemBean bean = new ItemBean();
                        bean.setName(item.getMerchantName());
                        bean.setHeadLetter(Pinyin.toPinyin(item.getMerchantName().charAt(0)));
                        // In this mode each row's id is the memberId, so the returned ItemBeans
                        // carry member ids rather than user ids. This branch leaves isAllSelect
                        // and the select-all icon as they were.
                        bean.setId(item.getMemberId());
                        for(int i = 0; i < ids.size(); i++){
                            if(item.getMemberId().equals(ids.get(i))){
                                bean.setSelect(true);
                            }
                        }
                        mDatas.add(bean);
                    }
                }
            }
            setView();
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel result) {
        // Builds the union member rows the same way as onSuccess; a later network result clears
        // and rebuilds them.
        if(messageId == R.string.url_union_member_get_list){
            mDatas.clear();
            SCUnionMemberListResponse body = (SCUnionMemberListResponse)result.getData();
            if(body != null){
                List<SCUnionMemberResponse> members = body.getResultList();
                if(members != null && members.size() > 0){
                    for(SCUnionMemberResponse item: members){
                        ItemBean bean = new ItemBean();
                        bean.setName(item.getMerchantName());
                        bean.setHeadLetter(Pinyin.toPinyin(item.getMerchantName().charAt(0)));
                        bean.setId(item.getMemberId());
                        for(int i = 0; i < ids.size(); i++){
                            if(item.getMemberId().equals(ids.get(i))){
                                bean.setSelect(true);
                            }
                        }
                        mDatas.add(bean);
                    }
                }
            }
            setView();
        }
    }

    @Override
    public void onFail(int messageId, String code, String error) {
        // Shows the same toast for either request and leaves the list and select-all state
        // unchanged.
        ToastShowUtils.showFailedToast("获取失败");
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.llAll){
            // Flips the select-all state and applies it to every row, along with the icon and
            // text.
            isAllSelect = !isAllSelect;
            if(isAllSelect){
                ivAllSelect.setSelected(isAllSelect);
                tvAllName.setSelected(isAllSelect);
                for(int i = 0; i < mDatas.size(); i++){
                    mDatas.get(i).setSelect(true);
                }
            }else{
                ivAllSelect.setSelected(false);
                tvAllName.setSelected(false);
                for(int i = 0; i < mDatas.size(); i++){
                    mDatas.get(i).setSelect(false);
                }
            }
            // mAdapter exists only after the first setView, so before any load only the flags and
            // the icon change.
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
