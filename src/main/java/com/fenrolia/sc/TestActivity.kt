/*
 * Shows a confirmation tip dialog when the button is tapped. The dialog is built on the first tap,
 * given its text through an arguments bundle, and kept in a field so later taps reuse the same
 * instance.
 */
package com.fenrolia.sc

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.fenrolia.sc.ui.my.dialog.SCTipDialog

class TestActivity : AppCompatActivity() {

    private var tipDialog: SCTipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        findViewById<View>(R.id.btn).setOnClickListener { testMethod() }
    }

    private fun testMethod() {
        // Only the first tap sets the "content" argument, so the text stays fixed for the
        // activity's lifetime.
        if (tipDialog == null) {
            tipDialog = com.fenrolia.sc.ui.my.dialog.SCTipDialog()
            val bundle = Bundle()
            bundle.putString("content", "车辆回库后，可前往公司-在库车辆查看，是否确认?")
            tipDialog!!.arguments = bundle
            tipDialog!!.showAllowingStateLoss(this)
        } else {
            tipDialog!!.showAllowingStateLoss(this)
        }
        // Runs after every show, so each tap sets the listener again.
        tipDialog!!.setTipListener(object : SCTipDialog.TipListener {
            override fun confirm() {
                // Confirming the tip needs no further action here
            }
        })
    }
}
