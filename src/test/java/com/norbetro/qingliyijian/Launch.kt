/*
 * Runs the app the way the launcher would. It resolves the manifest's launch intent, builds that
 * activity, and drains the main looper so posted work such as the consent popup appears. It then
 * prints the activity's class name and every visible, non-empty text across all windows, popups
 * included.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start command (README): starts the MAIN/LAUNCHER activity, prints what shows. */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class name comes from the manifest at runtime, so the cast cannot be checked
        // statically.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Showing: ${activity.javaClass.name}")
        WindowManagerGlobal.getInstance().windowViews.forEach { printTexts(it) }
    }

    /**
     * Walks the view tree depth first, printing a TextView's text before visiting any children.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
