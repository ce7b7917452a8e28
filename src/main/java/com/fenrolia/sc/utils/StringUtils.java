/*
 * String helpers used across the app: null and empty checks, joining, masking phone numbers,
 * validating phone and ID numbers, converting dates and fen amounts for display, and building
 * SpannableStrings. The styling methods chain: each starts from a simpler one and adds one more
 * span over the same first match of part, found again by setSpan, so color, size, bold,
 * strikethrough and font all cover one range.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.fonts.FontsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、拼接、脱敏、校验，以及局部改变文字样式（颜色、大小、粗体、删除线、数字字体）。
 * The modify* methods style the first occurrence of part inside str; a part that is empty or not
 * found leaves the text unstyled. Sizes are in dp.
 */
public class StringUtils {
    /**
     * Eleven digits: 1, then 3 to 9, then nine more; spaces, dashes or a +86 prefix fail the
     * match.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    /**
     * Weights for the first 17 digits of an 18-digit ID; the weighted sum mod 11 picks the
     * expected last character from ID_CARD_CHECK.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * 列表缩略图的图片处理样式，同首页 banner 的 "?x-oss-process=style/w780" 写法
     */
    private static final String LIST_PIC_STYLE = "?x-oss-process=style/w390";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 空值显示 "-"
     */
    public static String nullToDef(Object obj) {
        // toString() is checked as well, so an object that prints as empty also shows "-".
        if (obj == null || obj.toString().length() == 0) {
            return "-";
        }
        return obj.toString();
    }

