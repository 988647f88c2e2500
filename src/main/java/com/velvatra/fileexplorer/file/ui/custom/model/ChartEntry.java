package com.velvatra.fileexplorer.file.ui.custom.model;

// class to draw item on the bar chart
public class ChartEntry {
    public int label;
    public int color;
    public int percent;
    public ChartEntry(int label, int color, int percent) {
        this.label = label;
        this.color = color;
        this.percent = percent;
    }

}
