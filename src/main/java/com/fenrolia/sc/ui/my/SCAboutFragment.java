package com.fenrolia.sc.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUpdateResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.Calendar;

/**
 * 关于我们
 */

public class SCAboutFragment extends BaseActivityFragment implements SCResponseListener {

    //获取服务器配置信息 用于检查有无更新
    private SCUpdateResponse mVersionMsg;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvCheckVersion)
    TextView tvCheckVersion;
    @BindView(R.id.tv_text)
    TextView tvText;


    @BindView(R.id.tv_temp_content)
    TextView     tv_temp_content;
    @BindView(R.id.tv_temp_h5)
    TextView     tv_temp_h5;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("示例联盟");
        tvVersion.setText(getVersionText());

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        tvText.setText("示例网络科技有限公司版权所有\nCopright ©" + year + " Example.All Rights Reserved");

        getApi(false);
    }

    private String getVersionText() {
        return "V" + ResourceUtils.getVersion(getContext());
    }

    private void getApi(boolean isShowLoading) {
        SCApiManager.instance().getUpdate(this, this, isShowLoading);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel model) {
        // Only the update request is handled; a null payload leaves the update marker as it was.
        if (messageId == R.string.url_get_update) {
            mVersionMsg = (SCUpdateResponse) model.getData();
            if (mVersionMsg == null) {
                return;
            }

            version();
        }
    }

    @OnClick({R.id.rlCheckVersion})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlCheckVersion://检查更新

                if (tvCheckVersion.getVisibility()==View.VISIBLE){
                    updateVersion();
                }else{
                    ToastShowUtils.showTipToast("当前已是最新版本");
                }
                break;
        }
    }

    private void version() {
        if (mVersionMsg.getVersion() != null) {
            // Versions are compared by stripping dots and parsing the rest as one integer, e.g.
            // "2.3.1" becomes 231; any other non-digit character makes parseInt throw.
            int newVersion = Integer.parseInt(mVersionMsg.getVersion().replace(".", ""));
            if (SCAppConfig.getVersion() < newVersion) {
                //当前版本号小于新版本号
                tvCheckVersion.setVisibility(View.VISIBLE);
            } else {
                tvCheckVersion.setVisibility(View.GONE);
            }
        }
    }

    private void updateVersion() {

        // The dialog gets 1 when the server forces the update, or when the installed version is
        // below getMaxFocrceUpdate (e.g. 230 below "2.4.0", which gives 240). It gets 0 otherwise.
        if (1 == mVersionMsg.getFocreUpdate()) {
            //服务器指定的强制更新
            DialogUtil.getUpdateDialog(getActivity(), mVersionMsg, 1, getActivity().getExternalCacheDir().getAbsolutePath());
        } else {
            if (mVersionMsg.getMaxFocrceUpdate() != null) {
                //判断当前的版本号 是否在强制升级版本内
                int specifyUpdateVersion = Integer.parseInt(mVersionMsg.getMaxFocrceUpdate().replace(".", ""));
                if (SCAppConfig.getVersion() < specifyUpdateVersion) {
                    DialogUtil.getUpdateDialog(getActivity(), mVersionMsg, 1, getActivity().getExternalCacheDir().getAbsolutePath());
                } else {
                    DialogUtil.getUpdateDialog(getActivity(), mVersionMsg, 0, getActivity().getExternalCacheDir().getAbsolutePath());
                }
            } else {
                DialogUtil.getUpdateDialog(getActivity(), mVersionMsg, 0, getActivity().getExternalCacheDir().getAbsolutePath());
            }
        }
    }

    /**
     * Failures are ignored, so nothing on screen changes.
     */
    @Override
    public void onFail(int messageId, String statusCode, String throwable) {
    }
}
