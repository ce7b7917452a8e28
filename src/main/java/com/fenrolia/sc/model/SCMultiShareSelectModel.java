/*
 * One image choice in a multi-image share picker. The only constructor takes url, select and local
 * together, so every instance starts with all three set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 多图分享选择的一项
 */
public class SCMultiShareSelectModel implements Serializable {

    private String url;
    /**
     * select and local are primitive booleans and stay false unless set.
     */
    private boolean select;
    private boolean local;//是否本地图片

    /**
     * Stores the three arguments as given, with no checks on url.
     */
    public SCMultiShareSelectModel(String url, boolean select, boolean local) {
        this.url = url;
        this.select = select;
        this.local = local;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
