/*
 * Wraps a bottom sheet listing five actions for a car plus a cancel row, inflated once in the
 * constructor and reused on every show. Each action row first dismisses the sheet and then calls
 * the matching SelectCallBack method, if a callback has been set. The handlers read selectCallBack
 * at click time, so setSelectCallBack may be called before or after show(). Tapping cancel only
 * closes the sheet and reports nothing to the callback.
 */
package com.fenrolia.sc.views.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;

public class CarDetailBottomDialog {

    private Context context;
    private BottomSheetDialog selectPicDialog;
    private SelectCallBack selectCallBack;

    public CarDetailBottomDialog(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        selectPicDialog = new BottomSheetDialog(context);
        selectPicDialog.setCancelable(false);
        selectPicDialog.setCanceledOnTouchOutside(true);
        // Inflated with no parent, so the root's layout params from XML are not applied; the
        // sheet's own container decides how the content is sized.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_detail_bottom_sheet, null);
        initDialogLayout(view);
        selectPicDialog.setContentView(view);
    }

    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    private void initDialogLayout(View view) {
        TextView refreshUpView = view.findViewById(R.id.tv_refresh_up);

        TextView uploadWeibaoView = view.findViewById(R.id.tv_upload_weibao);

        TextView editSetView = view.findViewById(R.id.tv_edit_set);

        TextView trajectoryView = view.findViewById(R.id.tv_trajectory);

        TextView deleteCarView = view.findViewById(R.id.tv_delete_car);

        TextView cancelView = view.findViewById(R.id.tv_cancel);

        refreshUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means any dialog or screen the callback opens
                // does not appear under a still-visible sheet.
                dismiss();
                if (selectCallBack != null) {
                    selectCallBack.refreshUp();
                }
            }
        });

        uploadWeibaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallBack != null) {
                    selectCallBack.uploadWeibao();
                }
            }
        });

        editSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallBack != null) {
                    selectCallBack.editSet();
                }
            }
        });

        trajectoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallBack != null) {
                    selectCallBack.carTrajectory();
                }
            }
        });

        deleteCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallBack != null) {
                    selectCallBack.deleteCar();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * selectPicDialog is always assigned in the constructor, so this null check only guards
     * against that path changing.
     */
    public void show() {
        if (selectPicDialog != null) {
            selectPicDialog.show();
        }
    }

    /**
     * Checking isShowing makes dismiss a no-op when the sheet is already hidden, so each click
     * handler can call it unconditionally.
     */
    public void dismiss() {
        if (selectPicDialog != null && selectPicDialog.isShowing()) {
            selectPicDialog.dismiss();
        }
    }

    /**
     * One method per action row, called after the sheet has closed; the cancel row has no matching
     * method.
     */
    public interface SelectCallBack {

        void refreshUp();

        void uploadWeibao();

        void editSet();

        void carTrajectory();

        void deleteCar();
    }
}
