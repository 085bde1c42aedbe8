// Small working replacement for the AnimatedCircleLoadingView library, which no registry serves: a
// ring that fills to the percent it is given, with that percent written in its middle.
package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedCircleLoadingView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent = 0;
    private boolean finished = false;

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    /**
     * Starts the ring afresh at 0.
     */
    public void resetLoading() {
        finished = false;
        setPercent(0);
    }

    /**
     * Shows the ring finished: full, in the finished colour.
     */
    public void stopOk() {
        finished = true;
        setPercent(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(finished ? Color.parseColor("#43A047") : Color.parseColor("#1E88E5"));
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, ringPaint);
        textPaint.setTextSize(oval.height() / 5);
        textPaint.setColor(ringPaint.getColor());
        canvas.drawText(percent + " %", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
