/*
 * Checks that each main-screen button starts MoreJokeActivity with the expected list number.
 */
package com.norbetro.qingliyijian

import android.widget.Button
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.mumasterdan.fiqlfo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun buttonsOpenJokesAndLoveTalk() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for ((id, bean) in listOf(R.id.joke_button to 0, R.id.love_talk_button to 1)) {
            activity.findViewById<Button>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's intent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(MoreJokeActivity::class.java.name, intent.component!!.className)
            // The default of -1 makes a missing extra fail instead of passing as 0.
            assertEquals(bean, intent.getIntExtra("bean", -1))
        }
    }
}
