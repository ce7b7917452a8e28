/*
 * Shows a short toast near the top of the screen, using the custom toast layout's text view; the
 * two overloads differ only in taking literal text or a string resource id.
 */
package com.fenrolia.sc.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.fenrolia.sc.R

object SCToastUtils {

    fun showToast(mContext: Context, content: String) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.toast_custom, null)
        val textView = view.findViewById<TextView>(R.id.tvContent)
        textView.text = content
        Toast(mContext).apply {
            // The y offset of 60 is in pixels, measured down from the top edge.
            setGravity(Gravity.TOP, 0, 60)
            duration = Toast.LENGTH_SHORT
            setView(view)
            show()
        }
    }

    fun showToast(mContext: Context, msgRes: Int) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.toast_custom, null)
        // setText(Int) resolves the id as a string resource, so a non-string id fails here.
        view.findViewById<TextView>(R.id.tvContent).setText(msgRes)
        Toast(mContext).apply {
            setGravity(Gravity.TOP, 0, 60)
            duration = Toast.LENGTH_SHORT
            setView(view)
            show()
        }
    }
}
