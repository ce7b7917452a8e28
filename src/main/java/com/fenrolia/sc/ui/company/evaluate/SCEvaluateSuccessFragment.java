/*
 * Shows the screen that follows a submitted evaluation. initView reads orderNo and type from the
 * arguments. Each button broadcasts a page refresh and then closes with RESULT_OK, and type
 * decides whether the order-detail refresh is also sent and whether the car order detail opens
 * first. The response listener callbacks do nothing. The back arrow and the back key also finish
 * with RESULT_OK, and SCOderEvaluateFragment waits for that result to close itself.
 */
package com.fenrolia.sc.ui.company.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment;

public class SCEvaluateSuccessFragment extends BaseActivityFragment implements SCResponseListener {

    /**
     * Sent as orderType when the car order detail is opened from the see button.
     */
    public static final int ORDER_TYPE_BUY = 1;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_see)
    TextView tvSee;
    /**
     * Both fields are set only when arguments exist; without them, orderNo stays null and type
     * stays 0, so both type checks below fall into their else branches.
     */
    private String orderNo;
    private int type;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("提交评价");
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The arrow goes through onBackPressed, which already finishes with RESULT_OK; this call
        // runs only when that returns false.
        if (item.getItemId() == android.R.id.home) { //左上角的返回箭头
            if (!onBackPressed()) {
                finishActivity(Activity.RESULT_OK);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
            type = getArguments().getInt("type");
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);

                // Type 1 closes after only the car-order refresh. Any other type, including 0 when
                // no arguments came, also refreshes the order-details page first.
                if (type == 1) {
                    finishActivity(Activity.RESULT_OK);
                } else {
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_ORDER_DETAILS);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    finishActivity(Activity.RESULT_OK);
                }
                break;
            case R.id.tv_see:
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER_lIST);
                // Type 2 just closes. Any other type opens the car order detail for the same order
                // before closing, e.g. type 1 with orderNo "A1" gives orderType 1, orderNo "A1",
                // type 1.
                if (type == 2) {
                    finishActivity(Activity.RESULT_OK);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderType", ORDER_TYPE_BUY);
                    bundle.putString("orderNo", orderNo);
                    bundle.putInt("type", type);
                    startFragment(this, SCCarOrderDetailFragment.class, bundle);
                    finishActivity(Activity.RESULT_OK);
                }

                break;
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {


    }

    @Override
    public void onFail(int messageId, String code, String msg) {


    }

    /**
     * Finishes with RESULT_OK before the base class handles the back press, so every back path
     * reports success to the caller.
     */
    @Override
    public boolean onBackPressed() {
        finishActivity(Activity.RESULT_OK);
        return super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_evaluate_success;
    }
}
