/*
 * Checks that MoreJokeActivity, for each list number, shows an item from the matching string
 * array. Refresh must still show an item from that array, and copy must put the shown text on the
 * clipboard, labelled with the list's name, and then show the copied toast.
 */
package com.jaldatra.featuremore.module.joke

import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.mumasterdan.fiqlfo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreJokeActivityTest {

    @Test
    fun showsRefreshesAndCopiesItemOfChosenList() {
        val app = RuntimeEnvironment.getApplication()
        // Each case pairs a list number with its string array and clip label: 0 gives joke and the
        // random-joke label, and 1 gives honey and the love-talk label.
        val cases = listOf(
            Triple(0, R.array.joke, R.string.feature_more_random_joke),
            Triple(1, R.array.honey, R.string.feature_more_random_love_talk)
        )
        for ((bean, array, label) in cases) {
            MoreJokeActivity.start(app, bean)
            // Captures the intent start fired, so the activity is built with the real "bean" extra
            // instead of one written by hand.
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(MoreJokeActivity::class.java, intent).setup().get()
            val items = app.resources.getStringArray(array).toList()
            val text = activity.findViewById<TextView>(R.id.joke_text)
            assertTrue(text.text.toString() in items)

            activity.findViewById<Button>(R.id.refresh_button).performClick()
            // Only membership is checked, because the new pick may repeat the old one.
            assertTrue(text.text.toString() in items)

            activity.findViewById<Button>(R.id.copy_button).performClick()
            // The clipboard holds only the latest copy, so each case reads its own clip.
            val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            assertEquals(app.getString(label), clip.description.label)
            assertEquals(text.text.toString(), clip.getItemAt(0).text.toString())
            assertEquals(app.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())
        }
    }
}
