package com.fenrolia.sc.ui.base;

import android.app.Activity;
import android.content.Context;

import com.byb.lazynetlibrary.net.http.LoadingViewInterface;
import com.fenrolia.sc.model.BaseResponseModel;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * The progress HUD of a request: loadStart shows it over the screen, and loadSuccess, loadFail or
 * loadFinish close it. It shows only while a request started through loadStart is out.
 */
public class DefaultLoadingView implements LoadingViewInterface<BaseResponseModel> {

    private Context context;
    private KProgressHUD progressHUD;

    public DefaultLoadingView(Context context) {
        this.context = context;
    }

    @Override
    public void loadStart(int loadId) {
        // A finishing activity has no window to show a dialog in.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        }
        if (!progressHUD.isShowing()) {
            progressHUD.show();
        }
    }

    @Override
    public void loadSuccess(int loadId, BaseResponseModel model) {
        loadFinish();
    }

    @Override
    public void loadFail(int loadId, int statusCode, String msg) {
        loadFinish();
    }

    public void loadFinish() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }
}
