/*
 * Draws the static backdrop of a speed gauge: a solid background, a white centre disc, three
 * translucent concentric arcs, and five speed labels whose dots sit just outside the outermost
 * arc. initPaints() fixes all sizes and angles in dp during construction. onSizeChanged() derives
 * the centre and the arc bounds from the view width, and onDraw() only reads those fields. Angles
 * follow the canvas convention of degrees clockwise from the positive x axis with y pointing down.
 * So the 210° sweep starting at 165° opens at the bottom and runs from lower left, over the top,
 * to lower right.
 */
package com.quaronia.easywifi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaronia.easywifi.R;

public class SpeedBgView extends View {
    private Context context;
    private int centerX;
    private int centerY;
    private int startAngle; // 开始角度 顺时针 相对于x轴正向
    private int sweepAngle;  // 扫过角度
    private Paint centerPaint;
    private int centerRadius;
    private Paint smallArcPaint;
    private Paint mediumArcPaint;
    private Paint largeArcPaint;
    private Paint labelPaint;
    private int arcRadiusSmall;
    private int arcRadiusMedium;
    private int arcRadiusLarge;
    private RectF smallArcBounds;
    private RectF mediumArcBounds;
    private RectF largeArcBounds;
    private int backgroundColor;

    /**
     * Each entry in labelAngles belongs to the label at the same index and is its offset in
     * degrees from startAngle. For example, 0 puts "0K/s" at the arc's start and 210 puts "10M/s"
     * at its end.
     */
    private String[] labels;
    private int[] labelAngles;  // 相对于startAngle


    public SpeedBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = ContextCompat.getColor(context, R.color.main_color);
        labels = new String[]{"0K/s", "1M/s", "3M/s", "5M/s", "10M/s"};
        labelAngles = new int[]{0, 130, 155, 180, 210};

