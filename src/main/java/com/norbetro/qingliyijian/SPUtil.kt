/*
 * Keeps one boolean in the private "app" preferences file. App runs init at startup; until then
 * every other call fails on the unset lateinit field.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.content.SharedPreferences

/** Remembers, across launches, that the privacy terms were agreed to. */
object SPUtil {

    private const val KEY_FIRST_OPEN = "is_first_open"

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    }

    /** False until markFirstOpen() has run, true from then on. */
    fun getIsFirstOpen(): Boolean = preferences.getBoolean(KEY_FIRST_OPEN, false)

    fun markFirstOpen() {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putBoolean(KEY_FIRST_OPEN, true).apply()
    }
}
