/*
 * Bundles five unrelated comparisons behind one Comparator type and picks one by the integer id
 * held in each instance, forwarding both arguments to a static method of another class. The shared
 * instances b through f carry ids 0 to 4, so a caller chooses a comparison by choosing an
 * instance. compare casts its arguments to the types the chosen comparison expects, so passing
 * other types fails with a ClassCastException.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class a implements Comparator {
    // Selects which comparison this instance performs.
    public final int a;
    public static final a b = new a(0);
    public static final a c = new a(1);
    public static final a d = new a(2);
    public static final a e = new a(3);
    public static final a f = new a(4);

    public a(int id) {
        this.a = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch (this.a) {
            case 0:
                return BaseUrlExclusionList.a((BaseUrl) o1, (BaseUrl) o2);
            case 1:
                return BaseTrackSelection.a((Format) o1, (Format) o2);
            case 2:
                return SessionReportingCoordinator.b((CrashlyticsReport.CustomAttribute) o1, (CrashlyticsReport.CustomAttribute) o2);
            case 3:
                return CrashlyticsReportPersistence.a((File) o1, (File) o2);
            default:
                // Id 4 and every id outside 0 to 3 end up here, so both arguments are compared as
                // files.
                return CrashlyticsReportPersistence.c((File) o1, (File) o2);
        }
    }
}
