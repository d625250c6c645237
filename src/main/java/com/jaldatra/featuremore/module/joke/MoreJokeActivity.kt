/*
 * Shows one random entry from one of two string-array resources, chosen by an int extra, and lets
 * the user draw again or copy the shown text. start puts the mode in the "bean" extra. initView
 * reads it, loads the array into gxlistRoll, shows a first pick and wires both buttons. Copy reads
 * whatever text the view currently holds, not the array.
 */
package com.jaldatra.featuremore.module.joke

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norbetro.qingliyijian.databinding.ActivityMoreJokeBinding
import com.norbetro.qingliyijian.common.base.core.BaseBindingActivity
import com.norbetro.qingliyijian.common.base.core.ToastUtils
import com.mumasterdan.fiqlfo.R

class MoreJokeActivity : BaseBindingActivity<ActivityMoreJokeBinding>() {

    private var gxlistRoll: Array<String>? = null

    override fun inflateBinding(): ActivityMoreJokeBinding {
        return ActivityMoreJokeBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBaseViews()
        // 0 shows jokes, anything else shows love talk
        val intExtra = intent.getIntExtra("bean", 0)
        val id = if (intExtra == 0) R.array.joke else R.array.honey
        gxlistRoll = resources.getStringArray(id)
        showCurrentItem()
        binding.refreshButton.setOnClickListener {
            onRefreshClicked()
        }
        binding.copyButton.setOnClickListener {
            // The captured mode is passed so the clip label matches the list loaded above.
            onCopyClicked(intExtra)
        }
    }

    private fun onRefreshClicked() {
        showCurrentItem()
    }

    private fun onCopyClicked(mode: Int) {
        try {
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label follows the same zero or non-zero mode that chose the list in
            // initView.
            val clip = ClipData.newPlainText(
                if (mode == 0) getString(R.string.feature_more_random_joke) else getString(R.string.feature_more_random_love_talk),
                binding.jokeText.text
            )
            manager.setPrimaryClip(clip)
            // Any failure from the clipboard service is swallowed, so no toast appears in that
            // case.
            ToastUtils.showToast(getString(R.string.has_copyed))
        } catch (_: Exception) {
        }

    }

    private fun showCurrentItem() {
        // Each draw is independent, so the same entry can repeat; random() throws on an empty
        // array, and a null array leaves the text empty.
        val randomJoke = gxlistRoll?.random()
        binding.jokeText.text = randomJoke
    }

    override fun onDestroy() {
        gxlistRoll = null
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, bean: Int) {
            val intent = Intent(context, MoreJokeActivity::class.java)
            // Pass 0 for jokes; the extra is read back under the same "bean" key in initView.
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

}
