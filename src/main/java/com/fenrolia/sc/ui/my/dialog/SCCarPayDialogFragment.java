/*
 * Shows an amount and a car id read from the arguments, and copies the id to the system clipboard
 * when the copy control is tapped. The two close controls dismiss the dialog. getData runs before
 * the texts are filled, and the clipboard manager is fetched in initView, so it is in place before
 * any click can arrive.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCCarPayDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private ImageView ivZFBCode;
    private TextView tvAmount;
    private TextView tvStockNum;
    private ImageView ivClose;

    /**
     * This is stored as a Double no matter which Number type the caller put in the bundle.
     */
    private Double amount;
    private Long cleanerCarId;


    private ClipboardManager cm;


    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        getData();
        cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ivZFBCode = (ImageView) findViewById(R.id.ivZFBCode);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvStockNum = (TextView) findViewById(R.id.tvStockNum);

        findViewById(R.id.tvCopy).setOnClickListener(this);

        findViewById(R.id.tvClose).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);

        // This is plain string concatenation of a Double, so an amount of 1500 is shown as
        // ￥1500.0, not as a formatted currency value.
        tvAmount.setText("￥" + amount);
        // The id is shown as a plain decimal string, the same text that the copy action puts on
        // the clipboard.
        tvStockNum.setText(cleanerCarId + "");
    }

    private void getData() {
        if (getArguments() == null) {
            return;
        }
        // When arguments exist, a missing key yields 0 for both values.
        // The callers put the margin as a Long.
        Object value = getArguments().get("amount");
        amount = value instanceof Number ? ((Number) value).doubleValue() : 0;
        cleanerCarId = getArguments().getLong("cleanerCarId", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
            case R.id.tvClose:
                dismiss();
                break;
            case R.id.tvCopy:
                // 用编号生成剪贴板数据
                ClipData mClipData = ClipData.newPlainText("Label", cleanerCarId + "");
                // 将 ClipData 内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The toast is shown only after setPrimaryClip has returned, so the confirmation
                // follows the copy.
                ToastShowUtils.showTipToast("复制成功");
                break;

        }
    }


}
