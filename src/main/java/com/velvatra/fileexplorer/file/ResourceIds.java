/*
 * Holds two fixed integer id arrays: attributeIds with fourteen entries and dimenIds with two.
 */
package com.velvatra.fileexplorer.file;

public final class ResourceIds {
  public static final int[] attributeIds = {
    2130968619, 2130968620, 2130968666, 2130968667, 2130968706, 2130969357, 2130969358,
    2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969651, 2130969671
  };

  public static final int[] dimenIds = {
    2130969026, 2130969027
  };
}
