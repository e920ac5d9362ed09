/*
 * Shows the receiver string as a short toast through the application context, and does nothing
 * when that context is null.
 */
package com.quaronia.easywifi.dialog

import android.widget.Toast
import com.quaronia.easywifi.module.base.AppApplication

fun String.toast() {
    val applicationContext = AppApplication.getAppContext()
    if (applicationContext != null) {
        Toast.makeText(applicationContext, this, Toast.LENGTH_SHORT).show()
    }
}