    /**
     * 依次拼接各段，null 跳过，例如 ("广东省", null, "广州市") 为 "广东省广州市"
     */
    public static String addString(String... strs) {
        StringBuilder builder = new StringBuilder();
        if (strs != null) {
            for (String str : strs) {
                if (str != null) {
                    builder.append(str);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 用 separator 连接各项，例如 (["12期", "24期"], "、") 为 "12期、24期"；null 或空列表为 ""
     */
    public static String listToString(List<?> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The separator goes only between items, never before the first; null items print
                // as "null" through append.
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * 手机号脱敏：保留前 3 位和后 4 位，例如 "13812345678" 为 "138****5678"；7 位以下原样返回
     */
    public static String blurString(String str) {
        // At length 7 the loop runs from 3 to 2, adds no stars and returns the text unchanged;
        // each character beyond 7 adds one star, so 11 digits get four.
        if (str == null || str.length() < 7) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str.substring(0, 3));
        for (int i = 3; i < str.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(str.substring(str.length() - 4));
        return builder.toString();
    }

    /**
     * 列表用的车辆缩略图地址：加上列表图片样式，已带图片处理参数的不变；空地址原样返回
     */
    public static String getListCarPic(String url) {
        // An address that already carries an image processing parameter is left as is, so a second
        // style is never appended.
        if (isEmpty(url) || url.contains("?x-oss-process")) {
            return url;
        }
        return url + LIST_PIC_STYLE;
    }

    /**
     * 11 位大陆手机号，1 开头、第二位 3-9
     */
    public static boolean isPhoneNumbValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 身份证号：18 位校验出生日期和末位校验码，15 位（旧号）只校验出生日期
     */
    public static boolean isIdCardValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            // Old 15-digit numbers hold a two-digit year at indexes 6 to 11; prefixing "19" turns
            // that into the same eight-character form checked for 18-digit numbers.
            return isValidBirthday("19" + idCard.substring(6, 12));
        }
        // The 18-digit form carries the birth date at indexes 6 to 13.
        if (!ID_CARD_18.matcher(idCard).matches() || !isValidBirthday(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern above guarantees the first 17 characters are digits, so subtracting '0'
            // yields each one's value.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // A sum of 200 gives index 200 % 11 = 2, so the last character must be 'X'; a lower-case
        // 'x' passes through toUpperCase.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(DateUtils.DATE_FORMAT_YYYYMMDD);
        // Non-lenient parsing rejects impossible dates such as a 13th month instead of rolling
        // them into the next year.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // A birth date later than now fails.
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 日期转 "yyyy年MM月"，例如 "2019-05-01" 为 "2019年05月"；空值或不是日期时为 ""
     */
    public static String modifyYearMonth(String date) {
        if (isEmpty(date)) {
            return "";
        }
        Date d = DateUtils.formatD(date, DateUtils.DATE_FORMAT_YYYY_MM);
        return d == null ? "" : DateUtils.getYYYYMMHan().format(d);
    }

    /**
     * 分转元，两位小数，例如 "12345" 为 "123.45"；空值为 "0.00"
     */
    public static String moneyToShow(String fen) {
        if (isEmpty(fen)) {
            return "0.00";
        }
        // movePointLeft(2) divides by 100 exactly: "12345" becomes 123.45 and "5" becomes 0.05;
        // text that is not a number throws NumberFormatException.
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 多选分享的已选数量，数字为红色，例如 "已选3辆"
     */
    public static SpannableString setSelectTxt(Context context, int num) {
        String numStr = String.valueOf(num);
        // The count is styled through its first occurrence, which is always the count itself
        // because the prefix holds no digits.
        return modifyStrColor("已选" + numStr + "辆", numStr, ResourceUtils.getColor(context, R.color.text_red));
    }

    public static SpannableString modifyStrColor(String str, String part, int color) {
        SpannableString spannable = new SpannableString(str);
        setSpan(spannable, part, new ForegroundColorSpan(color));
        return spannable;
    }

    public static SpannableString modifyStrSize(String str, String part, int size) {
        SpannableString spannable = new SpannableString(str);
        // The true flag makes size a dp value, scaled by screen density.
        setSpan(spannable, part, new AbsoluteSizeSpan(size, true));
        return spannable;
    }

    public static SpannableString modifyStrBoldSize(String str, String part, int size) {
        SpannableString spannable = modifyStrSize(str, part, size);
        // Bold is added over the same range that modifyStrSize sized.
        setSpan(spannable, part, new StyleSpan(Typeface.BOLD));
        return spannable;
    }

    public static SpannableString modifyStrBoldSizeColor(String str, String part, int size, int color) {
        SpannableString spannable = modifyStrBoldSize(str, part, size);
        setSpan(spannable, part, new ForegroundColorSpan(color));
        return spannable;
    }

    public static SpannableString modifyStrSizeAndColor(String str, String part, int size, int color) {
        return modifyStrSizeAndColor(str, part, size, color, false);
    }

    /**
     * @param isBold 是否同时加粗
     */
    public static SpannableString modifyStrSizeAndColor(String str, String part, int size, int color, boolean isBold) {
        SpannableString spannable = modifyStrSize(str, part, size);
        setSpan(spannable, part, new ForegroundColorSpan(color));
        if (isBold) {
            setSpan(spannable, part, new StyleSpan(Typeface.BOLD));
        }
        return spannable;
    }

    /**
     * part 加删除线并改颜色
     */
    public static SpannableString addStrikThrough(String str, String part, int color) {
        SpannableString spannable = modifyStrColor(str, part, color);
        setSpan(spannable, part, new StrikethroughSpan());
        return spannable;
    }

    /**
     * part 改颜色，并把文字中的 "图" 换成联盟成员图标
     */
    public static SpannableString modifyStrColorAndImg(Context context, String str, String part, int color) {
        SpannableString spannable = modifyStrColor(str, part, color);
        // Only the first "图" is replaced; the character stays in the text and the ImageSpan draws
        // the icon in its place at 14dp square.
        int index = str.indexOf("图");
        if (index >= 0) {
            Drawable drawable = ResourceUtils.getDrawable(context, R.mipmap.icon_union_member);
            // If the drawable cannot be loaded, the character is left showing.
            if (drawable != null) {
                int size = ResourceUtils.dipToPx(context, 14);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 整段文字使用数字字体
     */
    public static SpannableString modifyTypefaceFonts(Context context, String str) {
        SpannableString spannable = new SpannableString(str);
        // The whole str is passed as part, so the span covers everything; an empty str gets no
        // span.
        setSpan(spannable, str, new FontSpan(FontsUtil.getInstance(context).getTypeface()));
        return spannable;
    }

    /**
     * part 使用数字字体，并改大小和颜色
     */
    public static SpannableString modifyTypefaceFonts(Context context, String str, String part, int size, int color) {
        SpannableString spannable = modifyStrSizeAndColor(str, part, size, color, false);
        setSpan(spannable, part, new FontSpan(FontsUtil.getInstance(context).getTypeface()));
        return spannable;
    }

    private static void setSpan(SpannableString spannable, String part, Object span) {
        if (isEmpty(part)) {
            return;
        }
        // indexOf finds the first match only, so later repeats of part stay unstyled and a part
        // absent from str adds nothing.
        int start = spannable.toString().indexOf(part);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
            spannable.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Applies a Typeface object (TypefaceSpan takes one only from API 28).
     */
    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            apply(tp);
        }

        /**
         * Setting the typeface in updateMeasureState as well keeps measured widths in step with
         * the drawn glyphs.
         */
        @Override
        public void updateMeasureState(TextPaint tp) {
            apply(tp);
        }

        private void apply(Paint paint) {
            // A null typeface leaves the paint's own font in place.
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
        }
    }
}
