package com.fenrolia.sc.config;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-app links of banners, messages and deep links: "app:page?key=value…" (or "app://page?…").
 * appUrl maps the page to what opens it: a fragment class name for CommonActivity, or one of the
 * page keys the callers handle themselves (homePage, unionPage, agent, membervipbuy,
 * membervipintroduce, rn). The query values become the page's arguments.
 */
public class SCBannerUrlConfig {

    /**
     * By name, as the callers open it with Class.forName.
     */
    private static final String CAR_DETAIL = "com.fenrolia.sc.ui.cardetail.CarDetailFragment";

    private static final Map<String, String> pages = new HashMap<>();

    static {
        pages.put("homePage", "homePage");
        pages.put("unionPage", "unionPage");
        pages.put("agent", "agent");
        pages.put("membervipbuy", "membervipbuy");
        pages.put("membervipintroduce", "membervipintroduce");
        // React Native pages
        pages.put("courseDetail", "rn");
        pages.put("lecturerDetail", "rn");
        pages.put("courseVideoPlay", "rn");
        // 车辆详情：联盟车辆 / 在售车辆，carFrom 由调用处按页面区分
        pages.put("unionCarDetail", CAR_DETAIL);
        pages.put("stockCarDetail", CAR_DETAIL);
    }

    /**
     * 链接对应的页面，不认识的链接返回 null
     */
    public static String appUrl(String url) {
        if (url == null) {
            return null;
        }
        String page = url;
        int queryStart = page.indexOf('?');
        if (queryStart >= 0) {
            page = page.substring(0, queryStart);
        }
        if (page.startsWith("app:")) {
            page = page.substring("app:".length());
        }
        while (page.startsWith("/")) {
            page = page.substring(1);
        }
        while (page.endsWith("/")) {
            page = page.substring(0, page.length() - 1);
        }
        return pages.get(page);
    }

    /**
     * 链接 "?" 之后的参数，值转为 Long，不是数字的值为 null；没有 "?" 时为空
     */
    public static Map<String, Long> URLRequest(String url) {
        Map<String, Long> map = new LinkedHashMap<>();
        if (url == null || url.indexOf('?') < 0) {
            return map;
        }
        for (Map.Entry<String, String> entry : parse(url.substring(url.indexOf('?') + 1)).entrySet()) {
            map.put(entry.getKey(), toLong(entry.getValue()));
        }
        return map;
    }

    /**
     * 链接或参数串（"a=1&b=2"）的参数，只取数字的值
     */
    public static Map<String, Long> URLRequest2(String url) {
        Map<String, Long> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : URLRequestString2(url).entrySet()) {
            Long value = toLong(entry.getValue());
            if (value != null) {
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }

    /**
     * 链接或参数串（"a=1&b=2"）的参数，值为解码后的文字
     */
    public static Map<String, String> URLRequestString2(String url) {
        if (url == null) {
            return new LinkedHashMap<>();
        }
        int queryStart = url.indexOf('?');
        return parse(queryStart >= 0 ? url.substring(queryStart + 1) : url);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // A part without "=" is not a parameter (e.g. the page of "app:page").
            if (eq <= 0) {
                continue;
            }
            map.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static Long toLong(String value) {
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
