/*
 * Shows a toast when a Umeng share fails or is cancelled; the result and start callbacks do
 * nothing.
 */
package sharecallback;

import com.fenrolia.sc.utils.ToastShowUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SCUMShareListener implements UMShareListener {

    /**
     * Successful shares show no toast.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        ToastShowUtils.showFailedToast("分享失败");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastShowUtils.showTipToast("您取消了分享");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

}
