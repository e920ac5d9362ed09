/*
 * Shared activity base offering status-bar icon contrast, window transparency with dimming, and
 * small helpers that return the activity itself or turn a view click into back navigation.
 */
package com.quaronia.easywifi.module.base

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    fun setLightStatusBar(isLightMode: Boolean) {
        // Below API 23 the call does nothing, because the light status bar flag only exists from
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            var vis = decor.systemUiVisibility
            vis = if (isLightMode) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decor.systemUiVisibility = vis
        }
    }

    fun setWindowAlpha(f: Float) {
        // Values outside 0..1 are ignored; exactly 1f removes the dim flag, and anything lower
        // adds it.
        if (f < 0 || f > 1) {
            return
        }
        val attr = window.attributes
        attr.alpha = f
        if (f == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = attr
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun getBaseActivity(): BaseActivity {
        return this
    }

    /**
     * Takes a View so layouts can bind it directly as an onClick handler.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }

    fun emptyClick(view:View) {

    }

    fun asContext(): Context {
        return this
    }
}
