/*
 * Starts an activity by class with a bare intent that carries no extras.
 */
package com.norbetro.qingliyijian.common.base.core

import android.content.Context
import android.content.Intent

object IntentUtils {

    fun startActivity(context: Context, clazz: Class<*>) {
        context.startActivity(Intent(context, clazz))
    }
}
