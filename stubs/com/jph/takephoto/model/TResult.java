package com.jph.takephoto.model;

/**
 * Replaces TResult of the TakePhoto library (com.jph, not served by any registry).
 * The outcome handed to TakeResultListener: the picture taken or picked.
 */
public class TResult {

    private TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
