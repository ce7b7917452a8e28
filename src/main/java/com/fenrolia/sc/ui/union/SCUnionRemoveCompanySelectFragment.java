/*
 * Lets the user choose members to remove from a union, in one of two modes set by which list
 * arrives in the arguments. If a "companys" list of SCMerchantDetailModel is present, the choice
 * stays local: the screen finishes with the unselected merchants under "merchant" and makes no
 * request. Otherwise the "company" list of SCUnionDetailMemberModel is shown, and the selected
 * merchant ids are sent to removeUnionMember; success shows a toast and finishes. In both modes
 * removeData first filters the list: the logged-in user's own merchant is marked leader and left
 * out, entries with merchant id -1 or -2 are left out, and the rest start unselected.
 */
package com.fenrolia.sc.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUnionDetailMemberModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.union.adapter.SCUnionRemoveCompanySelectAdapter;
import com.fenrolia.sc.ui.union.adapter.SCUnionRemoveCompanySelectAdapter2;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCUnionRemoveCompanySelectFragment extends BaseListActivityFragment implements SCResponseListener {

    /**
     * Used only when "companys" is absent.
     */
    private List<SCUnionDetailMemberModel> company;
    private List<SCUnionDetailMemberModel> invitedMerchantInfoList2;
    /**
     * Whether this is non-null decides the mode, and the same test is repeated in
     * onCreateListView, removeData and onOptionsItemSelected so each mode touches only its own
     * adapter and list.
     */
    private List<SCMerchantDetailModel> companys;
    private List<SCMerchantDetailModel> invitedMerchantInfoList;
    /**
     * Filled by removeData, so getData must run before these lists are given to the adapters.
     */
    private List<SCMerchantDetailModel> companyList = new ArrayList<>();
    private List<SCUnionDetailMemberModel> companyLists = new ArrayList<>();
    private SCUnionRemoveCompanySelectAdapter adapter;
    private SCUnionRemoveCompanySelectAdapter2 adapter2;
    private Boolean isEdit;
    private Long unionId;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("请选择要删除的成员");
        // Pull-to-refresh is turned off because the list comes entirely from the arguments.
        getSwipeRefreshLayout().setEnabled(false);
        getData();
        if (companys != null) {
            adapter = new SCUnionRemoveCompanySelectAdapter(getContext(), new ArrayList<>());
            setAdapter(adapter);
            getRecyclerView().addItemDecoration(new SpacesItemDecoration(ResourceUtils.dipToPx(getContext(), 0),
                    ResourceUtils.dipToPx(getContext(), 1), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
            adapter.setCallbackListener(new SCUnionRemoveCompanySelectAdapter.CallbackListener() {
                @Override
                public void checkItem(SCMerchantDetailModel scUnionMemberModel, int position) {
                    // Tapping toggles the flag on the model itself, and the whole list is redrawn.
                    scUnionMemberModel.setSelect(!scUnionMemberModel.isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
            // companyList already holds the filtered merchants, because getData ran earlier in
            // this method.
            adapter.setNewData(companyList);
        } else {
            adapter2 = new SCUnionRemoveCompanySelectAdapter2(getContext(), new ArrayList<>());
            setAdapter(adapter2);
            getRecyclerView().addItemDecoration(new SpacesItemDecoration(ResourceUtils.dipToPx(getContext(), 0),
                    ResourceUtils.dipToPx(getContext(), 1), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
            adapter2.setCallbackListener(new SCUnionRemoveCompanySelectAdapter2.CallbackListener() {
                @Override
                public void checkItem(SCUnionDetailMemberModel scUnionMemberModel, int position) {
                    scUnionMemberModel.setSelect(!scUnionMemberModel.isSelect());
                    adapter2.notifyDataSetChanged();
                }
            });
            adapter2.setNewData(companyLists);
        }


    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // Unchecked casts: the callers must put serializable lists of these exact model types
            // under these keys.
            companys = (List<SCMerchantDetailModel>) getArguments().getSerializable("companys");
            company = (List<SCUnionDetailMemberModel>) getArguments().getSerializable("company");
            isEdit = getArguments().getBoolean("isEdit", false);
            unionId = getArguments().getLong("unionId");
            // Filtering runs only when arguments exist; without them both lists stay empty.
            removeData();
        }
    }

    private void removeData() {
        if (companys != null) {
            for (int i = 0; i < companys.size(); i++) {
                SCMerchantDetailModel scUnionMemberModel = companys.get(i);
                if (scUnionMemberModel != null) {
                    //自己的盟主
                    if (SCUserInfoConfig.getCompanyInfo() != null
                            && SCUserInfoConfig.getCompanyInfo().getMerchantId() != null
                            && SCUserInfoConfig.getCompanyInfo().getMerchantId().equals(scUnionMemberModel.getMerchantId())) {
                        // The leader is marked but never added to the list, so it cannot be
                        // selected for removal.
                        scUnionMemberModel.setLeader(true);
                    } else {
                        scUnionMemberModel.setLeader(false);
                        //id 为 -1、-2 的项不参与选择
                        if (scUnionMemberModel.getMerchantId() != -1 && scUnionMemberModel.getMerchantId() != -2) {
                            scUnionMemberModel.setSelect(false);
                            companyList.add(scUnionMemberModel);
                        }
                    }
                }
            }
        } else {
            // This branch relies on "company" being present whenever "companys" is absent.
            for (int i = 0; i < company.size(); i++) {
                SCUnionDetailMemberModel scUnionMemberModel = company.get(i);
                if (scUnionMemberModel != null) {
                    //自己的盟主
                    if (SCUserInfoConfig.getCompanyInfo() != null
                            && SCUserInfoConfig.getCompanyInfo().getMerchantId() != null
                            && scUnionMemberModel.getMerchantId().equals(SCUserInfoConfig.getCompanyInfo().getMerchantId())) {
                        scUnionMemberModel.setLeader(true);
                    } else {
                        scUnionMemberModel.setLeader(false);
                        //id 为 -1、-2 的项不参与选择
                        if (scUnionMemberModel.getMerchantId() != -1 && scUnionMemberModel.getMerchantId() != -2) {
                            scUnionMemberModel.setSelect(false);
                            // Each listed entry starts unselected, whatever flag the caller passed
                            // in.
                            companyLists.add(scUnionMemberModel);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_delete, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // Both lists are rebuilt on every press, so earlier presses do not add up.
            invitedMerchantInfoList = new ArrayList<>();
            invitedMerchantInfoList2 = new ArrayList<>();
            if (companys != null) {
                List<SCMerchantDetailModel> data = adapter.getData();
                for (SCMerchantDetailModel info : data) {
                    // Unselected merchants are collected, making the result the list of merchants
                    // to keep.
                    if (!info.isSelect()) {
                        invitedMerchantInfoList.add(info);
                    }
                }
                //如果一个都没有选择，则不操作，提示
                if (data.size() == invitedMerchantInfoList.size()) {
                    ToastShowUtils.showTipToast("请至少选择一个商户");
                } else {
                    Intent intent = new Intent();
                    // The kept list is cast to Serializable so it can travel as an Intent extra.
                    intent.putExtra("merchant", (Serializable) invitedMerchantInfoList);
                    finishActivity(Activity.RESULT_OK, intent);
                }
            } else {

                List<SCUnionDetailMemberModel> data = adapter2.getData();
                for (SCUnionDetailMemberModel info : data) {
                    if (info.isSelect()) {
                        invitedMerchantInfoList2.add(info);
                    }
                }
                List<Long> merchantIds = new ArrayList();
                if (invitedMerchantInfoList2 != null && invitedMerchantInfoList2.size() > 0) {
                    for (SCUnionDetailMemberModel memberModel : invitedMerchantInfoList2) {
                        // Only ids are sent, one per selected member, in list order.
                        merchantIds.add(memberModel.getMerchantId());
                    }
                    // The request also carries the logged-in user's user id and merchant id, and
                    // its result arrives in onSuccess or onFail.
                    SCApiManager.instance().removeUnionMember(this, unionId, merchantIds, SCUserInfoConfig.getUserinfo().getUserId(),
                            SCUserInfoConfig.getUserinfo().getMerchantId(), this);
                } else {
                    ToastShowUtils.showTipToast("请至少选择一个商户");
                }

            }
        }

        // The base class still handles the item after the delete logic.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // removeUnionMember is the only request this screen sends, so any success is reported as a
        // completed removal.
        ToastShowUtils.showSuccessToast("踢出成员成功");
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        ToastShowUtils.showFailedToast(errorMsg);
    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    protected void onLoadMoreListener() {

    }
}
