/*
 * Pairs an Android ImageView and TextView with a type string, so code holding several such pairs
 * can pick the views for a given type. The class is not Serializable and keeps references to live
 * views. The constructor stores all three arguments as given, with no null checks.
 */
package com.fenrolia.sc.model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 海报上可换图的 ImageView 与它的类型（unionPic/middlePic/QRCODE）
 */
public class SCImageViewTypeModel {

    private ImageView imageView;
    private TextView textView;
    private String type;

    public SCImageViewTypeModel(ImageView imageView, TextView textView, String type) {
        this.imageView = imageView;
        this.textView = textView;
        this.type = type;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
