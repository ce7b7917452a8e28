/*
 * Shows the screen for a failed deposit payment. Cancel closes the hosting activity, and recharge
 * opens MyReactActivity with a single "typepage" extra. Request failures reported through
 * SCResponseListener appear as a toast, and successes are ignored.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.ToastShowUtils;

/**
 * 支付诚意金失败页面
 */
public class SCCarPayGuaranteeFailFragment extends BaseActivityFragment implements SCResponseListener {

    public static final int PAGE_FROM_ORDER_TAKE = 1;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;


    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragment's own title is left blank, and the visible title is set on the shared
        // CommonActivity instead.
        setTitle("");
        CommonActivity.setTitle("支付保证金");
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_pay_guarantee_fail;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * Butter Knife sends clicks from both views to this method, so the view id decides the action.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishActivity();
                break;
            case R.id.tv_recharge:
                // The intent carries only the "typepage" extra. This fragment stays open
                // underneath, because nothing here finishes it.
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyReactActivity.class);
                intent.putExtra("typepage", "1000");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
