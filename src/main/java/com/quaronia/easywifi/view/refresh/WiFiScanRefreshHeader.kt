/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows a 30dp icon centred on a
 * white background, at least 60dp tall. Both constructors build the view through initView. Every
 * RefreshHeader callback is empty, so the header stays static while it is dragged and while it
 * refreshes. onFinish returns 100, the time in milliseconds the layout gives the finish step
 * before closing.
 */
package com.quaronia.easywifi.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.quaronia.easywifi.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil

class WiFiScanRefreshHeader : LinearLayout, RefreshHeader {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide in together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 100
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Both constructors call this. Without a context no icon or background is added, but the
     * minimum height is still set.
     */
    private fun initView(context: Context?) {
        gravity = Gravity.CENTER
        if (null != context) {
            ImageView(context).also { imageView: ImageView ->
                imageView.setImageResource(R.drawable.find_wifi_ic)
                addView(
                    imageView,
                    SmartUtil.dp2px(30f),
                    SmartUtil.dp2px(30f)
                )
                // This sits inside the context check because ContextCompat.getColor needs a
                // non-null context.
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        // Sixty dp, twice the icon size, leaves margin above and below the centred icon.
        minimumHeight = SmartUtil.dp2px(60f)
    }
}
