/*
 * Maps vehicle class labels to short string ids, and getValueByKey turns an id back into its label
 * by a linear scan in declaration order.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆级别枚举管理类
 * <p/>
 */

public enum SCCarRankEnum {

    /**
     * Ids a00 and a0 differ only by the trailing digit and are matched whole, never by prefix.
     */
    CAR_RANK_MINIATURE("微型","a00"),
    CAR_RANK_SMALL("小型车","a0"),
    CAR_RANK_COMPACT("紧凑型","a"),
    CAR_RANK_MEDIUM("中型车","b"),
    CAR_RANK_LARGE("大型车","d"),
    CAR_RANK_SUV("SUV","suv"),
    CAR_RANK_MPV("MPV","mpv"),
    CAR_RANK_SPORTS_CAR("跑车","s"),
    CAR_RANK_PICKUP("皮卡","pk");

    private String rank;
    private String id;


    SCCarRankEnum(String rank,String id) {
        this.rank = rank;
        this.id = id;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Matching uses equals, so it is case-sensitive: "suv" returns "SUV" but "SUV" returns an
     * empty string. A null key skips the scan and also yields an empty string.
     */
    public static String getValueByKey(String key){
        if(key!=null){
            SCCarRankEnum[] values = SCCarRankEnum.values();
            for(SCCarRankEnum enums:values){
                if(enums.getId().equals(key)){
                    return enums.getRank();
                }
            }
        }
        return "";
    }
}
