/*
 * Shows a picture captcha and sends the typed answer, with the phone number and the captcha key,
 * to request an SMS code. The phone and the first captcha model travel in the fragment arguments,
 * and initView reads them before drawing the image. Tapping the image asks for a new picture, and
 * confirm sends getCode. Both answers come back to onSuccess and onFail, which branch on the
 * request's string resource id. After getCode succeeds, the CheckSuccessListener is told and the
 * dialog closes.
 */
package com.fenrolia.sc.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCPicCodeCheckModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.SCCodeCountDownUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.views.SCClearEditText;

import java.io.ByteArrayInputStream;

/**
 * 类功能：登录图展验证码
 */
public class SCLoginPicCodeCheckDialog extends BaseDialogFragment implements View.OnClickListener, SCResponseListener {
    private SCClearEditText etPicCode;
    private ImageView ivPicCode;
    private String phone;
    /**
     * Holds the current image and its captcha key. It is replaced when a new picture arrives and
     * set to null when fetching one fails, and a null value makes confirm do nothing.
     */
    private SCPicCodeCheckModel model;
    private CheckSuccessListener listener;

    /**
     * The argument keys "value" and "SCPicCodeCheckModel" must match the ones getData reads back.
     */
    public static SCLoginPicCodeCheckDialog newInstance(String phone, SCPicCodeCheckModel model) {
        SCLoginPicCodeCheckDialog fragment = new SCLoginPicCodeCheckDialog();
        Bundle args = new Bundle();
        args.putString("value", phone);
        args.putSerializable("SCPicCodeCheckModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etPicCode = findViewById(R.id.etPicCode);
        ivPicCode = findViewById(R.id.ivPicCode);
        // Must run before setPicCode below, or the model would still be null and the failure image
        // would show instead of the passed captcha.
        getData();
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivPicCode).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        setPicCode(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any typed answer each time the dialog resumes, so the user retypes against the
        // picture now on screen.
        etPicCode.setText(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_pic_code_check;
    }

    private void getApi() {
        // This dialog is both the request owner and the listener, so the answer arrives in
        // onSuccess or onFail with the tag url_get_pic_code.
        SCApiManager.instance().getPicCode(this, phone, this);
    }

    private void getData() {
        if (getArguments() != null) {
            phone = getArguments().getString("value");
            model = (SCPicCodeCheckModel) getArguments().getSerializable("SCPicCodeCheckModel");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivPicCode:
                getApi();
                break;
            case R.id.btnConfirm:
                // With no model there is no captcha key to send, so the user must tap the image to
                // load a picture first.
                if (model != null) {
                    SCApiManager.instance().getCode(this, phone, 1, etPicCode.getText().toString(), model.getCaptchaKey(), this);

                }
                break;
        }
    }

    @Override
    public void onSuccess(int tag, BaseResponseModel model) {
        // The tag is the string resource id of the request that answered, and it picks the branch.
        switch (tag) {
            case R.string.url_get_code:
                listener.success();
                dismiss();
                break;
            case R.string.url_get_pic_code:
                // The new model's captcha key is the one the next confirm sends.
                this.model = (SCPicCodeCheckModel) model.getData();
                setPicCode(this.model);
                break;

        }
    }

    @Override
    public void onFail(int tag, String errorCode, String hint) {
        switch (tag) {
            case R.string.url_get_code:
                ToastShowUtils.showFailedToast(hint);//获取验证码失败
                // On "-110" the dialog stays open with a fresh picture and an empty field for
                // another try. Any other error resets SCCodeCountDownUtils.isGetSmsCode and closes
                // the dialog.
                if ("-110".equals(errorCode)) {
                    getApi();//重新获取图片验证码
                    etPicCode.setText(null);
                } else {
                    SCCodeCountDownUtils.isGetSmsCode = false;
                    dismiss();//关闭验证码验证框
                }
                break;
            case R.string.url_get_pic_code:
                ToastShowUtils.showFailedToast(hint);
                // Dropping the model shows the failure image and blocks confirm until a reload
                // succeeds.
                model = null;
                setPicCode(null);
                break;
        }
    }

    /**
     * Decodes the model's base64 image text to bytes, then to a Bitmap. A null model shows the
     * failure image instead.
     */
    private void setPicCode(SCPicCodeCheckModel model) {
        Bitmap bitmap;
        if (model != null) {
            byte[] base64 = Base64Utils.decodeFromString(model.getImageData());
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(base64));
            ivPicCode.setImageBitmap(bitmap);
        } else {
            ivPicCode.setImageResource(R.mipmap.ic_pic_code_check_failed);
        }


    }

    /**
     * Must be set before a confirm can succeed, because the getCode success branch calls it
     * directly.
     */
    public void setCheckSuccessListener(CheckSuccessListener listener) {
        this.listener = listener;
    }

    public interface CheckSuccessListener {
        void success();
    }
}
