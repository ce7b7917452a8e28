/*
 * One row of a ranking. It holds the ranked item's id, name and logo, its count in itemNum, its
 * place in rankNum, and listType telling which of the five listed rankings it belongs to. There is
 * no logic, and the ints default to 0.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 联盟排行的一项
 */
public class SCRankingResponse implements Serializable {

    private Long itemId;
    private String itemName;
    private String itemLogo;
    /**
     * What itemNum counts follows listType: for example, listType 1 makes it member points and
     * listType 3 a partner car count.
     */
    private int itemNum;
    /**
     * Primitive int, so an absent rank reads 0 and looks the same as a rank of 0.
     */
    private int rankNum;
    /**
     * The five codes are listed only in this comment; no constant or check in this class enforces
     * them.
     */
    private int listType;//1 会员积分 2 组织积分 3 合伙车数量 4 组织车数量 5 组织存车量

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemLogo() {
        return itemLogo;
    }

    public void setItemLogo(String itemLogo) {
        this.itemLogo = itemLogo;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
