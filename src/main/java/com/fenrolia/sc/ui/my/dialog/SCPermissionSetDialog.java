/*
 * Builds, without showing it, a confirmation dialog that asks the user to grant permissions in
 * system settings; the caller shows the returned fragment. Confirm opens this app's details page
 * in system settings. Cancel adds nothing beyond the dialog's own handling.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.ResourceUtils;
import com.umeng.socialize.utils.ContextUtil;

public class SCPermissionSetDialog {

    public static SCConfirmDialogFragment showPermissionDialog(final Context context) {
        SCConfirmDialogFragment mDialogFragment = new SCConfirmDialogFragment();
        mDialogFragment.addValues("content", ResourceUtils.getString(context, R.string
                .permission_content));
        mDialogFragment.addValues("confirm", ResourceUtils.getString(context, R.string
                .permission_confirm));
        mDialogFragment.addValues("cancel", ResourceUtils.getString(context, R.string
                .permission_cancel));
        mDialogFragment.commitAddValues();
        mDialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // The intent carries no new-task flag, so context must be an Activity for
                // startActivity to succeed.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package name comes from ContextUtil rather than from context, and it picks
                // the app whose details page opens.
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });
        return mDialogFragment;
    }
}
