/*
 * Builds Glide image requests: null and relative paths become full URLs on the image host, and
 * each request carries a fixed Referer header.
 */
package com.fenrolia.sc.utils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class SCImageUrlUtils {

    public static GlideUrl getImgUrl(String url) {
        // A null url becomes "", which appendImageUrl turns into the image host followed by a lone
        // slash.
        if (url == null) {
            url = "";
        }
        return new GlideUrl(appendImageUrl(url), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.cars.example")
                .build());
    }

    public static String appendImageUrl(String url) {
        if (url == null) {
            return "";
        }
        // Any url starting with http, https included, passes unchanged; for other paths a slash is
        // added only when the path lacks one.
        if (url.startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            return "https://img.cars.example" + url;
        } else {
            return "https://img.cars.example/" + url;
        }
    }
}
