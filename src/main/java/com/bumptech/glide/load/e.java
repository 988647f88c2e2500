package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Internal utility class for using {@link com.bumptech.glide.load.ImageHeaderParser}s internally. */
public final class e {
  /**
   * Returns the orientation for the image in the given stream or {@code UNKNOWN_ORIENTATION} (-1)
   * if orientation cannot be determined or the format is unrecognized.
   */
  public static int a(
    @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is,
    @NonNull ArrayPool byteArrayPool)
    throws IOException {
    // A null stream yields -1 without consulting any parser.
    if (is == null) {
      return -1;
    }

    // Parsers consume bytes, so the stream must support mark/reset; a non-markable stream is
    // wrapped in a buffering stream backed by the array pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Parsers may read up to this many bytes before reset; reading past the mark limit would make
    // reset fail.
    is.mark(5242880);

    // Parsers are tried in list order and the first result other than -1 wins, so order sets
    // priority.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        int orientation = parser.getOrientation(is, byteArrayPool);
        if (orientation != -1) {
          return orientation;
        }
      } finally {
        // Reset runs even when a parser throws or returns a result, so the next parser, or the
        // caller, starts at the mark.
        is.reset();
      }
    }

    return -1;
  }

  /**
   * Returns the mime type from the image file for the given stream or {@code UNKNOWN} if the type
   * cannot be determined or the format is unrecognized.
   */
  @NonNull
  public static ImageHeaderParser.ImageType b(
    @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is,
    @NonNull ArrayPool byteArrayPool)
    throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // Same wrapping as for orientation: every parser must be able to rewind to the mark.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    is.mark(5242880);
    // The first parser that reports a type other than UNKNOWN decides; an empty list gives
    // UNKNOWN.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        is.reset();
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /** Returns the mime type of the image in the given buffer or {@code UNKNOWN} if it is unrecognized. */
  @NonNull
  public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer)
    throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // No mark or reset here, so each parser must leave the buffer position usable for the next
    // one.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = parser.getType(buffer);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
