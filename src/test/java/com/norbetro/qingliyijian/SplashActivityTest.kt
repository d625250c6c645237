/*
 * Drives the splash screen's consent flow. Robolectric gives each test a fresh application and
 * empty preferences, so every test starts with the popup showing. launchSplash finishes setup and
 * runs posted work, and popupView finds the popup among all open windows by its content view.
 */
package com.norbetro.qingliyijian

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.mumasterdan.fiqlfo.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts SplashActivity as the launcher does and runs what it posts. */
fun launchSplash(): SplashActivity {
    val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The showing popup's view with the given id, or null when no popup shows. */
fun <T : View> popupView(id: Int): T? =
    WindowManagerGlobal.getInstance().windowViews
        .firstOrNull { it.findViewById<View>(R.id.tv_content) != null }?.findViewById(id)

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstLaunchShowsPopupWithColouredNamesOverDimmedSplash() {
        val activity = launchSplash()
        val text = popupView<TextView>(R.id.tv_content)!!.text as Spanned
        val terms = activity.getString(R.string.terms_of_us)
        val privacy = activity.getString(R.string.privacy_agreement)
        // The description holds two markers. Splitting on them gives three parts; for parts "A",
        // "B" and "C" the expected text is "A" + terms + "B" + privacy + "C".
        val parts = activity.getString(R.string.privacy_desc_detail).split("—s")
        assertEquals(parts[0] + terms + parts[1] + privacy + parts[2], text.toString())
        val colour = activity.getColor(R.color.privacy_file_name_color)
        for (name in listOf(terms, privacy)) {
            val start = text.indexOf(name)
            // single() demands exactly one colour span over each name, and the next check requires
            // that span to start at the name.
            val span = text.getSpans(start, start + name.length, ForegroundColorSpan::class.java).single()
            assertEquals(colour, span.foregroundColor)
            assertEquals(start, text.getSpanStart(span))
        }
        // While the popup shows, the splash window stays at half opacity.
        assertEquals(0.5f, activity.window.attributes.alpha)
    }

    @Test
    fun agreeRemembersConsentAndOpensMainThenLaterLaunchSkipsPopup() {
        val activity = launchSplash()
        popupView<TextView>(R.id.tv_agree)!!.performClick()
        assertTrue(SPUtil.getIsFirstOpen())
        // Agreeing stores consent, closes the popup, restores full opacity, opens MainActivity and
        // finishes the splash.
        assertNull(popupView<TextView>(R.id.tv_content))
        assertEquals(1f, activity.window.attributes.alpha)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A second launch in the same test reads the stored consent, so it goes straight to
        // MainActivity with no popup.
        val again = launchSplash()
        assertNull(popupView<TextView>(R.id.tv_content))
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun refuseShowsBlockingDialogWhoseAgreeBringsPopupBack() {
        val activity = launchSplash()
        popupView<TextView>(R.id.tv_refuse)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(popupView<TextView>(R.id.tv_content))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog is 80% of the screen width; on a 1080-pixel-wide screen that is 864.
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.8).toInt(), dialog.window!!.attributes.width)

        // A full press and release of Back must leave the dialog open.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)

        // Refusing inside the dialog shows the toast text asserted below but keeps the dialog
        // open.
        dialog.findViewById<TextView>(R.id.tv_refuse).performClick()
        assertEquals("我们将无法为您提供服务", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // Agreeing in the dialog closes it and brings the popup back without storing consent or
        // opening any screen.
        dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(popupView<TextView>(R.id.tv_content)!!.isShown)
        assertFalse(SPUtil.getIsFirstOpen())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backKeyLeavesLaunchScreenOpen() {
        val activity = launchSplash()
        // Back on the splash screen must not finish it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
