/*
 * Settings screen built on SCBaseActivity. initView sets the title, which also logs the page
 * start. initClickListener adds the protocol, about, log-off and logout rows to the base title-bar
 * listeners, and onClick routes the taps. The about row opens SCAboutFragment inside
 * CommonActivity with a SINGLE_TOP launch type.
 */
package com.fenrolia.sc.ui.my

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.fenrolia.sc.R
import com.fenrolia.sc.base.SCBaseActivity
import com.fenrolia.sc.model.BaseResponseModel
import com.fenrolia.sc.net.SCResponseListener
import com.fenrolia.sc.ui.base.CommonActivity
import com.fenrolia.sc.ui.base.LaunchBody
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment
import com.fenrolia.sc.utils.SCClickUtils

class SCSettingActivity : SCBaseActivity(), SCResponseListener {

    override fun setLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initEnv() {
    }

    override fun initView() {
        setActivityTitle("设置")
    }

    private var dialog: SCLogoutDialogFragment? = null

    fun openLogoutDialog() {
    }

    override fun reqData() {
    }

    override fun initClickListener() {
        super.initClickListener()
        findViewById<RelativeLayout>(R.id.rlRegisterProtocol).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlPriProtocol).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlAbout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlLogOff).setOnClickListener(this)
        findViewById<Button>(R.id.btnLogout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The base handler runs first, so back taps finish the screen before any other check. The
        // SCClickUtils.fastClick check comes after it and guards only the cases below.
        super.onClick(v)
        if (SCClickUtils.fastClick(v!!.id)) {
            return
        }

        // v cannot be null here, because the !! above would already have thrown for a null view.
        when (v.id) {
            R.id.btnLogout -> {
                openLogoutDialog()
            }
            R.id.rlAbout -> {
                val builder = LaunchBody.Builder(this, SCAboutFragment::class.java)
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP)
                CommonActivity.launch(builder)
            }
            R.id.rlLogOff -> {
                showToastDebug("rlLogOff")
            }
            R.id.rlPriProtocol -> {
                showToastDebug("rlPriProtocol")
            }
            R.id.rlRegisterProtocol -> {

                showToastDebug("rlRegisterProtocol")
            }
        }
    }

    override fun onSuccess(messageId: Int, data: BaseResponseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun onFail(messageId: Int, statusCode: String?, error: String?) {
        TODO("Not yet implemented")
    }
}
