package com.github.luben.zstd;

/**
 * The only pool implementation here. Compressing streams in d use its shared instance.
 */
public class b implements a {

    // Shared instance used as the default pool
    public static final a a = new b();
}
