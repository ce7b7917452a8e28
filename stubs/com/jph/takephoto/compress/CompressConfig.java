package com.jph.takephoto.compress;

/**
 * Replaces CompressConfig of the TakePhoto library (com.jph, not served by any registry).
 * The app only declares fields of this type and never turns compression on, so it holds nothing.
 */
public class CompressConfig {
}
