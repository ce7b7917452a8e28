/*
 * Keeps the logged-in user and the merchant record in two layers: an in-memory copy on
 * SCApplication and a persisted copy in its preference config. Save methods write both layers. Get
 * methods return the memory copy and, when it is null, load the persisted copy and cache it back.
 * Delete methods clear memory and remove the stored entry named after the class. Most flag checks
 * begin with isLogin, which only tests that getUserinfo() is non-null, then compare one field of
 * the user or merchant record with a fixed code.
 */
package com.fenrolia.sc.config;

import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMessageCarTypeModel;
import com.fenrolia.sc.model.SCMessageOrderTypeModel;
import com.fenrolia.sc.model.SCMessageSubTypeModel;
import com.fenrolia.sc.model.SCMessageSysTypeModel;
import com.fenrolia.sc.model.SCMessageUnionTypeModel;
import com.fenrolia.sc.model.SCUserInfoResponse;

public class SCUserInfoConfig {

    /**
     * 保存用户信息
     *
     * @param loginResponseData
     */
    public static void saveUserinfo(SCUserInfoResponse loginResponseData) {

        // The memory copy is set first, then the same object is handed to the preference config.
        // Later getUserinfo calls therefore hit memory and skip the load.
        SCApplication.getApplication().setUserinfoModel(loginResponseData);

        SCApplication.getApplication().getPreferenceConfig().setConfig(loginResponseData);
    }


    /**
     * 获取用户信息
     *
     * @return
     */
    public static SCUserInfoResponse getUserinfo() {
        SCUserInfoResponse userinfoModel = SCApplication.getApplication().getUserinfoModel();

        // Lazy reload: a null memory copy, at process start or after deteleUserInfo, falls back to
        // the stored copy. If the load also yields null, null is cached, and the next call tries
        // the load again.
        if (userinfoModel == null) {

            userinfoModel = SCApplication.getApplication().getPreferenceConfig()
                    .getConfig(SCUserInfoResponse.class);

            SCApplication.getApplication().setUserinfoModel(userinfoModel);
        }

        return userinfoModel;
    }


    /**
     * 删除用户信息
     */
    public static void deteleUserInfo() {

        SCApplication.getApplication().setUserinfoModel(null);

        // Removing the stored entry is what makes isLogin turn false. Clearing only memory would
        // be undone by the next getUserinfo reload.
        SCApplication.getApplication().getPreferenceConfig().remove(SCUserInfoResponse.class.getName());
    }

    /**
     * 判断是否是联盟成员
     *
     * @return
     */
    public static boolean isJoinUnion() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        // isLogin has just confirmed a non-null user, so userinfo is not null here or in the
        // checks below that follow the same pattern.
        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        //是否加入联盟
        if (userinfo.getScUnions() != null && userinfo.getScUnions().size() > 0)
            return true;

