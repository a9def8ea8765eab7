/* Stand-in for MPAndroidChart's LineChart: the values as a polyline, scaled to fill the view. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> values = new ArrayList<>();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF0000);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setValues(List<Integer> values) {
        this.values = new ArrayList<>(values);
        invalidate();
    }

    /**
     * Draws only the line, whereas MPAndroidChart's LineChart also draws axes, grid, legend and
     * description, and takes its data through setData.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = values.size();
        if (n < 2) {
            return;
        }
        int min = Collections.min(values);
        float inset = paint.getStrokeWidth() / 2;
        float dx = (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * inset) / (n - 1);
        float dy = (getHeight() - getPaddingTop() - getPaddingBottom() - 2 * inset) / Math.max(1, Collections.max(values) - min);
        Path path = new Path();
        path.moveTo(0, dy * (min - values.get(0)));
        for (int i = 1; i < n; i++) {
            path.lineTo(dx * i, dy * (min - values.get(i)));
        }
        path.offset(getPaddingLeft() + inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawPath(path, paint);
    }
}
