/*
 * Enumerates vehicle energy types, each with a label and a code from 1 to 8, and maps a code to
 * its label through getValueByKey.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆能源类型枚举管理
 * <p/>

 */

public enum SCEnergyTypeEnum {

    ENERGY_TYPE_PETROL("汽油",1),
    ENERGY_TYPE_DIESEL("柴油",2),
    ENERGY_TYPE_OIL_ELECTRIC("油电混合",3),
    ENERGY_TYPE_ELECTRIC("纯电动",4),
    ENERGY_TYPE_HYDROGEN_FUEL_CELL("氢燃料电池",5),
    ENERGY_TYPE_PLUG_IN_HYBIRD("插电式混动",6),
    ENERGY_TYPE_ADD_PROGRAM("增程式",7),
    ENERGY_TYPE_GASOLINE_48V_LIGHT_MIX("汽油+48V轻混",8);

    private int index;

    private String style;

    SCEnergyTypeEnum(String style, int index) {
        this.index = index;
        this.style = style;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * The Integer key is checked for null first, then unboxed and compared with each constant's
     * index in declaration order. getValueByKey(6) returns "插电式混动", and 0 or 9 return an empty
     * string.
     */
    public static String getValueByKey(Integer key){
        if(key!=null){
            SCEnergyTypeEnum[] values = SCEnergyTypeEnum.values();
            for(SCEnergyTypeEnum enums:values){
                if(enums.getIndex()==key){
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
