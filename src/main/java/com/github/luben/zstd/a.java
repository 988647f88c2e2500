package com.github.luben.zstd;

// Pool type handed to ZstdOutputStreamNoFinalizer
public interface a {}
