/*
 * Shows a bottom sheet with a customer name, a staff name and a follow-up text box limited to 500
 * characters. The constructor builds the sheet immediately and wires all of its views. Submit
 * passes the typed text to the callback set through setSubmitCallBack, while the close and cancel
 * controls only dismiss the sheet. show and dismiss act on the one sheet built in the constructor,
 * so the instance can be shown again and keeps any text typed earlier.
 */
package com.fenrolia.sc.ui.customer;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.SCEditTextPointUtils;

public class CustomerDistributionBottomDialog {
    private Context context;
    private BottomSheetDialog selectPicDialog;
    private String customerName;
    private String staffName;

    public void setSubmitCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }

    /**
     * Read at click time, so it may be set after construction; while it is null, submit does
     * nothing.
     */
    private SubmitCallBack submitCallBack;

    public CustomerDistributionBottomDialog(Context context, String customerName, String staffName) {
        this.context = context;
        this.customerName = customerName;
        this.staffName = staffName;
        initViews(context);
    }

    private void initViews(Context context) {
        selectPicDialog = new BottomSheetDialog(context);
        selectPicDialog.setCancelable(false);
        selectPicDialog.setCanceledOnTouchOutside(true);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.layout_customer_distribution_bottom_sheet, null);
        initDialogLayout(dialogLayout);
        selectPicDialog.setContentView(dialogLayout);
    }

    public interface SubmitCallBack {
        public void submit(String text);
    }

    private void initDialogLayout(View view) {
        FrameLayout flClose = (FrameLayout) view.findViewById(R.id.fl_close);
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvCustomerName = (TextView) view.findViewById(R.id.tv_customer_name);
        TextView tvStaffName = (TextView) view.findViewById(R.id.tv_staff_name);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        EditText etFollowDescription = (EditText) view.findViewById(R.id.etFollowDescription);
        TextView tvLength = (TextView) view.findViewById(R.id.tvLength);
        SCEditTextPointUtils.setStringLength(etFollowDescription, 500, tvLength);
        tvCustomerName.setText(customerName);
        tvStaffName.setText(staffName);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed raw, untrimmed and possibly empty; submit leaves the sheet
                // open, so the callback decides whether to call dismiss.
                String textInput = etFollowDescription.getText().toString();
                if (null != submitCallBack) {
                    submitCallBack.submit(textInput);
                }
            }
        });


    }


    public void show() {
        if (selectPicDialog != null) {
            selectPicDialog.show();
        }
    }

    public void dismiss() {
        // The isShowing check makes dismissing a hidden sheet a no-op, so close and cancel can
        // call this freely.
        if (selectPicDialog != null && selectPicDialog.isShowing()) {
            selectPicDialog.dismiss();
        }
    }

}
