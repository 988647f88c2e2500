package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

/** A collection of options and their values. */
public final class h implements Key {
  /**
   * Keys are options and values are their settings; map equality and hash carry this object's
   * equality and cache-key identity.
   */
  public final ArrayMap<Option<?>, Object> b = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();


  @SuppressWarnings("unchecked")
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Each entry feeds the digest in map order, so two equal option sets must iterate alike to
    // produce the same key.
    for (int i = 0; i < b.size(); i++) {
      Option option = b.keyAt(i);
      Object value = b.valueAt(i);
      // The option computes its key bytes on first use and caches them itself.
      option.update(value, messageDigest);
    }
  }


  /**
   * Returns the value for the given option if one exists in this object, or the default value of
   * the given option.
   *
   * @param option The option to use.
   * @param <T> The type of the data.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public <T> T c(@NonNull Option<T> option) {
    // containsKey is checked rather than a null result, so an explicitly stored null overrides the
    // default.
    return b.containsKey(option) ? (T) b.get(option) : option.getDefaultValue();
  }

  /** Adds all the options in the given object to this one. */
  public void d(@NonNull h other) {
    // Entries from the other object replace existing values for the same option.
    b.putAll((SimpleArrayMap<Option<?>, Object>) other.b);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof h) {
      h other = (h) o;
      return b.equals(other.b);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + b + '}';
  }
}
