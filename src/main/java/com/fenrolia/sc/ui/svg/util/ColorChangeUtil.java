/*
 * Sets color, selection and member-count values on the provinces of a ChinaMapModel, matching
 * provinces by a substring of their id, and also holds a static table of province records.
 */
package com.fenrolia.sc.ui.svg.util;

import com.fenrolia.sc.model.SCAllianceModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.svg.model.ChinaMapModel;
import com.fenrolia.sc.ui.svg.model.ProvinceModel;
import com.fenrolia.sc.utils.StringUtils;

public class ColorChangeUtil {
	
	/**
	 * Each entry is a province name followed by four or six numeric fields, all joined with
	 * underscores.
	 */
	public static String[] province_datas = {"北京市_17.58_6.87_427_1435","天津市_7.29_11.75_376_1208",
		"河北省_-2.84_9.54_414_1090_431_1141", "山西省_26.53_60.18_331_934_370_937","内蒙古_-19.44_-16.02_576_1640_266_725",
		"山东省_-0.06_-0.04_404_1105_420_1149","辽宁省_-2.82_1.37_275_926_306_1105", "吉林省_-2.8_-1.91_221_664_274_853",
		"黑龙江_27.24_23.19_275_832_294_893", "上海市_-14.35_-6.65_288_965_345_1178","江苏省_-11.3_-6.26_407_1191_444_1293",
		"浙江省_18.97_-3.33_481_1038_521_1122","安徽省_-13.9_-9.1_411_1306_418_1332", "福建省_-34.11_-47.99_254_591_254_591", 
		"江西省_25.16_20.76_364_1075_367_1081", "河南省_10.46_13.25_292_887_308_929","湖北省_2.29_9.56_300_1062_308_1120", 
		"湖南省_-39.49_-31.74_171_694_161_689", "重庆市_-36.36_-24.38_167_735_187_840","四川省_-9.82_6.23_267_821_0_0",
		"广东省_-31.2_-33.13_250_705_256_719", "广西省_0_0_0_0_0_0","海南省_-22.71_-22.3_429_1171_469_1282", 
		"贵州省_18.03_23.46_173_446_0_0","云南省_-14.46_-0.55_277_684_83_236", "陕西省_5.31_0.35_481_1322_513_1405",
		"甘肃省_88.44_27.21_224_681_302_923","青海省_757.91_646.46_322_861_398_1085", "宁夏区_-27.58_-34.42_299_840_313_880", 
		"新疆区_-6.28_-5.69_175_454_301_1017", "西藏区_25.18_31.82_210_643_0_0","香港_0_0_0_0_0_0", "澳门_0_0_0_0_0_0","台湾_0_0_0_0_0_0"};
	
	//统一设置所有地图的颜色
	public static void setAllMapColors(ChinaMapModel mymap,int color){
		// Overwrites the color of every province, so any per-province coloring done before this
		// call is lost.
		for (ProvinceModel provincemodel : mymap.getProvinceslist()) {
			provincemodel.setColor(color);
		}
	}
	
	/**
	 * 设置单个province地图的颜色
	 * @param mymap
	 * @param alliance
	 * @param color
	 */
	public static void setProvinceMapColors(ChinaMapModel mymap,SCAllianceModel alliance,int color) {
		
		String province_id = String.valueOf(alliance.getProvinceId());
		if (StringUtils.isEmpty(province_id)) {
			return;
		}
		
		// Matching uses contains, so an id of 1 also matches provinces whose ids contain 1, such
		// as 11 or 21, and every match is colored and selected.
		for (ProvinceModel provincemodel : mymap.getProvinceslist()) {
			if (provincemodel.getId().contains(province_id)) {
				provincemodel.setColor(color);
				provincemodel.setSelect(true);
				// The number size is the sum of member counts over the alliance's unions, e.g.
				// unions of 3 and 5 members give 8; with null unions the earlier number stays.
				if (alliance.getUnions() != null) {
					int unionSize = 0;
					for (SCUnionModel union : alliance.getUnions()) {
						unionSize = unionSize + union.getMemberNum();
					}
					provincemodel.setNumberSize(unionSize);
				}
			}
		}
	}
	
	public static void setProvinceSelected(ChinaMapModel mymap,String provice){
		if (StringUtils.isEmpty(provice)) {
			return;
		}
		// Only sets selection to true; provinces selected earlier are never cleared here.
		for (ProvinceModel provincemodel : mymap.getProvinceslist()) {
			if (provincemodel.getId().contains(provice)) {
				provincemodel.setSelect(true);
			}
		}
	}

}
