/*
 * Gives each subclass a fixed start-up order: inflateBinding, then setContentView on its root,
 * then initView. A subclass therefore builds its screen in initView with binding already set. The
 * up arrow shown by initBaseViews ends the screen.
 */
package com.norbetro.qingliyijian.common.base.core

import android.os.Bundle
import android.view.MenuItem
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so any read before onCreate throws.
     */
    protected lateinit var binding: VB

    abstract fun inflateBinding(): VB

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /** Sets up the base's own views: the action bar's up arrow, which closes the screen. */
    fun initBaseViews() {
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Only the home (up) item is handled here; every other item goes to the platform.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
