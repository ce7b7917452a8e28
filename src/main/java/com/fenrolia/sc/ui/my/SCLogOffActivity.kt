/*
 * Account log-off request screen. Tapping tvCommit opens a confirm dialog, and confirming waits
 * 500 ms before sending the request through SCApiManager.feedback with the stored user details. On
 * success it stores USER_LOGOFF as true, opens SCLogOffDoneActivity and closes this screen.
 */
package com.fenrolia.sc.ui.my

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.byb.lazynetlibrary.base.LazyAppCompatActivity
import com.fenrolia.sc.R
import com.fenrolia.sc.config.SCUserInfoConfig
import com.fenrolia.sc.config.SPConfig
import com.fenrolia.sc.model.BaseResponseModel
import com.fenrolia.sc.net.SCResponseListener
import com.fenrolia.sc.net.api.SCApiManager
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment
import com.fenrolia.sc.utils.ResourceUtils
import com.fenrolia.sc.utils.SPUtils
import com.fenrolia.sc.utils.ToastShowUtils

class SCLogOffActivity : LazyAppCompatActivity() {
    override fun doCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_logoff)
    }

    override fun initView() {
        findViewById<View>(R.id.includeTitle).findViewById<TextView>(R.id.tvActivityTitle)
            .setText("注销账户")
        findViewById<View>(R.id.includeTitle).findViewById<RelativeLayout>(R.id.rlBack)
            .setOnClickListener {
                finish()
            }

        findViewById<TextView>(R.id.tvCommit).setOnClickListener {
            val dialog = SCConfirmDialogFragment()
            dialog.addValues("content", "一旦注销数据不可恢复，确定申请注销账号吗？")
            dialog.addValues("confirm", ResourceUtils.getString(this, R.string.btn_confirm))
            dialog.addValues("cancel", ResourceUtils.getString(this, R.string.btn_cancel))
            dialog.commitAddValues()
            dialog.showAllowingStateLoss(this)
            dialog.setConfirmListener(object : SCConfirmDialogFragment.ConfirmListener {
                override fun confirm() {
                    // Handler() takes the looper of the calling thread, which is the main one for
                    // a click, so logoff runs on the main thread 500 ms after the confirm tap.
                    Handler().postDelayed({
                        logoff()
                    }, 500L)
                }

                override fun cancel() {
                }
            })
        }
    }

    fun logoff() {
        val mInfo = SCUserInfoConfig.getUserinfo()
        // The request id is -1. A null fullname or merchantName falls back to "Admin", while
        // username is passed as stored.
        SCApiManager.instance().feedback(
            this, -1, mInfo.username, mInfo.fullname ?: "Admin",
            mInfo.merchantName ?: "Admin", "注销申请", object : SCResponseListener {
                override fun onSuccess(messageId: Int, data: BaseResponseModel<*>?) {
                    // USER_LOGOFF is written before the next screen opens, so any reader of that
                    // key sees the pending request once SCLogOffDoneActivity is showing.
                    SPUtils.getInstance().put(SPConfig.USER_LOGOFF, true)
                    ToastShowUtils.showTipToast("注销申请提交成功")
                    val intent = Intent()
                    intent.setClass(applicationContext, SCLogOffDoneActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                // On failure a toast says so; nothing is stored and the screen stays open.
                override fun onFail(messageId: Int, statusCode: String, error: String) {
                    ToastShowUtils.showTipToast("注销申请提交失败")
                }
            }
        )
    }
}
