/*
 * Draws a stacked horizontal bar: a rounded background in barColor, then one rounded
 * GradientDrawable segment per entry queued through addBar, placed left to right from the
 * last-added entry back to the first. onDraw does all the layout and stores the width used as
 * filledPercentage. addBar reads that value, so the cap it checks reflects the latest draw rather
 * than bars queued since.
 */
package com.velvatra.fileexplorer.file.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.ResourceIds;
import com.velvatra.fileexplorer.file.ui.custom.model.ChartEntry;
import com.velvatra.fileexplorer.file.ui.custom.model.ChartItem;
import com.velvatra.fileexplorer.file.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalBarChartView extends View {

    public int barColor;
    public float cornerRadius;
    public Paint paint;
    public RectF rectBounds;
    public Rect barRect;
    public int viewHeight;
    public int viewWidth;
    public List<ChartEntry> bars;
    public float filledPercentage;
    public Context context;
    /**
     * Radii are in GradientDrawable order (top-left, top-right, bottom-right, bottom-left, each an
     * x,y pair); the first-drawn segment rounds its left side at 12dp, the last-drawn its right
     * side.
     */
    public float[] firstCornerRadii;
    public float[] middleCornerRadii;
    public float[] lastCornerRadii;
    public GradientDrawable drawable;

    public HorizontalBarChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.dimenIds);
            cornerRadius = typedArray.getFloat(1, cornerRadius);
            // Index 0 is the background colour, falling back to default_bar_color.
            barColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.default_bar_color));
            typedArray.recycle();
        }

        rectBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        barRect = new Rect();
        bars = new ArrayList<>();
        float firstRectCornerRadius = DensityUtils.dpToPx(12);
        // cornerRadius is set to 12dp after the attribute read and feeds the background and the
        // outer corners below.
        cornerRadius = firstRectCornerRadius;
        firstCornerRadii   = new float[]{firstRectCornerRadius, firstRectCornerRadius, DensityUtils.dpToPx(8),DensityUtils.dpToPx(8),DensityUtils.dpToPx(8),DensityUtils.dpToPx(8), cornerRadius, cornerRadius };
        middleCornerRadii = new float[]{DensityUtils.dpToPx(8),DensityUtils.dpToPx(8),DensityUtils.dpToPx(8),DensityUtils.dpToPx(12),DensityUtils.dpToPx(8),DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8)};
        lastCornerRadii   = new float[]{DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), cornerRadius, cornerRadius, cornerRadius, cornerRadius, DensityUtils.dpToPx(8), DensityUtils.dpToPx(8) };
         drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        invalidate();
    }

    public void addBar(int title, float percentage, int color) {
        // Rejects a value above 100, or any bar once the last draw filled the width; the value is
        // truncated, so 33.9 is stored as 33.
        if(filledPercentage >= 100 || percentage > 100) return;
        ChartEntry bar = new ChartEntry(title, color,(int) percentage);
        bars.add(bar);
    }

    public List<ChartItem> getAllData() {
        List<ChartItem> chartItems = new ArrayList<>();
        for (ChartEntry bar : bars) {
            chartItems.add(new ChartItem(bar.label, bar.percent));
        }
        return chartItems;
    }

    public float getFilledPercentage() {
        return filledPercentage;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth  = getWidth();
        viewHeight = getHeight();

        // Draw background
        rectBounds.top    = 0f ;
        rectBounds.left   = 0f ;
        rectBounds.right  = viewWidth ;
        rectBounds.bottom = viewHeight ;

        paint.setColor(barColor);
        canvas.drawRoundRect(rectBounds, cornerRadius, cornerRadius, paint);

        int size = bars.size();
        int top = 0;
        int left = 0;
        float right = 0;
        boolean first = true;
        float moveLeftDelta = 0;

        // Each segment starts at x=0 on a canvas shifted right after every draw. At 1000px wide
        // with an overlap of 18.4px and entries [A, B at 30%], B spans 0..318 and the canvas
        // shifts 300. Then A spans 0..700, moveLeftDelta reaches 1000 and filledPercentage is 100.
        for (int i = size - 1; i >= 0; i--) {
            ChartEntry bar = bars.get(i);
            if(i > 0) {
                // Entries other than 0 get 2.3×8dp extra width so they run under the next segment;
                // that overlap is left out of moveLeftDelta and the shift.
                float minWidth = 2.3f * DensityUtils.dpToPx(8);
                float percentPixel = viewWidth * bar.percent / 100f;
                right = percentPixel + minWidth;
            } else {
                right = viewWidth - moveLeftDelta;
            }
            // A segment no wider than the overlap gains one pixel, so a 0% entry still shows.
            if(right <= 2.3f * DensityUtils.dpToPx(8)) {
                right += 1;
            }
            barRect.top    = top;
            barRect.left   = left;
            barRect.right  = (int) right;
            barRect.bottom = viewHeight;
            moveLeftDelta  += right - (i == 0 ? 0 : 2.3f * DensityUtils.dpToPx(8));
            // Later segments switch to the right-rounded radii only once the consumed width
            // reaches the view width, normally at entry 0, which fills the remainder.
            if(first) {
                drawable.setCornerRadii(firstCornerRadii);
                first = false;
            } else {
                if((int)moveLeftDelta < viewWidth) {
                    drawable.setCornerRadii(middleCornerRadii);
                } else {
                    drawable.setCornerRadii(lastCornerRadii);
                }
            }
            // On overrun, drawing stops and filledPercentage keeps its previous value.
            if((int)moveLeftDelta > viewWidth) return;
            drawable.setColor(bar.color);
            drawable.setBounds(barRect);
            drawable.draw(canvas);
            canvas.translate(i == 0 ? 0 : (right - 2.3f * DensityUtils.dpToPx(8)) , top);
        }
        filledPercentage = moveLeftDelta * 100 / viewWidth;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth  = w;
        viewHeight = h;

        invalidate();
    }

}
