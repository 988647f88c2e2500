/*
 * One Comparator class serves three unrelated orderings, chosen by the int kind given at
 * construction. compare casts both arguments to the type that ordering expects and forwards them
 * to a static helper in another class.
 */
package com.google.android.exoplayer2.metadata.mp4;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import java.util.Comparator;

public final class a implements Comparator {

    /**
     * Shared instances for kinds 0, 1 and 2; the kind is their only state.
     */
    public static final a b = new a(0);

    public static final a c = new a(1);

    public static final a d = new a(2);

    public final int a;

    public a(int kind) {
        this.a = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.a) {
            case 0:
                result = SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
                return result;
            case 1:
                result = DefaultTrackSelector.b((Integer) obj, (Integer) obj2);
                return result;
            // Every kind other than 0 or 1 lands here, so any unknown kind compares CacheSpans;
            // arguments of the wrong type throw ClassCastException.
            default:
                result = LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
                return result;
        }
    }
}
