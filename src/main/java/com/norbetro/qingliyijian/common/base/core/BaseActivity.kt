/*
 * Base for every screen. It adds dimming of the whole window and a one-time WebView setup that is
 * tracked per process.
 */
package com.norbetro.qingliyijian.common.base.core

import android.app.Activity
import android.app.Application
import android.os.Build
import android.webkit.WebView

open class BaseActivity : Activity() {

    /**
     * An alpha of 1 is fully opaque. The attributes object must be assigned back to the window for
     * the change to take effect.
     */
    fun setWindowAlpha(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Readies WebView before a page opens: on Android 9 and later a process other than the app's
     * main one needs its own WebView data directory, set once before WebView's first use there.
     */
    fun prepareWebview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !webviewPrepared) {
            val processName = Application.getProcessName()
            if (processName != packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
            webviewPrepared = true
        }
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by all activities in the process and the suffix
         * is set at most once.
         */
        private var webviewPrepared = false
    }
}
