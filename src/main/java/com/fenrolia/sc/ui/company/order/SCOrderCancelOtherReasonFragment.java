/*
 * Collects a free-text reason for cancelling an order. initView sets the screen title and passes a
 * 500-character limit and the tvLeft counter view to SCEditTextPointUtils. A confirm tap returns
 * the text to the caller under the "reason" extra with RESULT_OK.
 */
package com.fenrolia.sc.ui.company.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCOrderCancelOtherReasonFragment extends BaseActivityFragment {

    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("其它原因");

        SCEditTextPointUtils.setStringLength(etReason, 500, tvLeft);
    }

    @OnClick(R.id.tvSure)
    protected void onViewClick() {
        // An empty field keeps the screen open and shows a tip toast instead of returning a
        // result.
        if (!StringUtils.isEmpty(etReason.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("reason", etReason.getText().toString());
            finishActivity(Activity.RESULT_OK, intent);
        } else {
            ToastShowUtils.showTipToast("请输入其它原因内容");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_order_cancel_reason_input;
    }
}
