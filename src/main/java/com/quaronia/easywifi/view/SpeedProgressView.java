/*
 * Draws the moving layer of the speed gauge, without any background fill. It shows a gradient arc
 * sweeping progress degrees from 165°, a translucent wedge behind it, a triangular pointer rotated
 * to the arc's end, a dot at that end, and the speed value with its unit centred on the middle.
 * setProgress() and setSpeed() only store values and call invalidate(). Every position that
 * depends on progress is recomputed in onDraw(). onSizeChanged() sets the centre, the bounds, the
 * pointer path and the wedge shader, so it must run before drawing shows anything in place.
 */
package com.quaronia.easywifi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class SpeedProgressView extends View {
    private Context context;

    private Paint progressPaint;
    private Paint dotPaint;
    private Paint valueTextPaint;
    private Paint unitTextPaint;
    private Paint pointerPaint;
    private Paint pointerShadowPaint;


    /**
     * Sweep of the arc in degrees, measured clockwise from startAngle. setProgress() stores it
     * without clamping.
     */
    private int progress = 0;                   // 进度数
    private int radius;
    private int dotRadius;
    private int startAngle;                     // 开始角度 顺时针 相对于x轴正向

    private RectF progressBounds;
    private RectF pointerBounds;
    private Path pointerPath;

    private int centerX;
    private int centerY;

    private float valueTextX;
    private float valueTextY;
    private float unitTextX;
    private float unitTextY;
    /**
     * These defaults are shown until setSpeed() is first called.
     */
    private String speedValueText = "1";
    private String speedUnitText = "MB/s";


    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Turns bytes per second into a short value and unit. For example, 1536 becomes "2" with
     * "KB/S".
     */
    public void setSpeed(float speedInBytes) {
        SpeedValue speedValue = SpeedValue.fromBytes(speedInBytes);
        this.speedValueText = speedValue.value;
        this.speedUnitText = speedValue.unit;
        invalidate();
    }

    public SpeedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * SweepGradient stops run from 0 to 1 clockwise from the positive x axis. So 0.45 is 162°,
     * just before the 165° start: the arc begins faint at 40% alpha and grows to full white at
     * (startAngle + progress) / 360, the arc's end. Example: progress 100 puts that stop at
     * 265/360, about 0.74.
     */
    private Shader getOuterShader() {
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY,
                new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x66FFFFFF, 0xFFFFFFFF},
                new float[]{0f, 0.2f, 0.45f, (float) (startAngle + progress) / 360});
        return sweepGradient;
    }

    /**
     * Uses the same stop layout at low alpha, but ends at 1. It depends only on the centre, so
     * onSizeChanged() sets it once per size.
     */
    private Shader getPointerArcShader() {
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY,
                new int[]{0x50FFFFFF, 0x50FFFFFF, 0x00FFFFFF, 0x50FFFFFF},
                new float[]{0f, 0.2f, 0.45f, 1f});
        return sweepGradient;
    }

    //初始化画笔
    public void initPaints() {
        // The 112dp radius equals the large arc radius in SpeedBgView.
        startAngle = 165;           //开始角度（顺时针方向相对于x正轴的绘制角度）
        radius = DensityUtil.dpToPx(context, 112);                //大弧半径
        dotRadius = DensityUtil.dpToPx(context, 7);

        //白色的圆弧
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        progressPaint.setStyle(Paint.Style.STROKE);  // 再描边
        progressPaint.setStrokeWidth(DensityUtil.dpToPx(context, 9));
        // At this point centerX and centerY are still 0. onDraw() sets a fresh shader before
        // drawing the arc.
        progressPaint.setShader(getOuterShader());
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //扇形的白色点
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        dotPaint.setStyle(Paint.Style.FILL);  // 设置实心
        dotPaint.setColor(0xFFFFFFFF);

        //速度值
        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        valueTextPaint.setColor(0xFF2195FF);
        valueTextPaint.setTextSize(DensityUtil.dpToPx(context, 36));//字体大小

        //速度单位
        unitTextPaint = new Paint();
        unitTextPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        unitTextPaint.setColor(0xFFC2C7CB);
        unitTextPaint.setTextSize(DensityUtil.dpToPx(context, 12));//字体大小


        //边界
        progressBounds = new RectF();

        //用此画笔画三角形指示箭头

        pointerBounds = new RectF();
        pointerPaint = new Paint();                 // 创建一个画笔
        pointerPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        pointerPaint.setColor(0xFFFFFFFF);
        pointerPaint.setStyle(Paint.Style.FILL);      // 先填充
        pointerPaint.setStrokeWidth(10);
        pointerPath = new Path();


        pointerShadowPaint = new Paint();
        pointerShadowPaint.setStyle(Paint.Style.FILL);
        pointerShadowPaint.setAntiAlias(true);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //progress
        progressPaint.setShader(getOuterShader());
        // The shader is rebuilt on every draw because its last stop follows progress.
        canvas.drawArc(progressBounds, startAngle, progress, false, progressPaint);

        //progress dots
        int y = (int) (Math.sin((startAngle + progress) * 3.141593 / 180) * radius);
        // Computes the arc's end point on the stroke's centre line, relative to the centre. The
        // dot is drawn there after adding centerX and centerY.
        int x = (int) (Math.cos((startAngle + progress) * 3.141593 / 180) * radius);

        //箭头部分的弧形渐变阴影
        canvas.drawArc(pointerBounds, startAngle, progress, true, pointerShadowPaint);


        //箭头扇形
        int rotateX = centerX;
        int rotateY = centerY;

        // The pointer path points at 180°, so rotating it by progress - 15 turns its tip to 165 +
        // progress, the arc's end. Example: progress 0 rotates by -15°, putting the tip at the
        // 165° start. save() and restore() keep the rotation off the dot and text drawn
        // afterwards.
        canvas.save();
        canvas.rotate(progress - 15, rotateX, rotateY);//旋转角度
        canvas.drawPath(pointerPath, pointerPaint);
        canvas.restore();

        //圆点
        canvas.drawCircle(x + centerX, y + centerY, dotRadius, dotPaint);

        // 绘制速率文字和单位
        float valueTextWidth = valueTextPaint.measureText(speedValueText, 0, speedValueText.length());
        // Both strings are centred horizontally on centerX. The value's baseline sits 8dp below
        // the centre.
        valueTextX = (int) (centerX - valueTextWidth / 2);
        valueTextY = centerY + DensityUtil.dpToPx(context, 8);

        float speedUnitWidth = unitTextPaint.measureText(speedUnitText, 0, speedUnitText.length());
        unitTextX = (int) (centerX - speedUnitWidth / 2);
        // ascent is negative, so the unit's baseline lies below the centre by the value font's
        // ascent height, under the large number.
        unitTextY = centerY - valueTextPaint.getFontMetrics().ascent;

        canvas.drawText(speedValueText, valueTextX, valueTextY, valueTextPaint);
        canvas.drawText(speedUnitText, unitTextX, unitTextY, unitTextPaint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = DensityUtil.dpToPx(context, 155);

        // 设置边界
        progressBounds.set(
                centerX - radius,   //left
                centerY - radius, //top
                centerX + radius,   //right,
                centerY + radius  //bottom
        );


        // The bounds are inset 3dp on each side. This puts the rim of the wedge, drawn with
        // useCenter true, under the 9dp progress stroke rather than outside it.
        pointerBounds.set(
                centerX - radius + DensityUtil.dpToPx(context, 3),   //left
                centerY - radius + DensityUtil.dpToPx(context, 3), //top
                centerX + radius - DensityUtil.dpToPx(context, 3),   //right,
                centerY + radius - DensityUtil.dpToPx(context, 3)  //bottom
        );

        // Builds a triangle with a 24dp vertical base through the centre and its tip to the left,
        // 22dp inside the radius, so it points at 180°. reset() first clears the path built for
        // the previous size.
        pointerPath.reset();
        pointerPath.moveTo(centerX, centerY - DensityUtil.dpToPx(context, 12));
        pointerPath.lineTo(centerX, centerY + DensityUtil.dpToPx(context, 12));
        pointerPath.lineTo(centerX - radius + DensityUtil.dpToPx(context, 22), centerY);
        pointerPath.close();

        //阴影
        pointerShadowPaint.setShader(getPointerArcShader());

    }

}
