/*
 * Routes a user by the merchant status cached in SCUserInfoConfig and holds one static callback
 * through which the certification screens report back. checkCertification stores the callback
 * first. Status 0 opens the company-auth fragment and a null status opens company-register,
 * leaving the callback stored for that screen to call. Any other status clears the stored callback
 * and calls it at once with resultCode -1, no activity and a bundle carrying the status, plus a
 * toast text for 2 to 4.
 */
package com.fenrolia.sc.ui.login;

import android.os.Bundle;

import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.BaseFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.SCCompanyRegisterFragment;

public class SCCertificationWrapHelper {

    /**
     * Static, so only one callback is held at a time, and each checkCertification replaces it.
     */
    private static OnCertificationResponseCallback CertificationResponseCallback;

    public static void checkCertification(BaseFragment fragment, Boolean isFinish, OnCertificationResponseCallback callback){
        SCCertificationWrapHelper.CertificationResponseCallback = callback;
        Integer merchantStatus  = SCUserInfoConfig.getUserinfo().getMerchantStatus();
        if (merchantStatus != null) {
            //merchantStatus 0 未认证 1 认证通过 2、3 审核未通过 4 正在审核；为空表示暂未申请
            Bundle bundle = null      ;
            switch (merchantStatus){
                case 0:
                    startActivity(fragment,true,isFinish);
                    break;
                case 1:
                    bundle = new Bundle();
                    bundle.putInt("status",1);
                    // Cleared before the immediate call, so the certification screen's getter can
                    // no longer return a callback that has already been answered.
                    CertificationResponseCallback = null;
                    callback.onCertificationSuccess(-1,null,bundle);
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putInt("status",2);
                    bundle.putString("toast","对不起，您的审核未通过");
                    CertificationResponseCallback = null;
                    callback.onCertificationSuccess(-1,null,bundle);
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putInt("status",3);
                    bundle.putString("toast","对不起，您的审核未通过");
                    CertificationResponseCallback = null;
                    callback.onCertificationSuccess(-1,null,bundle);
                    break;
                case 4:
                    bundle = new Bundle();
                    bundle.putInt("status",4);
                    bundle.putString("toast","正在审核中");
                    CertificationResponseCallback = null;
                    callback.onCertificationSuccess(-1,null,bundle);
                    break;
                // An unrecognised status gets an empty bundle with no "status" key.
                default:
                    bundle = new Bundle();
                    CertificationResponseCallback = null;
                    callback.onCertificationSuccess(-1,null,bundle);
                    break;
            }
        }else{
            startActivity(fragment,false,isFinish);
        }
    }

    /**
     * Both targets receive company=true. When isFinish is true, the calling fragment's activity is
     * closed after the transition.
     */
    private static void startActivity(BaseFragment fragment,Boolean goAuth,Boolean isFinish){
        Bundle bundle = new Bundle();
        bundle.putBoolean("company",true);
        if (goAuth){
            fragment.startFragment(fragment, SCCompanyAuthFragment.class,bundle);
        }else {
            fragment.startFragment(fragment, SCCompanyRegisterFragment.class,bundle);
        }
        if (isFinish){
            fragment.finishActivityAfterTransition();
        }
    }


    public static OnCertificationResponseCallback getCertificationResponseCallback() {
        return CertificationResponseCallback;
    }

    public static void setCertificationResponseCallback(OnCertificationResponseCallback loginResponseCallback) {
        CertificationResponseCallback = loginResponseCallback;
    }

    public interface OnCertificationResponseCallback{
        void onCertificationSuccess(int resultCode, BaseActivityFragment activity, Bundle bundle);

    }
}
