/*
 * Checks that each name in the popup's text is a link. Clicking it starts WebviewActivity, and
 * building that activity from the captured intent must give the page's title and load its asset
 * URL.
 */
package com.norbetro.qingliyijian

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.mumasterdan.fiqlfo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebviewActivityTest {

    @Test
    fun namesInPopupOpenTheirPages() {
        val splash = launchSplash()
        val content = popupView<TextView>(R.id.tv_content)!!
        val text = content.text as Spanned
        val pages = mapOf(
            R.string.terms_of_us to ("用户服务协议" to UrlConfig.userAgreementUrl),
            R.string.privacy_agreement to ("隐私条款" to UrlConfig.privacyPolicyUrl)
        )
        for ((name, page) in pages) {
            val start = text.indexOf(splash.getString(name))
            // A one-character range at the name's start picks the one clickable span covering that
            // name.
            text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(content)
            val intent = shadowOf(splash).nextStartedActivity
            assertEquals(WebviewActivity::class.java.name, intent.component!!.className)

            // The activity is built from the captured intent, so the title and url extras come
            // from the span's own click.
            val webview = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
            assertEquals(page.first, webview.title)
            val view = webview.findViewById<WebView>(R.id.web_view)
            assertEquals(page.second, shadowOf(view).lastLoadedUrl)
        }
    }
}
