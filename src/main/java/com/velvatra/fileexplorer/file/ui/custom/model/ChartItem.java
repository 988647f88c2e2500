/*
 * Built per entry by the chart's getAllData from its label and percent.
 */
package com.velvatra.fileexplorer.file.ui.custom.model;

public class ChartItem {
    public ChartItem(int label, float percent) {
    }
}
