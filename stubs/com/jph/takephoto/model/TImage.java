package com.jph.takephoto.model;

/**
 * Replaces TImage of the TakePhoto library (com.jph, not served by any registry).
 * One picture taken or picked: the path of its file.
 */
public class TImage {

    private String originalPath;

    private TImage(String path) {
        this.originalPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
