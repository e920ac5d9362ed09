/*
 * Builds and shows two centred popup dialogs over an activity: a full-screen privacy consent
 * dialog and a Wi-Fi password dialog. Each one inflates its layout into a PopupWindow, calls
 * activity.setWindowAlpha(0.5f) just before showing, and calls setWindowAlpha(1.0f) from a dismiss
 * listener unless the activity is finishing. The caller's callback runs only on the positive path:
 * after Agree in the consent dialog, or after a non-empty password in the Wi-Fi dialog. The nested
 * listener classes hold the binding, activity and popup that those clicks need.
 */
package com.quaronia.easywifi.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.quaronia.easywifi.R
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.binding.DialogConnectWifiBinding
import com.quaronia.easywifi.binding.PrivacyDialogBindingBase
import com.quaronia.easywifi.module.base.BaseActivity

/**
 * @description 弹窗工具类
 */
object DialogHelper {

    /**
     * 显示隐私协议弹窗
     * */
    @JvmStatic
    fun showPrivacyDialog(activity: BaseActivity, rootView:ViewGroup, agreeInvoke: () -> Unit) {
        val binding = PrivacyDialogBindingBase.inflate(activity.layoutInflater, rootView, false)
        // The consent popup fills the screen and is focusable, so it takes input away from the
        // activity behind it.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 需要加上这句话 TextView才能响应ClickableSpan的点击事件
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        //隐私政策
        val privacyPolicyText = activity.getString(R.string.privacy_agreement)
        // Holds the privacy_agreement text; the whole string is clickable.
        val privacyPolicyStr = SpannableString(privacyPolicyText)
        privacyPolicyStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WifiUtils.openUrl(activity, "https://temp.docs-site.example/wifi/Privacy-Policy.html")
            }
        }, 0, privacyPolicyStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //用户协议
        val termsOfUseText = activity.getString(R.string.terms_of_us)
        val termsOfUseStr = SpannableString(termsOfUseText)
        termsOfUseStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WifiUtils.openUrl(activity, "http://temp.docs-site.example/wifi/Term-of-use.html")
            }
        }, 0, termsOfUseStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Two separate span objects are needed because both strings end up in one builder, and
        // setting the same span object a second time would move it rather than copy it.
        val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.privacy_file_name_color))
        val colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.privacy_file_name_color))
        privacyPolicyStr.setSpan(colorSpan1, 0, privacyPolicyStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        termsOfUseStr.setSpan(colorSpan2, 0, termsOfUseStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val descriptionText = activity.getString(R.string.privacy_desc_detail)
        // The template must contain at least two "%s" markers, or list[2] throws; for example "A
        // %s B %s C" splits into "A ", " B ", " C", and the terms text then the privacy text fill
        // the gaps. Text after a third marker is dropped.
        val list = descriptionText.split("%s")
        val descriptionBuilder = SpannableStringBuilder()
        descriptionBuilder
            .append(list[0])
            .append(termsOfUseStr)
            .append(list[1])
            .append(privacyPolicyStr)
            .append(list[2])

        binding.descriptionText.text = descriptionBuilder

        // Disagree only shows a toast and leaves the dialog open, so the user cannot continue from
        // here without agreeing.
        binding.disagreeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val text = activity.getString(R.string.please_agree_to_use)
                text.toast()
            }
        })

        binding.agreeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // The popup is dismissed, which restores the window alpha through the listener
                // below, before the caller's agree callback runs.
                popupWindow.dismiss()
                agreeInvoke()
            }
        })

        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (!activity.isFinishing) {
                    activity.setWindowAlpha(1.0f)
                }
            }
        })

        // The window is dimmed before the popup is shown, and the dismiss listener undoes this.
        activity.setWindowAlpha(0.5f)
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)

    }

    /**
     * 连接wifi弹窗
     * */
    @SuppressLint("SetTextI18n")
    fun showConnectDialog(activity: BaseActivity, rootView: ViewGroup, wiFiBean: WiFiBean, connect: (WiFiBean, String) -> Unit) {
        val binding = DialogConnectWifiBinding.inflate(activity.layoutInflater, rootView, false)
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Together with the background drawable set next, this lets a touch outside the
        // wrap-content popup close it, which also restores the alpha.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.setOnDismissListener(ActivityDismissListener(activity))
        // A null or empty SSID is shown as a placeholder, so the title never ends in an empty
        // name.
        val wifiName = if (wiFiBean.ssid.isNullOrEmpty()) "<空>" else wiFiBean.ssid

        binding.dialogConnectWifiSsid.text = activity.getString(R.string.link) + " $wifiName"

        binding.showPassword.setOnClickListener(PasswordVisibilityListener(binding))

        binding.connectTv.setOnClickListener(ConnectClickListener(binding, activity, connect, wiFiBean, popupWindow))

        activity.setWindowAlpha(0.5f)
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    /**
     * Skips restoring the alpha once the activity is finishing, so a dialog closed during teardown
     * does not touch that window.
     */
    private class ActivityDismissListener(private val activity: BaseActivity) : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            if (!activity.isFinishing) {
                activity.setWindowAlpha(1.0f)
            }
        }
    }

    private class PasswordVisibilityListener(private val binding: DialogConnectWifiBinding) : View.OnClickListener {
        override fun onClick(view: View) {
            val passwordLength = binding.dialogConnectWifiPassword.text.length
            // An empty password field makes the toggle do nothing.
            if (passwordLength > 0) {
                // 是否显示明文
                if (binding.dialogConnectWifiPassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // The check compares against the visible variation alone, so any other input
                    // type, including the layout's initial one, switches to visible on the first
                    // tap.
                    binding.dialogConnectWifiPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    binding.dialogConnectWifiPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }

                // Changing the input type can move the cursor, so it is put back at the end of the
                // text, and any exception from that is ignored.
                try {
                    binding.dialogConnectWifiPassword.setSelection(binding.dialogConnectWifiPassword.text.length)
                } catch (e: Exception) {
                }
                binding.dialogConnectWifiPassword.invalidate()
            }
        }
    }

    private class ConnectClickListener(private val binding: DialogConnectWifiBinding, private val activity: BaseActivity, private val connect: (WiFiBean, String) -> Unit, private val wiFiBean: WiFiBean, private val popupWindow: PopupWindow) : View.OnClickListener {
        override fun onClick(view: View) {
            val text = binding.dialogConnectWifiPassword.text
            // An empty password shows a toast and keeps the dialog open.
            if (text.isEmpty()) {
                activity.getString(R.string.plase_input_password).toast()
            } else {
                // The password is passed as a String copy of the field before dismiss restores the
                // window alpha.
                connect(wiFiBean, binding.dialogConnectWifiPassword.text.toString())
                popupWindow.dismiss()
            }
        }
    }
}
