/*
 * Abstract index bean that adds a pinyin string to BaseIndexTagBean and leaves getTarget() for
 * subclasses to implement.
 */
package com.fenrolia.sc.ui.brandselectbar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexTagBean implements IIndexTargetInterface {
    //汉字转拼音
    private String pyCity;

    public String getPyCity() {
        return pyCity;
    }

    public void setPyCity(String pyCity) {
        this.pyCity = pyCity;
    }
}