        this.context = context;
        initPaints();
    }

    /**
     * Does the same setup as the two-argument constructor. Both constructors must call
     * initPaints(), because onSizeChanged() calls set() on the RectF bounds that initPaints()
     * creates.
     */
    public SpeedBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundColor = ContextCompat.getColor(context, R.color.main_color);

        labels = new String[]{"0K/s", "1M/s", "3M/s", "5M/s", "10M/s"};
        labelAngles = new int[]{0, 130, 155, 180, 210};

        this.context = context;
        initPaints();
    }

    /**
     * 获取大圆弧外侧点的坐标
     *
     * @param offsetDeg 角度偏移
     * @return 点的坐标
     */
    private Point getPointOnArc(int offsetDeg) {
        // Returns a point on a circle 14dp beyond the large arc's radius, at startAngle plus the
        // offset. Example: offset 105 gives 270°, where sin is -1 and cos is about 0, so the point
        // lies straight above the centre at arcRadiusLarge plus 14dp.
        int y = (int) (Math.sin((startAngle + offsetDeg) * 3.141593 / 180) * (arcRadiusLarge + DensityUtil.dpToPx(context, 14)));
        int x = (int) (Math.cos((startAngle + offsetDeg) * 3.141593 / 180) * (arcRadiusLarge + DensityUtil.dpToPx(context, 14)));
        return new Point(x + centerX, y + centerY);
    }

    //初始化画笔
    public void initPaints() {
        // Both angles are passed straight to drawArc and to getPointOnArc. Labels therefore sit
        // beside the arc only while their offsets stay within 0 to sweepAngle.
        startAngle = 165; //开始角度（顺时针方向相对于x正轴的绘制角度）
        sweepAngle = 210;           //绘制总角度

        centerRadius = DensityUtil.dpToPx(context, 56);            //中心圆半径
        arcRadiusSmall = DensityUtil.dpToPx(context, 75);          //小弧半径
        arcRadiusMedium = DensityUtil.dpToPx(context, 90);         //中弧半径
        arcRadiusLarge = DensityUtil.dpToPx(context, 112);         //大弧半径


        //center
        //中心白圆画笔
        centerPaint = new Paint();                 // 创建一个画笔
        centerPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        centerPaint.setColor(0xFFFFFFFF);
        centerPaint.setStyle(Paint.Style.FILL);      // 先填充


        //三个半透明白色的圆弧
        //arc small
        smallArcPaint = new Paint();
        smallArcPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        smallArcPaint.setColor(0x42FFFFFF);
        smallArcPaint.setStyle(Paint.Style.STROKE);  // 再描边
        smallArcPaint.setStrokeWidth(DensityUtil.dpToPx(context, 1));

        //arc medium
        mediumArcPaint = new Paint(smallArcPaint);

        //arc large
        largeArcPaint = new Paint();
        largeArcPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        largeArcPaint.setColor(0x42FFFFFF);
        largeArcPaint.setStyle(Paint.Style.STROKE);  // 再描边
        largeArcPaint.setStrokeWidth(DensityUtil.dpToPx(context, 9));
        // Round caps extend each end of the 9dp stroke by half its width, so the thick arc ends in
        // rounded tips slightly past its start and end angles.
        largeArcPaint.setStrokeCap(Paint.Cap.ROUND);


        //labels
        labelPaint = new Paint();
        labelPaint.setColor(0xCCFFFFFF);
        labelPaint.setAntiAlias(true);            // 设置画笔的锯齿效果
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(DensityUtil.dpToPx(context, 10));

        //边界
        smallArcBounds = new RectF();
        mediumArcBounds = new RectF();
        largeArcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills the whole canvas first, so everything after it is drawn over the main colour.
        canvas.drawColor(backgroundColor);

        //中心白色点
        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);

        //弧（圆弧）布局的是内切矩形，半径在上面
        canvas.drawArc(smallArcBounds, startAngle, sweepAngle, false, smallArcPaint);
        canvas.drawArc(mediumArcBounds, startAngle, sweepAngle, false, mediumArcPaint);
        // Each call uses useCenter false, which gives an open stroke rather than a wedge.
        canvas.drawArc(largeArcBounds, startAngle, sweepAngle, false, largeArcPaint);

        int dotRadius;
        int textOffset;
        for (int i = 0; i < labels.length; i++) {
            Point pointOnArc = getPointOnArc(labelAngles[i]);
            //绘制圆点
            dotRadius = DensityUtil.dpToPx(context, 2);
            canvas.drawCircle(pointOnArc.x, pointOnArc.y, dotRadius, labelPaint);

            //绘制文字
            textOffset = (int) (-labelPaint.ascent() / 2);
            int textX, textY;
            // 105 is half of the 210° sweep, which is 270° overall, the top of the gauge. Earlier
            // offsets put the text left of its dot, right-aligned by subtracting the measured
            // width plus 6dp. Exactly 105 puts it above and to the right. Later offsets start the
            // text 6dp right of the dot.
            if (labelAngles[i] < 105) {   //文字在左边,默认居下
                textX = (pointOnArc.x - (int) labelPaint.measureText(labels[i])) - DensityUtil.dpToPx(context, 6);
                textY = (pointOnArc.y + textOffset) - DensityUtil.dpToPx(context, 0.5f);

            } else if (labelAngles[i] == 105) { //文字在上面
                textX = pointOnArc.x + DensityUtil.dpToPx(context, 6);
                textY = (int) (pointOnArc.y - largeArcPaint.getFontMetrics().bottom);

            } else {       //文字在右边,默认居下
                textX = pointOnArc.x + DensityUtil.dpToPx(context, 6);
                textY = (pointOnArc.y + textOffset) - DensityUtil.dpToPx(context, 0.5f);
            }

            canvas.drawText(labels[i], textX, textY, labelPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        // The centre is always 155dp from the top, whatever the height. SpeedProgressView computes
        // the same centre and uses a 112dp radius, equal to the large arc here.
        centerY = DensityUtil.dpToPx(context, 155);

        // 设置边界
        smallArcBounds.set(
                centerX - arcRadiusSmall,   //left
                centerY - arcRadiusSmall, //top
                centerX + arcRadiusSmall,   //right,
                centerY + arcRadiusSmall  //bottom
        );

        // drawArc fits each arc inside its rectangle, so every rectangle is a square of side twice
        // the radius, centred on the gauge centre.
        mediumArcBounds.set(
                centerX - arcRadiusMedium,   //left
                centerY - arcRadiusMedium, //top
                centerX + arcRadiusMedium,   //right,
                centerY + arcRadiusMedium  //bottom
        );

        largeArcBounds.set(
                centerX - arcRadiusLarge,   //left
                centerY - arcRadiusLarge, //top
                centerX + arcRadiusLarge,   //right,
                centerY + arcRadiusLarge  //bottom
        );
    }
}