        // Membership means at least one entry in scUnions; a null or empty list gives false.
        return false;

    }


    /**
     * 判断是否是合作经纪人
     *
     * @return
     */

    public static boolean isMerchantBroker() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        // Only the code 1 counts; null or any other value gives false. isUserBroker below applies
        // the same rule to a separate field.
        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        //1 已经是经纪人

        if (userinfo.getIsMerchantBroker() != null && userinfo.getIsMerchantBroker() == 1)
            return true;

        return false;

    }
    /**
     * 判断是否是用户经纪人
     *
     * @return
     */

    public static boolean isUserBroker() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        //1 已经是经纪人

        if (userinfo.getIsUserBroker() != null && userinfo.getIsUserBroker() == 1)
            return true;

        return false;

    }

    /**
     * 保存商家信息
     *
     * @param model
     */
    public static void saveCompanyInfo(SCMerchantDetailModel model) {

        SCApplication.getApplication().setCompanyInfoModel(model);

        SCApplication.getApplication().getPreferenceConfig().setConfig(model);
    }


    /**
     * 获取商家信息
     *
     * @return
     */
    public static SCMerchantDetailModel getCompanyInfo() {

        // Same memory-then-preferences reload as getUserinfo, applied to the merchant record. The
        // application's getter is getCompanyInfo, while its setter is setCompanyInfoModel.
        SCMerchantDetailModel merchantDetailModel = SCApplication.getApplication().getCompanyInfo();

        if (merchantDetailModel == null) {

            merchantDetailModel = SCApplication.getApplication()
                    .getPreferenceConfig().getConfig(SCMerchantDetailModel.class);

            SCApplication.getApplication().setCompanyInfoModel(merchantDetailModel);
        }

        return merchantDetailModel;
    }


    /**
     * 删除商家信息信息
     */
    public static void deteleCompanyInfo() {

        SCApplication.getApplication().setCompanyInfoModel(null);

        SCApplication.getApplication().getPreferenceConfig().remove(SCMerchantDetailModel.class.getName());
    }


    /**
     * 删除消息信息
     */
    public static void deleteMessageInfo() {
        // Each message model is first stored as a freshly constructed instance, then its entry is
        // removed by class name. This leaves no stored message data behind.
        SCMessageCarTypeModel car = new SCMessageCarTypeModel();
        SCMessageSysTypeModel sys = new SCMessageSysTypeModel();
        SCMessageUnionTypeModel union = new SCMessageUnionTypeModel();
        SCMessageSubTypeModel sub = new SCMessageSubTypeModel();
        SCMessageOrderTypeModel order = new SCMessageOrderTypeModel();

        SCApplication.getApplication().getPreferenceConfig().setConfig(car);
        SCApplication.getApplication().getPreferenceConfig().setConfig(sys);
        SCApplication.getApplication().getPreferenceConfig().setConfig(union);
        SCApplication.getApplication().getPreferenceConfig().setConfig(sub);
        SCApplication.getApplication().getPreferenceConfig().setConfig(sub);
        SCApplication.getApplication().getPreferenceConfig().setConfig(order);

        SCApplication.getApplication().getPreferenceConfig().remove(SCMessageCarTypeModel.class.getName());
        SCApplication.getApplication().getPreferenceConfig().remove(SCMessageSysTypeModel.class.getName());
        SCApplication.getApplication().getPreferenceConfig().remove(SCMessageUnionTypeModel.class.getName());
        SCApplication.getApplication().getPreferenceConfig().remove(SCMessageSubTypeModel.class.getName());
        SCApplication.getApplication().getPreferenceConfig().remove(SCMessageOrderTypeModel.class.getName());
    }

    /**
     * 判断用户是否已经登录了
     *
     * @return
     */
    public static boolean isLogin() {

        // Login is inferred only from a user record being present in memory or preferences. No
        // token or expiry is checked here.
        SCUserInfoResponse userinfoModel = getUserinfo();

        if (userinfoModel != null)
            return true;

        return false;
    }


    /**
     * 判断用户是否已通过审核
     *
     * @return
     */
    public static boolean isCheckPass() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        // Approval requires merchantStatus to equal 1. isRegisterMerchant treats any non-null
        // status as registered, including ones that are not approved.
        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        //是否已经通过审核
        if (userinfo.getMerchantStatus() != null && userinfo.getMerchantStatus() == 1)
            return true;

        return false;
    }


    /**
     * 判断用户是否已经注册商家
     *
     * @return
     */
    public static boolean isRegisterMerchant() {
        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        // Any non-null merchantStatus counts as registered, whatever its value.
        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        //是否已经注册商家
        if (userinfo.getMerchantStatus() != null)
            return true;

        return false;

    }

    /*
     * 判断用户是否加入了类型为 2 的联盟
     */

    public static boolean isHornorUnions() {
        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        if (userinfo.getScUnions() != null) {
            for (int i = 0; i < userinfo.getScUnions().size(); i++) {
                // The loop returns on the first union of type 2, and a null or empty list gives
                // false.
                if (2 == userinfo.getScUnions().get(i).getUnionType()) {
                    return true;
                }
            }
            return false;

        } else {
            return false;
        }

    }


    /**
     * 判断用户是否是联盟官方成员并且认证
     *
     * @return
     */
    public static boolean isOfficeUnionAndAuth() {
        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();


        // Requires the official-member code 1 and also isCheckPass, which repeats the login check
        // and requires merchantStatus 1.
        if (userinfo.getIsOfficialMember() != null && userinfo.getIsOfficialMember() == 1 && isCheckPass()) {
            return true;
        }

        return false;
    }
    /**
     * 判断用户是否是联盟官方成员
     *
     * @return
     */
    public static boolean isOfficeUnion() {
        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();


        if (userinfo.getIsOfficialMember() != null && userinfo.getIsOfficialMember() == 1) {
            return true;
        }

        return false;
    }

    /**
     * 判断用户是否是官方经纪人
     *
     * @return
     */

    public static boolean isOfficeBroker() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        // Requires audit status 2 and channel 1 or 2. isMerchantInviteBroker applies the same
        // audit test but wants channel 3, so the two never both return true.
        if (userinfo.getBrokerChannel() != null && userinfo.getBrokerAuditStatus() != null && userinfo.getBrokerAuditStatus() == 2)

            if (userinfo.getBrokerChannel() == 1 || userinfo.getBrokerChannel() == 2)
                return true;
            else
                return false;

        return false;

    }


    /**
     * 经纪人账号被冻结
     *
     * @return
     */

    public static boolean isBrokerFreeze() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        // True when a broker audit status is present and accountStatus is 2.
        if (userinfo.getBrokerAuditStatus() != null && userinfo.getAccountStatus() == 2)

            return true;

        return false;

    }


    /**
     * 是否是商家邀请的经纪人
     *
     * @return
     */


    public static boolean isMerchantInviteBroker() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        if (userinfo.getBrokerChannel() != null && userinfo.getBrokerAuditStatus() != null && userinfo.getBrokerAuditStatus() == 2)

            if (userinfo.getBrokerChannel() == 3)
                return true;
            else
                return false;

        return false;

    }


    public static boolean IsQuarantine() {

        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();


        // Only the value 1 counts; null gives false.
        if (userinfo.getIsQuarantine() != null && userinfo.getIsQuarantine() == 1) {
            return true;
        }

        return false;

    }

    /**
     * @return 经纪人类型是否为 2
     */
    public static boolean isMerchantBrokerType() {
        //是否已经登录
        if (SCUserInfoConfig.isLogin() == false) {
            return false;
        }

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();
        // Only brokerType 2 counts; null or any other value gives false.
        if (userinfo.getBrokerType() != null && userinfo.getBrokerType() == 2) {
            return true;
        }
        return false;
    }


    /**
     * 判断用户是否是官方品牌商家
     *
     * @return
     */
    public static boolean isScBrand() {


        // Skips isLogin and tests getUserinfo() directly, which is the same null guard. isScBrand
        // must equal 1.
        if (getUserinfo() != null && getUserinfo().getIsScBrand() != null && getUserinfo().getIsScBrand() == 1) {
            return true;
        }

        return false;
    }

    /*是否是保证金商家*/
    public static boolean isIsMarginMerchant() {

        // Reads the merchant record rather than the user and needs isMarginMerchant to equal 1.
        // getCompanyInfo is called twice, and each call goes through the memory-or-preferences
        // lookup.
        if (isLogin() && getCompanyInfo() != null && getCompanyInfo().getIsMarginMerchant() == 1) {
            return true;
        }
        return false;
    }

    public static boolean isOfficeBrokerBrokerFreeze() {
        SCMerchantDetailModel companyInfo = SCUserInfoConfig.getCompanyInfo();
        // Despite the broker wording, this reads accountStatus from the merchant record and is
        // true when it equals 2.
        if (isLogin() && companyInfo != null && companyInfo.getAccountStatus() == 2) {
            return true;
        }
        return false;
    }
    /*
     * 会员的属性 会员：20 严选会员：40
     * */

    public static int getMemberClass() {
        // Returns 0 when no user is loaded, which fails both membership thresholds below.
        if (isLogin() && getUserinfo() != null) {
            return getUserinfo().getMemberClass();
        }
        return 0;
    }

    public static boolean getExpireTime() {
        // True when an expireTime value is present and positive. It is not compared with the
        // current time, so any positive value passes.
        if (isLogin() && getUserinfo() != null && getUserinfo().getExpireTime() != null && getUserinfo().getExpireTime() > 0) {
            return true;
        }
        return false;
    }

/*
 * 判断是不是付费会员用户是不是会员显示会员标识
 * */

    public static boolean isPayMoneyMember() {

        // A threshold of at least 20 includes class 40, so a strict member is also a paying
        // member. For example, class 40 with expireTime 5 is true here and in isStrictlyMember,
        // while class 20 is true only here.
        return getMemberClass() >= 20 && getExpireTime();
    }

/*
 * 判断是不是严选会员用户是不是会员显示会员标识
 * */

    public static boolean isStrictlyMember() {

        // Requires exactly 40, unlike the at-least-20 test above.
        return getMemberClass() == 40 && getExpireTime();
    }
}
