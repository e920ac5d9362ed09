/*
 * A feedback form with an address field and a message field. Submit checks both fields, hides the
 * keyboard and shows a loading overlay. A delayed action posted on the button ends the wait three
 * seconds later.
 */
package com.quaronia.easywifi.module.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.ConnectWifiDialogBinding
import com.quaronia.easywifi.dialog.toast
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity

class SettingFeedbackActivity : BaseBindingActivity<ConnectWifiDialogBinding>(R.layout.activity_setting_feedback) {

    override fun onEvent(message: EventMessage) {
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        binding.settingFeedbackSubmit.setOnClickListener {
            // Text is trimmed before the check, so a field holding only spaces counts as empty.
            // The address is checked first, so at most one hint toast shows per tap.
            if (binding.settingFeedbackAddress.text.trim().isEmpty()) {
                getString(R.string.hind_address).toast()
                return@setOnClickListener
            }
            if (binding.settingFeedbackMessage.text.trim().isEmpty()) {
                getString(R.string.hint_feedback_message).toast()
                return@setOnClickListener
            }
            hideKeyboard()
            binding.settingFeedbackLoading.visibility = View.VISIBLE
            binding.progressBar.show()
            // The overlay is hidden before the finishing check, so it is always reset. The outcome
            // depends only on WifiController.isAnyNetworkConnected(). Connected thanks the user and
            // closes the screen; otherwise a network error toast shows and the input stays.
            it.postDelayed({
                binding.settingFeedbackLoading.visibility = View.GONE
                binding.progressBar.hide()
                if (isFinishing) return@postDelayed
                if (WifiController.isAnyNetworkConnected()) {
                    getString(R.string.thanks_your_feedback).toast()
                    onBackPressed()
                } else {
                    getString(R.string.network_error).toast()
                }
            }, 3000L)
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token and does nothing when the input
     * method manager is not active. Any exception, a failed cast included, is caught and dropped.
     * HIDE_NOT_ALWAYS leaves open a keyboard that the user forced open.
     */
    fun hideKeyboard() {
        try {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = systemService as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Exception) {
        }
    }

}
