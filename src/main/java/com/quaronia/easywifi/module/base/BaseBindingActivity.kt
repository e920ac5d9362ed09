/*
 * Base activity that inflates a data-binding layout from the constructor's layout id, runs
 * subclass setup, and then subscribes to EventLiveData so that each non-null EventMessage reaches
 * onEvent. Subclasses supply initLogic and onEvent. The binding field is assigned before initLogic
 * is called, so subclass setup can use it. The status-bar helpers either recolor the bar or make
 * it transparent, depending on the API level.
 */
package com.quaronia.easywifi.module.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.quaronia.easywifi.dialog.event.EventLiveData
import com.quaronia.easywifi.dialog.event.EventMessage

abstract class BaseBindingActivity<T : ViewDataBinding>
    (private val layoutId:Int) : BaseActivity(), Observer<EventMessage> {

    lateinit var binding : T

    /**
     * Null messages are dropped here, so onEvent only ever receives non-null values.
     */
    override fun onChanged(message: EventMessage?) {
        message?.let {
            onEvent(it)
        }
    }

    abstract fun onEvent(event: EventMessage)

    fun setStatusBarColor(color:Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    fun setTransparentStatusBar() {
        // On API 21 and above, content is laid out behind a transparent bar; older versions fall
        // back to the translucent flag. Any exception is swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } catch (e : Exception) {
        }
    }

    abstract fun initLogic(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        initLogic(savedInstanceState)
        // Passing this as the owner ties the subscription to the activity lifecycle, and it starts
        // only after initLogic has finished.
        EventLiveData.observe(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
