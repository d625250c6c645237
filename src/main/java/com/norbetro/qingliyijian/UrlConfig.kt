/*
 * Holds the asset URLs that WebviewActivity loads for the popup's two linked pages.
 */
package com.norbetro.qingliyijian

/** The two pages ship with the app in src/main/assets. */
object UrlConfig {
    val privacyPolicyUrl = "file:///android_asset/privacy_policy.html"
    val userAgreementUrl = "file:///android_asset/user_agreement.html"
}
