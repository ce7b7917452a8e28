/*
 * Settings screen for one switch. It shows the stored MAIN_HAIBAO value, and each toggle saves the
 * new value plus the current time in milliseconds under MAIN_HAIBAO_DATE. Each toggle also posts
 * an SCHBEvent, so open screens can react without rereading preferences. The title bar comes from
 * the includeTitle layout, and its views are looked up inside that layout rather than from the
 * root.
 */
package com.fenrolia.sc.ui.my

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.byb.lazynetlibrary.base.LazyAppCompatActivity
import com.fenrolia.sc.R
import com.fenrolia.sc.config.SPConfig
import com.fenrolia.sc.eventbus.SCHBEvent
import com.fenrolia.sc.utils.ResourceUtils
import com.fenrolia.sc.utils.SPUtils
import com.fenrolia.sc.views.SwitchButton
import com.fenrolia.sc.views.XStatusBarHolderView

import org.greenrobot.eventbus.EventBus

class SCHBActivity : LazyAppCompatActivity() {
    override fun doCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_haibao)
    }

    override fun initView() {
        // The stored state is applied before the listener is attached, so restoring it neither
        // writes to preferences nor posts an event.
        findViewById<SwitchButton>(R.id.sbPatientID).setChecked(
            SPUtils.getInstance().getBoolean(SPConfig.MAIN_HAIBAO)
        )

        findViewById<View>(R.id.includeTitle).findViewById<XStatusBarHolderView>(R.id.barView)
            .setBackgroundColor(
                ResourceUtils.getColor(
                    currContext as Context,
                    R.color.color_FFFFFF
                )
            )

        findViewById<View>(R.id.includeTitle).findViewById<TextView>(R.id.tvActivityTitle)
            .setText("营销海报")

        findViewById<SwitchButton>(R.id.sbPatientID).setOnCheckedChangeListener { view, isChecked ->
            SPUtils.getInstance().put(SPConfig.MAIN_HAIBAO, isChecked)
            SPUtils.getInstance().put(SPConfig.MAIN_HAIBAO_DATE, System.currentTimeMillis())

            EventBus.getDefault().post(SCHBEvent(isChecked))
        }

        findViewById<View>(R.id.includeTitle).findViewById<RelativeLayout>(R.id.rlBack)
            .setOnClickListener {
                finish()
            }
    }
}
