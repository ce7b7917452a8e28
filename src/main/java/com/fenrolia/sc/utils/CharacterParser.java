/*
 * Converts text to pinyin one char at a time through TinyPinyin's Pinyin class, either joined into
 * one string or as one array entry per char. getInstance returns one shared instance, which holds
 * no state.
 */
package com.fenrolia.sc.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 汉字转拼音（TinyPinyin），用于员工和品牌的字母索引与搜索。拼音一律小写；不是汉字的字符原样保留。
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 整个字符串的拼音，逐字连写，例如 "张三a" 为 "zhangsana"；null 为 ""
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(getCharSelling(chs.charAt(i)));
        }
        return buffer.toString();
    }

    /**
     * 每个字符一项的拼音，例如 "张三" 为 {"zhang", "san"}；null 为空数组
     */
    public String[] getSellingArray(String chs) {
        if (chs == null) {
            return new String[0];
        }
        // Index i of the result matches char i of the input, so a surrogate pair takes two
        // entries, each kept as it is.
        String[] result = new String[chs.length()];
        for (int i = 0; i < chs.length(); i++) {
            result[i] = getCharSelling(chs.charAt(i));
        }
        return result;
    }

    private String getCharSelling(char c) {
        if (Pinyin.isChinese(c)) {
            return Pinyin.toPinyin(c).toLowerCase();
        }
        return String.valueOf(c);
    }
}
