/*
 * Home screen whose two buttons open MoreJokeActivity. Passing 0 selects the joke list and 1
 * selects the love-talk list, and the number travels as the "bean" int extra that MainActivityTest
 * checks.
 */
package com.norbetro.qingliyijian

import android.os.Bundle
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.norbetro.qingliyijian.common.base.core.BaseBindingActivity
import com.norbetro.qingliyijian.databinding.ActivityMainBinding

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.jokeButton.setOnClickListener {
            MoreJokeActivity.start(this, 0)
        }
        binding.loveTalkButton.setOnClickListener {
            MoreJokeActivity.start(this, 1)
        }
    }
}
