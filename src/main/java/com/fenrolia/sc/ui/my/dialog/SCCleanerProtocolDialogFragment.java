/*
 * Shows a bottom dialog that cannot be cancelled and asks the user to agree to a buyer or seller
 * service agreement, chosen by the int argument "type". Tapping the image toggles the agree flag,
 * and tapping the agreement text opens the matching page in a single-top web view screen. Confirm
 * passes the current flag to the listener. The dialog does not dismiss itself, and the listener
 * gets close() from onDestroy.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 清库宝用户协议
 */

public class SCCleanerProtocolDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Any type other than PROTOCOL_TYPE_BUY picks the seller URL and text. Without arguments, type
     * stays 0 and the seller text is shown while protocolUrl stays null.
     */
    public static final int PROTOCOL_TYPE_BUY = 1;
    public static final int PROTOCOL_TYPE_SALE = 2;

    private TextView tvContent;
    private TextView tvProtocol;
    private ImageView ivProtocol;
    private TextView tvConfirm;

    private ConfirmListener listener;
    private String title;
    private String confirm;
    private String content;

    private int type;
    /**
     * The flag starts as agreed, and the image's selected state is kept equal to it on every
     * toggle.
     */
    private boolean isAgree = true;
    private String protocolUrl;

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_cleaner_protocol;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();

        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvProtocol = (TextView) findViewById(R.id.tvProtocol);
        ivProtocol = (ImageView) findViewById(R.id.ivProtocol);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);

        tvConfirm.setOnClickListener(this);
        ivProtocol.setSelected(isAgree);
        ivProtocol.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);

        setDataView();
    }

    private void getData() {
        if (getArguments() == null) {
            return;
        }
        // If the key is missing, the dialog falls back to the buyer agreement.
        type = getArguments().getInt("type", PROTOCOL_TYPE_BUY);
        if (type == PROTOCOL_TYPE_BUY) {
            protocolUrl = SCAppConfig.URL_PROTOCOL_CLEANER_BUY;
        } else {
            protocolUrl = SCAppConfig.URL_PROTOCOL_CLEANER_SALE;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and taps outside do not close this dialog, so it closes only when code
        // dismisses it.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void setDataView() {
        String protocol = type == PROTOCOL_TYPE_BUY ? "同意《清库宝买家服务协议》" : "同意《清库宝卖家服务协议》";
        tvProtocol.setText(StringUtils.modifyStrColor(protocol, "同意", ResourceUtils.getColor(getContext(), R.color.text_gray)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // A listener must be set before confirm is tapped. The flag is passed even when it
                // is false, leaving the decision to the listener.
                listener.confirm(isAgree);
                break;
            case R.id.ivProtocol:
                isAgree = !isAgree;
                ivProtocol.setSelected(isAgree);
                break;
            case R.id.tvProtocol:
                LaunchBody.Builder builder = new LaunchBody.Builder(getActivity(), SCWebViewFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", protocolUrl);
                builder.bundle(bundle);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                // SINGLE_TOP launch mode stops repeated taps on the agreement text from stacking
                // copies of the web screen.
                CommonActivity.launch(builder);
                break;
        }

    }


    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(boolean isAgree);

        void close();
    }


    /**
     * close() fires whenever the fragment is destroyed, if setConfirmListener has been called
     * before then.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.close();
        }
    }
}
