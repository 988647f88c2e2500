// Stand-in for Google's native-ad template view: a plain FrameLayout holding a NativeAdView (the
// template the layout gives it, else an empty one) and whatever native ad and styles it is given;
// it draws no template of its own.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {
    private NativeAdView nativeAdView;
    private NativeTemplateStyle styles;
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nativeAdView = new NativeAdView(context);
        addView(nativeAdView);
    }

    /** A NativeAdView the layout puts inside (the template with its asset views) replaces the empty one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != nativeAdView && child instanceof NativeAdView) {
                removeView(nativeAdView);
                nativeAdView = (NativeAdView) child;
                return;
            }
        }
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Only kept here; the real TemplateView applies the style to its views.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    /**
     * Only kept here; the real TemplateView fills its views from the ad and hands it to its
     * NativeAdView.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
