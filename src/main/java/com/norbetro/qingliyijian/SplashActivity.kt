/*
 * Runs a launch screen that keeps the user from reaching MainActivity until they accept the
 * privacy and user-service terms. initView builds the centred dialog right away, then posts a
 * check of SPUtil.getIsFirstOpen(). When that check returns false, a full-screen, non-focusable
 * PopupWindow with two link spans is shown. Otherwise navigateToMain runs at once. Refusing in the
 * popup dismisses it and shows the dialog, while agreeing in the dialog re-runs the same posted
 * check. The lateinit dialog field is shared by both paths and must be assigned before the popup's
 * refuse button can be pressed.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norbetro.qingliyijian.databinding.ActivityBinding
import com.norbetro.qingliyijian.databinding.PopupBinding
import com.norbetro.qingliyijian.common.base.core.BaseBindingActivity
import com.norbetro.qingliyijian.common.base.core.BaseActivity
import com.norbetro.qingliyijian.common.base.core.IntentUtils
import com.norbetro.qingliyijian.common.base.core.ToastUtils
import com.mumasterdan.fiqlfo.R

import java.io.BufferedReader
import java.io.FileReader

class SplashActivity : BaseBindingActivity<ActivityBinding>() {

    /**
     * Assigned by showPrivacyDialog during initView, before the posted popup block runs, so the
     * popup's refuse handler never reads an uninitialized lateinit.
     */
    private lateinit var dialog: Dialog
    /**
     * Holds the most recent popup returned by showPrivacyPopupWindow and is replaced each time a
     * popup is shown.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Builds the dialog and wires its buttons but does not show it; in this activity it is shown
     * only from the popup's refuse button.
     */
    private fun showPrivacyDialog() {
        val mInflate = View.inflate(this, R.layout.dialog_info, null)
        dialog = createCenteredDialog(this, this, mInflate)
        // Returning true for the back key consumes it, so back cannot close the dialog; other keys
        // return false and get default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        mInflate.findViewById<TextView>(R.id.tv_agree).setOnClickListener { view ->
            dialog.dismiss()
            // Sets the alpha back to 0.5, because dismissing the popup earlier ran its dismiss
            // listener, which set it to 1.
            setWindowAlpha(0.5f)

            // Posting moves the work to a later main-thread message rather than running it inside
            // the click handler.
            binding.root.post {
                // This is the same check as in initView: false shows the popup again, and any
                // other result goes straight to MainActivity.
                if (SPUtil.getIsFirstOpen() == false) {
                    popupWindow = showPrivacyPopupWindow(this, binding.root) {
                        navigateToMain()
                    }
                } else {
                    navigateToMain()
                }
            }
        }

        // Refusing only shows a toast and leaves the dialog open, so the user stays on this screen
        // until they agree.
        mInflate.findViewById<TextView>(R.id.tv_refuse).setOnClickListener { view ->
            ToastUtils.showToast("我们将无法为您提供服务")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 尝试读取占位文件首行，结果不使用
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }

        // 延迟弹出隐私协议弹窗
        binding.root.post {
            if (SPUtil.getIsFirstOpen() == false) {
                // 使用PopupWindow覆盖整个Activity
                popupWindow = showPrivacyPopupWindow(this, binding.root) {
                    navigateToMain()
                }
            } else {
                navigateToMain()
            }
        }

        // This call runs before the block posted above, because post only queues that block, so
        // dialog is assigned before any popup can exist.
        showPrivacyDialog()
    }


    override fun onBackPressed() {
        // 不调用 super，启动页忽略返回键
        // 尝试读取占位文件首行，结果不使用
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 创建一个Dialog，使其显示在屏幕中央。
     * @param context 上下文环境
     * @param activity 当前Activity，用于获取屏幕尺寸
     * @param view Dialog的内容视图
     * @return 配置好的Dialog
     */
    fun createCenteredDialog(
        context: Context,
        activity: Activity,
        view: View
    ): Dialog {
        // 创建Dialog
        val dialog = Dialog(context, R.style.Dialog)
        // 设置Dialog的内容视图
        dialog.setContentView(view)
        // 设置不可通过触摸外部来取消对话框
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.setGravity(Gravity.CENTER)
        // 设置Dialog在屏幕中的位置
        val dialogWindow = dialog.window
        dialogWindow?.setGravity(Gravity.CENTER) // 设置对话框位置为屏幕中央

        // 获取 LayoutParams
        val lp = dialogWindow?.getAttributes()

        // 获取屏幕尺寸并设置Dialog宽度
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        // Example: a 1080-pixel-wide screen gives (1080 * 0.8).toInt() = 864 pixels, and the
        // height keeps the window's existing value.
        lp?.width = (dm.widthPixels * 0.8).toInt()  // 设置Dialog宽度为屏幕的80%

        // 重新设置LayoutParams
        dialogWindow?.setAttributes(lp)
        return dialog
    }

    override fun inflateBinding(): ActivityBinding {
        // 尝试读取占位文件首行，结果不使用
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return ActivityBinding.inflate(layoutInflater)
    }

    /**
     * 显示隐私协议PopupWindow，覆盖整个Activity
     * @param activity 当前Activity
     * @param rootView 根视图（用于定位PopupWindow）
     * @param agreeInvoke 用户同意后的回调
     */

    fun showPrivacyPopupWindow(
        activity: BaseActivity,
        rootView: ViewGroup,
        agreeInvoke: () -> Unit
    ): PopupWindow {
        // 尝试读取占位文件首行，结果不使用
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }

        // Inflates against rootView for layout params without attaching to it, so the PopupWindow
        // becomes the only owner of this view.
        val popupBinding = PopupBinding.inflate(activity.layoutInflater, rootView, false)

        // 创建PopupWindow，设置为全屏覆盖，不获取焦点
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            false // 不获取焦点
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan objects
        // built below.
        popupBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        val strPrivacyUs = activity.getString(R.string.privacy_agreement)
        val spPrivacyUs = SpannableString(strPrivacyUs)
        val clickPrivacyUsWeb = object : ClickableSpan() {
            // Each link calls prepareWebview() first and then opens WebviewActivity with a fixed
            // title and a URL from UrlConfig.
            override fun onClick(widget: View) {
                //隐私政策网页
                prepareWebview()
                WebviewActivity.start(
                    this@SplashActivity,
                    "隐私条款",
                    UrlConfig.privacyPolicyUrl
                )
            }
        }
        // The click span covers the whole resource string, so every character of the link text is
        // tappable.
        spPrivacyUs.setSpan(clickPrivacyUsWeb, 0, spPrivacyUs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //用户服务网页
        val strTermsOfUs = activity.getString(R.string.terms_of_us)
        val spTermsOfUs = SpannableString(strTermsOfUs)
        val clickTermsOfUsWeb = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户服务协议网页
                prepareWebview()
                WebviewActivity.start(
                    this@SplashActivity,
                    "用户服务协议",
                    UrlConfig.userAgreementUrl
                )
            }
        }
        spTermsOfUs.setSpan(clickTermsOfUsWeb, 0, spTermsOfUs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Two separate colour span instances are used because both strings end up in one
        // SpannableStringBuilder, and setting the same span object twice there would move it
        // rather than colour both ranges.
        val termsColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                activity,
                R.color.privacy_file_name_color
            )
        )

        val privacyColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                activity,
                R.color.privacy_file_name_color
            )
        )

        spTermsOfUs.setSpan(termsColorSpan, 0, spTermsOfUs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spPrivacyUs.setSpan(privacyColorSpan, 0, spPrivacyUs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //分割字符串
        val strPrivacy = activity.getString(R.string.privacy_desc_detail)
        // The description must contain at least two "—s" separators; for example "A—sB—sC" splits
        // into A, B and C, while fewer separators make arrPrivacyDesc[2] throw
        // IndexOutOfBoundsException and any parts after the third are dropped.
        val arrPrivacyDesc = strPrivacy.split("—s")

        val mPrivacyDescSb = SpannableStringBuilder()
        // The terms link goes between the first and second parts and the privacy link between the
        // second and third, so the text is A + terms + B + privacy + C.
        mPrivacyDescSb.append(arrPrivacyDesc[0])
        mPrivacyDescSb.append(spTermsOfUs)
        mPrivacyDescSb.append(arrPrivacyDesc[1])
        mPrivacyDescSb.append(spPrivacyUs)
        mPrivacyDescSb.append(arrPrivacyDesc[2])


        popupBinding.tvContent.text = mPrivacyDescSb

        // 拒绝按钮点击事件
        popupBinding.tvRefuse.setOnClickListener {
            // Dismissing fires the dismiss listener below, which sets alpha to 1 before the dialog
            // appears.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            dialog.show()
        }

        // 同意按钮点击事件
        popupBinding.tvAgree.setOnClickListener {
            // Dismissing first runs the alpha listener, then the first-open flag is recorded
            // before agreeInvoke leaves the screen.
            popupWindow.dismiss()
            SPUtil.markFirstOpen()
            agreeInvoke()
        }

        // PopupWindow消失时的回调
        popupWindow.setOnDismissListener {
            // When the activity is finishing, for instance after navigateToMain, the alpha is left
            // unchanged.
            if (!activity.isFinishing) {
                activity.setWindowAlpha(1f)
            }
        }

        // Sets the activity window alpha to 0.5 while the transparent popup covers it.
        activity.setWindowAlpha(0.5f)
        // CENTER gravity with zero offsets and MATCH_PARENT size places the popup over the whole
        // window that rootView belongs to.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)


        return popupWindow

    }


    private fun navigateToMain() {
        // 尝试读取占位文件首行，结果不使用
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }

        // After finish() isFinishing is true, so a repeated call from the dialog or popup path
        // does not start MainActivity a second time.
        if (!isFinishing) {
            // 确保在安全的情况下进行页面跳转
            IntentUtils.startActivity(this, MainActivity::class.java)
            finish()
        }
    }
}
