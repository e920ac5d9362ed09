/*
 * Blocks swipe paging while slide is false by refusing touch events in both intercept and
 * handling, so child views still receive their touches.
 */
package com.quaronia.easywifi.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoSlidingViewPager(context: Context, attr: AttributeSet?) : ViewPager(context, attr) {

    /**
     * Starts false, so swiping stays off until this is set true.
     */
    var slide: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = if (slide) {
        super.onInterceptTouchEvent(ev)
    } else {
        false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean =
        if (slide) super.onTouchEvent(ev) else false
}
