/*
 * Keeps two most-recent-first lists of search keywords, one for general and one for order
 * searches. addKeyWord and addOrderKeyWord apply the same rule to their own list: an existing
 * entry moves to the front, and a new entry goes to the front with the eleventh entry dropped.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

public class SCSearchHistoryModel implements Serializable {
    //关键词
    private List<String> keywords;
    private List<String> orderKeyWords;

    /**
     * Both lists are stored as passed and later changed in place, so they must be non-null and
     * mutable. An immutable list makes add or remove throw UnsupportedOperationException.
     */
    public SCSearchHistoryModel(List<String> keywords, List<String> orderKeyWords) {
        this.keywords = keywords;
        this.orderKeyWords = orderKeyWords;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getOrderKeyWords() {
        return orderKeyWords;
    }

    public void setOrderKeyWords(List<String> orderKeyWords) {
        this.orderKeyWords = orderKeyWords;
    }

    //添加关键词
    public void addKeyWord(String keyword) {
        // A keyword already present moves to the front and the size stays the same. For example,
        // [a, b, c] plus b gives [b, a, c], returning before any trim.
        for (int i = 0; i < keywords.size(); i++) {
            if (keywords.get(i).equals(keyword)) {
                keywords.remove(i);
                keywords.add(0, keyword);
                return;
            }
        }
        keywords.add(0, keyword);
        // A new keyword makes a full list one too long, so removing index 10 drops the oldest
        // entry. For example, ten entries plus x gives eleven, and the last one is cut. Only one
        // entry is removed, so the cap of ten holds only if the list held at most ten before.
        if (keywords.size() > 10) {
            keywords.remove(10);
        }
    }

    //添加关键词
    public void addOrderKeyWord(String keyword) {
        // Applies the same move-to-front and single-trim rule as addKeyWord, but to orderKeyWords.
        for (int i = 0; i < orderKeyWords.size(); i++) {
            if (orderKeyWords.get(i).equals(keyword)) {
                orderKeyWords.remove(i);
                orderKeyWords.add(0, keyword);
                return;
            }
        }
        orderKeyWords.add(0, keyword);
        if (orderKeyWords.size() > 10) {
            orderKeyWords.remove(10);
        }
    }
}
