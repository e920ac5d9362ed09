/*
 * Checks the privacy popup on a first launch. No permission is requested until the user agrees.
 * Its terms link opens a view intent, and disagreeing leaves the popup up with a toast. Agreeing
 * dismisses it, stores the flag, and requests fine location. A second launch is expected to show
 * no new popup.
 */
package com.quaronia.easywifi.wifi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.quaronia.easywifi.R
import com.quaronia.easywifi.app
import com.quaronia.easywifi.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiConsentTest {

    @Test
    fun privacyDialogAsksForLocationOnlyOnceAgreed() {
        val main = launchMain()
        assertNull(shadowOf(main).lastRequestedPermission)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val desc = popup.contentView.findViewById<TextView>(R.id.dialog_privacy_desc)!!.text as Spanned
        assertTrue(desc.contains(app.getString(R.string.terms_of_us)) && desc.contains(app.getString(R.string.privacy_agreement)))
        // Span 0 is expected to be the terms-of-use link; the check depends on the order of the
        // spans in the text.
        desc.getSpans(0, desc.length, ClickableSpan::class.java)[0].onClick(popup.contentView)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.endsWith("Term-of-use.html"))

        popup.contentView.findViewById<TextView>(R.id.dialog_privacy_disagree)!!.performClick()
        assertEquals(app.getString(R.string.please_agree_to_use), ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShowing)

        popup.contentView.findViewById<TextView>(R.id.dialog_privacy_agree)!!.performClick()
        assertFalse(popup.isShowing)
        // Agreement is read back from the "privacy" preferences under "is_agree", defaulting to
        // false when it is absent.
        assertTrue(app.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("is_agree", false))
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        launchMain()
        // The latest popup is still the first one, so the second launch opened no new privacy
        // popup.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
    }
}
