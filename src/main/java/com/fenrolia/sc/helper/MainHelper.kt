/*
 * Configures Umeng: it initializes the common SDK for phone devices and creates the share API
 * instance. It then registers the Weixin app credentials and the file provider authority that
 * sharing uses.
 */
package com.fenrolia.sc.helper

import android.content.Context

import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

object MainHelper {

    /**
     * 初始化友盟相关SDK
     */
    fun initUMSDK(mContext: Context) {
        val UM_APPKEY = "YOUR_UMENG_APPKEY"
        val UM_MESSAGE_APPKEY = "umeng"
        UMConfigure.init(
            mContext,
            UM_APPKEY,
            UM_MESSAGE_APPKEY,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        UMShareAPI.get(mContext)
        PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET")

        PlatformConfig.setWXFileProvider("com.fenrolia.sc.fileprovider")
    }
}
