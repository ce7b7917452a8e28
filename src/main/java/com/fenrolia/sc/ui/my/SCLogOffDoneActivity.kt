/*
 * Final screen after a log-off request: it sets the title inside includeTitle and closes itself
 * when tvReturn is tapped, which returns to the screen below it.
 */
package com.fenrolia.sc.ui.my

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.fenrolia.sc.R

class SCLogOffDoneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff_done)

        initView()
    }

    fun initView() {
        findViewById<View>(R.id.includeTitle).findViewById<TextView>(R.id.tvTitle)
            .setText("注销账户")
        findViewById<TextView>(R.id.tvReturn).setOnClickListener {
            finish()
        }
    }
}
