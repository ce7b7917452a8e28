/*
 * Filters employees against a search string and marks the matched part of each name with an HTML
 * font tag in the sort keywords. matchText first tries the pinyin first letters of the name's
 * characters, then whole pinyin syllables, and returns how many leading characters matched. match
 * highlights that many characters, then also tries a case-insensitive substring of the full name,
 * which overrides the first highlight when both succeed. It adds the model to the list if either
 * way worked.
 */
package com.fenrolia.sc.utils;

import com.fenrolia.sc.model.SCEmployeeModel;

import java.util.List;

public class SCEmployeeSearchUtils {

    public static void match(List<SCEmployeeModel> filterDateList, SCEmployeeModel sortModel, String filterStr, CharacterParser characterParser) {
        int nFirstSize = 0;
        String fullName = sortModel.getFullname();
        String str1;//姓名全名
        str1 = fullName;
        nFirstSize = matchText(sortModel, filterStr, characterParser);
        boolean isAdd = false;
        if (nFirstSize != 0) {
            // nFirstSize counts name characters, one per pinyin syllable, so the first nFirstSize
            // characters are the matched ones.
            String strFirst = fullName.substring(0, nFirstSize);//姓名匹配到的部分
            String strLast = fullName.substring(nFirstSize);//姓名剩下的部分
            sortModel.setSortKeywords("<font color='#f05322'><b>" + strFirst + "</b>" + "</font>" + strLast);
            isAdd = true;
        }
        int nLocation = str1.toLowerCase().indexOf(filterStr.toLowerCase().toString());
        int nLength = filterStr.length();
        //匹配到关键字
        if (nLocation != -1) {
            String strPre = str1.substring(0, nLocation);
            String strSub = filterStr;
            // The highlighted text is filterStr as typed, not the name's own letters at that spot.
            String strNext = str1.substring(nLocation + nLength);
            sortModel.setSortKeywords(strPre + "<font color='#f05322'><b>" + strSub + "</b></font>" + strNext);
            isAdd = true;
        }
        if (isAdd) {
            // A model that matches both ways is still added only once.
            filterDateList.add(sortModel);
        }
    }

    public static int matchText(SCEmployeeModel sortModel, String filterStr, CharacterParser characterParser) {
        int nCount = 0;
        // Holds one pinyin syllable per character of the full name; each first letter is the first
        // character of its syllable.
        String[] strs = characterParser.getSellingArray(sortModel.getFullname());
        String[] firstLetters = new String[strs.length];
        for (int i = 0; i < strs.length; i++) {
            firstLetters[i] = strs[i].substring(0, 1);
        }
        int length = strs.length;
        String temp = filterStr;
        //按拼音首字母匹配
        if (filterStr.length() < 6 && filterStr.length() <= length) {
            tag0:
            for (int i = 0; i < length; i++) {
                String fl = firstLetters[i];
                if ("".equals(temp)) {
                    nCount = 0;
                }
                String compare = temp.substring(0, 1);
                if (!compare.startsWith(fl)) {
                    nCount = 0;
                    break;
                } else {
                    nCount += 1;
                    if (temp.length() > 1) {
                        temp = temp.substring(1, temp.length());
                    } else {
                        break tag0;
                    }
                }
            }
        } else {
            nCount = 0;
        }
        // Full-pinyin mode removes whole syllables from the front of the filter and may end on a
        // syllable prefix: "zhangs" consumes zhang, then matches the start of san, giving 2; "zhx"
        // gives 0.
        if (nCount == 0) {//按完整拼音匹配
            for (String s : strs) {
                // Stops once the filter is used up, so the filter "zhang" on its own gives 1.
                if ("".equals(filterStr)) {
                    break;
                }
                if (filterStr.startsWith(s)) {
                    nCount += 1; //match the first single chinese character
                    filterStr = filterStr.substring(s.length(), filterStr.length());
                } else {
                    if (s.startsWith(filterStr)) {
                        nCount += 1;
                        break;
                    } else {
                        nCount = 0;
                        break;
                    }
                }

            }
        }
        return nCount;
    }
}
