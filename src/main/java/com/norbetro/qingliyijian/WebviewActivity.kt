/*
 * Shows one web page under a given title. start() packs the title and URL into intent extras, and
 * initView turns on the up arrow and then reads both extras back.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norbetro.qingliyijian.common.base.core.BaseBindingActivity
import com.norbetro.qingliyijian.databinding.ActivityWebviewBinding

class WebviewActivity : BaseBindingActivity<ActivityWebviewBinding>() {

    override fun inflateBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBaseViews()
        title = intent.getStringExtra("title")
        // A missing url extra throws here, so this screen must be opened through start() or with
        // an equivalent intent.
        binding.webView.loadUrl(intent.getStringExtra("url")!!)
    }

    companion object {
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
