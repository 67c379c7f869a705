// Stand-in for the progress wheel view of a library not served here: a rim, an arc of
// setPercentage degrees (355 for a full wheel), the step-count text and the definition text below it.
package com.app.progresviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String stepCountText = "";
    private String defText = "";
    private int percentage;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.LTGRAY);
        arcPaint.set(rimPaint);
        arcPaint.setColor(Color.rgb(46, 125, 50));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public void setStepCountText(String text) {
        stepCountText = text;
        invalidate();
    }

    public String getStepCountText() {
        return stepCountText;
    }

    public void setDefText(String text) {
        defText = text;
        invalidate();
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = rimPaint.getStrokeWidth();
        RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, -90, percentage, false, arcPaint);
        canvas.drawText(stepCountText, getWidth() / 2f, getHeight() / 2f, textPaint);
        canvas.drawText(defText, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() * 1.2f, textPaint);
    }
}
