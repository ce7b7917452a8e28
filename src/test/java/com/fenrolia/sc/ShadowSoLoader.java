package com.fenrolia.sc;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's native loader looks for the app's native library folder, which a JVM host has not got:
 * under Robolectric SoLoader loads nothing, and Fresco runs on its Java decoders.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
