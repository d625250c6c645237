/*
 * Sets up the toast and preference helpers once, when the app process starts.
 */
package com.norbetro.qingliyijian

import android.app.Application
import com.norbetro.qingliyijian.common.base.core.ToastUtils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        SPUtil.init(this)
    }
}
