/*
 * Keeps a context and a LineChart. initChart applies the primary colour to the line, and setData
 * passes integer values straight to the chart.
 */
package com.heartrate.app.common.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.telneno.q7k.jwp.R;

import java.util.List;

/**
 * Sets up DetailActivity's heart-rate line chart and hands it the values to draw.
 */
public class ChartHelper {
    private final Context context;
    private final LineChart lineChart;

    public ChartHelper(Context context, LineChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;
    }

    /**
     * The chart's look: a line in the primary colour.
     */
    public void initChart() {
        lineChart.setLineColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Hands the list to the chart unchanged; no scaling or filtering happens here.
     */
    public void setData(List<Integer> values) {
        lineChart.setValues(values);
    }
}
