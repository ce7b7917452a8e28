/*
 * A bottom sheet for choosing which authorised merchant signs the contract. Each time it resumes
 * it requests the current merchant's authorisation list and, if the result is not empty, replaces
 * the shown list. A tapped row becomes the only checked bean and its position is stored in
 * selectIndex. Confirm hands that bean to ConfirmListener, and "add" opens the React screen, so
 * returning from there triggers onResume and reloads the list.
 */
package com.fenrolia.sc.ui.company.carorder.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.MerchatAuthListBean;
import com.fenrolia.sc.model.MerchatAuthListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.ui.company.carorder.adapter.SCMerchantAuthListAdapter;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

public class SCOrderContractDialogFragment extends BaseDialogFragment implements SCResponseListener, View.OnClickListener {
    private ConfirmListener listener;
    private List<MerchatAuthListBean> authList = new ArrayList<>();
    /**
     * -1 means nothing has been picked. Any other value is a position in authList and is only
     * valid until the next successful load replaces that list.
     */
    private int selectIndex = -1;
    SCMerchantAuthListAdapter listAdapter;
    RecyclerView rvList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_order_contract;
    }

    @Override
    public void initView(Bundle bundle) {
        setDialogWindowGravity(Gravity.BOTTOM);
        setDialogFullWidth(true);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        findViewById(R.id.tvAddAuth).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        initList();
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getCurrContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        listAdapter = new SCMerchantAuthListAdapter(getCurrContext(), authList);
        rvList.setAdapter(listAdapter);

        listAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index is stored before the early return, so tapping the row that is already
                // checked still leaves it selected.
                selectIndex = position;
                if (authList.get(position).isCheck())
                    return;
                // 单选：取消其他项的选中状态
                for (MerchatAuthListBean bean : authList)
                    bean.setCheck(false);
                authList.get(position).setCheck(true);
                listAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up authorisations added in the React screen opened by
        // tvAddAuth.
        getMerchantAuthList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    private void getMerchantAuthList() {
        // The request passes the current merchant id, the strings "1" and "100", and an
        // authorisation-type array holding only 1.
        int[] authType = {1};
        SCApiManager.instance().getMerchantAuthList(this,
                SCUserInfoConfig.getUserinfo().getMerchantId(), "1", "100", authType, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // A null response, or an empty or null result list, keeps the previous list and selection
        // as they were.
        if (data == null)
            return;

        MerchatAuthListResponse response = (MerchatAuthListResponse) data.getData();
        if (response.getResultList() == null || response.getResultList().size() == 0) {
            return;
        }
        // selectIndex is reset, so a pick must be made again from the new list.
        selectIndex = -1;
        authList.clear();
        authList.addAll(response.getResultList());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
            // Confirm is refused until a row has been tapped since the last successful load.
            if (selectIndex == -1) {
                ToastShowUtils.showTextToast("请选择合同签署主体");
                return;
            }
            // A missing listener still lets the dialog close; the choice is then simply not
            // delivered.
            if (listener != null)
                listener.confirm(authList.get(selectIndex));
            dismiss();
        } else if (id == R.id.tvAddAuth) {
            Intent intent = new Intent(getCurrContext(), MyReactActivity.class);
            intent.putExtra("typepage", "1030");
            startActivity(intent);
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void confirm(MerchatAuthListBean merchant);
    }
}
