/*
 * Shows short toasts through a context stored once at startup.
 */
package com.norbetro.qingliyijian.common.base.core

import android.content.Context
import android.widget.Toast

object ToastUtils {

    /**
     * Unset until init runs, so showToast fails if called before then.
     */
    private lateinit var context: Context

    /** The Application hands its context over when the app starts. */
    fun init(context: Context) {
        this.context = context
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
