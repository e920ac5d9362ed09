/*
 * Pull-to-refresh header for SmartRefreshLayout. It shows a Material circular progress indicator
 * sliding down from above the top edge, and optionally a filled wave that bulges as the user drags
 * past the header height. The layout drives it through callbacks. onMoving() sets the indicator's
 * position, alpha, arrow and rotation from the pull offset, and stores wave offsets that
 * dispatchDraw() paints. onReleased() starts the spin, onFinish() shrinks the indicator, and
 * onStateChanged() restores it on the next pull. mRefreshState and mFinished are shared across
 * these callbacks to decide whether pull updates still apply.
 */
package com.quaronia.easywifi.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.easywifi.AttributeIds;
import com.scwang.smart.refresh.header.material.CircleImageView;
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Material Design Header
 */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    /**
     * These are defaults that the styled attributes read in the constructor can override.
     */
    protected boolean showArrow = true;
    protected boolean showWave = false;

    /**
     * headerOffset is the pull distance, capped at the header height, and dragOffset is the part
     * beyond it. They are set when showWave is true or in edit mode, and they shape the wave path.
     */
    protected int headerOffset;
    protected int dragOffset;

    /**
     * Side of the square indicator in pixels. It also sets how fast the indicator fades in and how
     * far it tracks the pull.
     */
    protected int headerSize;      //头部大小
    //进度和波浪
    protected MaterialProgressDrawable progressDrawable;
    protected ImageView progressView;
    protected Paint wavePaint;
    protected Path wavePath;

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        mSpinnerStyle = SpinnerStyle.MatchLayout;

        setMinimumHeight(SmartUtil.dp2px(100f));

        progressDrawable = new MaterialProgressDrawable(this);
        progressDrawable.setColorSchemeColors(
                0xFF0099CC,
                0xFFFF4444,
                0xFF669900,
                0xFFAA66CC,
                0xFFFF8800);
        progressView = new CircleImageView(context, 0xFFFAFAFA);
        progressView.setImageDrawable(progressDrawable);
        // Starts invisible; onMoving() raises its alpha as the header is pulled.
        progressView.setAlpha(0f);
        addView(progressView); //添加子view

        //默认值
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        headerSize = (int) (40 * metrics.density);   //头部尺寸

        //波浪
        wavePath = new Path();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);

        //读取样式
        TypedArray ta = context.obtainStyledAttributes(attrs, AttributeIds.ids);
        // Attributes are read by index into AttributeIds.ids. The reads at other indexes further
        // down run later, so when both kinds are set the later values win.
        showWave = ta.getBoolean(9, showWave);
        showArrow = ta.getBoolean(6, showArrow);

        wavePaint.setColor(ta.getColor(5, 0xFF11BBFF));
        if (ta.hasValue(8)) {
            int radiusWaveShadow = ta.getDimensionPixelOffset(8, 0);
            int colorWaveShadow = ta.getColor(2, Color.BLACK);
            wavePaint.setShadowLayer(radiusWaveShadow, 0, 0, colorWaveShadow);
            // Hardware rendering may not draw a paint shadow layer on shapes, so the view switches
            // to a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //覆盖默认值
        showWave = ta.getBoolean(4, showWave);
        showArrow = ta.getBoolean(1, showArrow);

        //波浪颜色
        if (ta.hasValue(0)) {
            wavePaint.setColor(ta.getColor(0, 0xFF11BBFF));
        }

        if (ta.hasValue(3)) {
            int radiusWaveShadow = ta.getDimensionPixelOffset(3, 0);
            int colorWaveShadow = ta.getColor(2, Color.BLACK);
            wavePaint.setShadowLayer(radiusWaveShadow, 0, 0, colorWaveShadow);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // After recycle() the TypedArray must not be read again.
        ta.recycle();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        ImageView progress = progressView;
        // Shrinks the indicator to nothing and sets mFinished, so onMoving() stops moving it until
        // PullDownToRefresh resets both.
        progressDrawable.stop();
        progress.animate().scaleX(0).scaleY(0);
        mFinished = true;
        // Returns 0 to the layout whether or not the refresh succeeded.
        return 0;
    }

    protected boolean mFinished;

    @Override
    public void onReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
        // Once the drawable is running, onMoving() stops updating the indicator unless the user is
        // dragging.
        progressDrawable.start();
    }


    //状态变更
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState,
            RefreshState newState) {
        ImageView progress = progressView;
        mRefreshState = newState;
        // Only PullDownToRefresh is handled; it undoes the scale and flag left by onFinish().
        switch (newState) {
            case PullDownToRefresh:
                mFinished = false;
                progress.setVisibility(VISIBLE);
                // Resets translation and scale so the indicator starts again from above the top
                // edge.
                progress.setTranslationY(0);
                progress.setScaleX(1);
                progress.setScaleY(1);
                break;
        }
    }

    protected RefreshState mRefreshState;

    //绘制（进度条和箭头转向、偏移）
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

        // While refreshing, pull updates are ignored so they do not overwrite the drawable started
        // in onReleased().
        if (mRefreshState == RefreshState.Refreshing) {
            return;
        }

        //波浪和偏移
        if (showWave) {
            // Example: with headerHeight 300 and offset 450, headerOffset becomes 300 and
            // dragOffset 150. postInvalidate() then leads to dispatchDraw() redrawing the wave.
            headerOffset = Math.min(offset, headerHeight);
            dragOffset = Math.max(0, offset - headerHeight);
            postInvalidate();
        }

        //进度条
        if (isDragging || !progressDrawable.isRunning() && !mFinished) {
            if (mRefreshState != RefreshState.Refreshing) {
                //下拉进度条效果
                float mPercent = Math.min(1f, Math.abs(offset * 1.0f / headerHeight));   //下拉的百分比
                // Arrow growth starts at 40% of the header height and reaches 1 at the full
                // height. Example: offset 0.7 × headerHeight gives mPercent 0.7, adjustedPercent
                // 0.5, a trim end of 0.4 and an arrow scale of 0.5.
                float adjustedPercent = (float) Math.max(mPercent - 0.4, 0) * 5 / 3;
                // Maps overscroll past headerHeight, capped at twice headerHeight, to t in the
                // range 0 to 0.5. tensionPercent = 2(t - t²) rises to 0.5 at t = 0.5. Example:
                // offset 3 × headerHeight gives t = 0.5, so rotation = (-0.25 + 0.4 + 1) × 0.5 =
                // 0.575.
                double tensionSlingshotPercent = Math.max(0f, Math.min(Math.abs(offset) - headerHeight, headerHeight * 2f) / headerHeight) / 4f;
                float tensionPercent = (float) (tensionSlingshotPercent - Math.pow(tensionSlingshotPercent, 2)) * 2f;
                progressDrawable.showArrow(true);
                progressDrawable.setStartEndTrim(0, Math.min(0.8f, adjustedPercent * 0.8f));
                progressDrawable.setArrowScale(Math.min(1f, adjustedPercent));
                float rotation = (-0.25f + 0.4f * adjustedPercent + tensionPercent * 2) * 0.5f;
                progressDrawable.setProgressRotation(rotation);
            }

            //箭头
            ImageView progress = progressView;
            // The indicator is laid out at top -headerSize. It follows the finger one-to-one until
            // offset equals headerSize, then moves at half speed. Example: with headerSize 120,
            // offset 200 gives min(200, 60 + 100) = 160. Alpha reaches 1 once offset is a quarter
            // of headerSize.
            progress.setTranslationY(Math.min(offset, headerSize / 2f + offset / 2f));
            progress.setAlpha(Math.min(1f, offset * 4f / headerSize));
        }
    }

    //初始化
    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {
        if (!showWave) {
            kernel.requestDefaultTranslationContentFor(this, false);
        }
        // In the layout editor no pull happens, so half the header height serves as a fixed offset
        // to preview the wave. onLayout() then centres the indicator on that offset.
        if (isInEditMode()) {
            dragOffset = headerOffset = headerHeight / 2;
        }
    }

    //布局View
    @Override
    protected void onLayout(boolean isLayout, int l, int t, int r, int b) {

        // With no child there is nothing to place.
        if (getChildCount() == 0) {
            return;
        }

        View progress = progressView;
        int width = getMeasuredWidth();
        int pWidth = progress.getMeasuredWidth();
        int pHeight = progress.getMeasuredHeight();
        int left, top, right, bottom;

        if (isInEditMode() && headerOffset > 0) {
            //编辑模式
            top = headerOffset - pHeight / 2;
            left = width / 2 - pWidth / 2;
            right = width / 2 + pWidth / 2;
            bottom = top + pHeight;
            progress.layout(left, top, right, bottom);
            progressDrawable.showArrow(true);
            progressDrawable.setStartEndTrim(0, 0.8f);
            progressDrawable.setArrowScale(1);
            progress.setAlpha(1);
            progress.setVisibility(VISIBLE);

        } else {
            left = (width / 2 - pWidth / 2);
            // Placed fully above the top edge; it shows only through the translation set in onMoving().
            top = -pHeight;
            right = width / 2 + pWidth / 2;
            bottom = top + pHeight;
            progress.layout(left, top, right, bottom);
        }
    }

    //测量子View
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the parent's sizes whatever the measure mode. The indicator is forced to an exact
        // headerSize square, which onLayout() relies on as pHeight.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);

        progressView.measure(
                MeasureSpec.makeMeasureSpec(headerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerSize, MeasureSpec.EXACTLY));
    }

    //绘制之前调用
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showWave) {
            //背景和波浪图形
            wavePath.reset();
            wavePath.lineTo(0, headerOffset);
            wavePath.quadTo(getMeasuredWidth() / 2f, headerOffset + dragOffset * 1.9f, getMeasuredWidth(), headerOffset);
            wavePath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(wavePath, wavePaint);   //画波浪
        }
        super.dispatchDraw(canvas);
    }

    /**
     * 设置波浪颜色
     *
     * @param colors 第一个颜色用作波浪颜色
     */
    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // An empty array leaves the colour unchanged, and any colours after the first are ignored.
        if (colors.length > 0) {
            wavePaint.setColor(colors[0]);
        }
    }
}
