package com.fenrolia.sc.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 金额与里程的换算和格式化。金额在服务器上以元、里程以公里保存，界面上以万元、万公里输入和显示。
 */
public class NumberUtils {
    private static final BigDecimal WAN = new BigDecimal(10000);
    private static final BigDecimal YI = new BigDecimal(100000000);
    private static final Pattern NUMERIC = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * 万元文字转元，例如 "12.5" 为 125000。Text that is not a number throws NumberFormatException.
     */
    public static Integer forMultiply(String wan) {
        return new BigDecimal(wan.trim()).multiply(WAN).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * 同 forMultiply，结果为 long，用于可能超过 int 的金额
     */
    public static long forMultiplyLong(String wan) {
        return new BigDecimal(wan.trim()).multiply(WAN).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * 元转万元，最多两位小数并去掉末尾的 0，不带单位，例如 125000 为 "12.5"；null 为 ""。
     * The text is what forMultiply reads back.
     */
    public static String formatWanAmount(Number yuan) {
        return formatWanAmount(yuan, 2);
    }

    /**
     * 元转万元，最多 decimals 位小数（四舍五入）并去掉末尾的 0，不带单位；null 为 ""
     */
    public static String formatWanAmount(Number yuan, int decimals) {
        if (yuan == null) {
            return "";
        }
        return divide(yuan, WAN, decimals);
    }

    /**
     * 元转 "N万元"，例如 158000 为 "15.8万元"；0 为 "未定价"，null 为 ""
     */
    public static String formatWanYuanAmount(Number yuan) {
        if (yuan == null) {
            return "";
        }
        if (yuan.doubleValue() == 0) {
            return "未定价";
        }
        return formatWanAmount(yuan) + "万元";
    }

    /**
     * 公里转 "N万公里"，例如 35000 为 "3.5万公里"；null 为 ""
     */
    public static String formatWanKmAmount(Number km) {
        if (km == null) {
            return "";
        }
        return formatWanAmount(km) + "万公里";
    }

    /**
     * 金额带单位：不足 1 万为 "N元"，不足 1 亿为 "N万元"，否则 "N亿元"，最多 decimals 位小数；
     * null 为 ""
     */
    public static String formatWanAndBillionAmount(Number yuan, Integer decimals) {
        if (yuan == null) {
            return "";
        }
        int scale = decimals == null ? 2 : decimals;
        double abs = Math.abs(yuan.doubleValue());
        if (abs < 10000) {
            return divide(yuan, BigDecimal.ONE, scale) + "元";
        } else if (abs < 100000000) {
            return divide(yuan, WAN, scale) + "万元";
        }
        return divide(yuan, YI, scale) + "亿元";
    }

    /**
     * 固定 decimals 位小数（四舍五入），不分组，例如 (25.6, 1) 为 "25.6"，(12.5, 2) 为 "12.50"
     */
    public static String formatAmount(double amount, int decimals) {
        return new BigDecimal(String.valueOf(amount)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留 decimals 位小数，例如 (200, 2) 为 "200.00"
     */
    public static String getDecimals(double amount, int decimals) {
        return formatAmount(amount, decimals);
    }

    /**
     * 是否为非负数字文字，整数或小数，例如 "12"、"12.5"
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    private static String divide(Number value, BigDecimal divisor, int decimals) {
        BigDecimal result = new BigDecimal(value.toString()).divide(divisor, decimals, RoundingMode.HALF_UP);
        result = result.stripTrailingZeros();
        if (result.scale() < 0) {
            result = result.setScale(0);
        }
        return result.toPlainString();
    }
}
