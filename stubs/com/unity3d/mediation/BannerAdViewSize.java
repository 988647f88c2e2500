// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.BannerAdViewSize, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

/** A banner's size in dp. */
public class BannerAdViewSize {
    public final int width;
    public final int height;

    public BannerAdViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
