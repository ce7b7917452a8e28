/*
 * Looks up province, city and district names by numeric id in the bundled city.json asset, parsing
 * the whole file into province models through parseData. The static lookups re-read and re-parse
 * the asset on every call and keep nothing between calls, so they do not use the list the
 * constructor builds. Each lookup scans provinces, then the matching province's cities, then that
 * city's districts. Any id that is not found adds an empty string to the result. The composite
 * lookups keep a municipality-style name from being doubled when the city name already starts with
 * the province name.
 */
package com.fenrolia.sc.utils;

import com.google.gson.Gson;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 省市转化工具类
 */

public class SCProvinceJsonUtils {
    ArrayList<SCProvinceModel> jsonBean;
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();
    String JsonData;
    /**
     * Reads and parses city.json once into jsonBean when an instance is created; the static
     * methods below do not read this field.
     */
    public SCProvinceJsonUtils(){
        //获取 city.json 文件数据
         JsonData = new GetJsonDataUtil().getJson(SCApplication.getApplication(), "city.json");
        jsonBean = parseData(JsonData);//解析出来的数据
    }

    /**
     * Returns the name of the first province whose id matches. Returns "" for a null id, an
     * unknown id, or an asset that fails to parse.
     */
    public static String getProvince(Integer ProvinceId){
        if (ProvinceId != null) {
            String j = new GetJsonDataUtil().getJson(SCApplication.getApplication(), "city.json");
            ArrayList<SCProvinceModel> jsonBean = parseData(j);//解析出来的数据
            for (SCProvinceModel provinceModel:jsonBean
                    ) {
                if (provinceModel.getId() == ProvinceId) {
                    return provinceModel.getName();
                }
            }
        }
        return "";
    }

    /**
     * Builds a "province+city" label. The province name is filled in even when cityId is null or
     * matches no city, so the label can be the province alone.
     */
    public static String getProvinceAndCity(Integer ProvinceId,Integer cityId){
        String province  = "";
        String city  = "";
        if (ProvinceId != null) {

            ArrayList<SCProvinceModel> jsonBean = new ArrayList<>();
            String j = new GetJsonDataUtil().getJson(SCApplication.getApplication(), "city.json");
            jsonBean = parseData(j);//解析出来的数据
            for (SCProvinceModel provinceModel:jsonBean
                    ) {
                if (provinceModel.getId() == ProvinceId) {
                    province = provinceModel.getName();
                    if (cityId != null) {
                        for (int i = 0; i < provinceModel.getSubAreas().size(); i++) {
                            if (provinceModel.getSubAreas().get(i).getId() == cityId){
                                city = provinceModel.getSubAreas().get(i).getName();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // A province name that is a prefix of the city name is dropped: province "北京" with city
        // "北京市" gives "北京市", while "广东" with "广州" gives "广东广州". An empty city fails the length
        // test, so the province alone is returned.
        return province.length()<=city.length() && province.equals(city.substring(0,province.length()))?city:province+city;
    }

    /**
     * Unlike getProvinceAndCity, returns only the city name: "" when the province matches but the
     * city does not, and also "" when the province is not found.
     */
    public static String getCity(Integer ProvinceId,Integer cityId){
        String province  = "";
        String city  = "";
        if (ProvinceId != null) {
            ArrayList<SCProvinceModel> jsonBean = new ArrayList<>();
            String j = new GetJsonDataUtil().getJson(SCApplication.getApplication(), "city.json");
            jsonBean = parseData(j);//解析出来的数据
            for (SCProvinceModel provinceModel:jsonBean
                    ) {
                if (provinceModel.getId() == ProvinceId) {
                    province = provinceModel.getName();
                    if (cityId != null) {
                        for (int i = 0; i < provinceModel.getSubAreas().size(); i++) {
                            if (provinceModel.getSubAreas().get(i).getId() == cityId){
                                city = provinceModel.getSubAreas().get(i).getName();
                                return city;
                            }
                        }
                    }
                    return city;
                }
            }
        }
        return "";
    }

    /**
     * Three-level variant that appends the district name to the province and city label.
     */
    public static String getProvinceAndCity(Integer ProvinceId,Integer cityId,Integer areaId){
        String province  = "";
        String city  = "";
        String area  = "";
        if (ProvinceId != null) {
            ArrayList<SCProvinceModel> jsonBean = new ArrayList<>();
            String j = new GetJsonDataUtil().getJson(SCApplication.getApplication(), "city.json");
            jsonBean = parseData(j);//解析出来的数据
            for (SCProvinceModel provinceModel:jsonBean
                    ) {
                if (provinceModel.getId() == ProvinceId) {
                    province = provinceModel.getName();
                    for (int i = 0; i < provinceModel.getSubAreas().size(); i++) {
                        if (cityId == provinceModel.getSubAreas().get(i).getId() ){
                            city = provinceModel.getSubAreas().get(i).getName();

                            // The district loop has no break, so if ids repeat, the last matching
                            // district wins.
                            for (int j1 = 0; j1 < provinceModel.getSubAreas().get(i).getSubAreas().size(); j1++) {
                                if (areaId == provinceModel.getSubAreas().get(i).getSubAreas().get(j1).getId()) {
                                    area = provinceModel.getSubAreas().get(i).getSubAreas().get(j1).getName();
                                }
                            }
                            break;
                        }

                    }
                    break;
                }
            }
        }
        // Same prefix rule as the two-id overload, with the district name appended in both
        // branches.
        return province.length()<=city.length() && province.equals(city.substring(0,province.length()))?city+area:province+city+area;
    }

    /**
     * Turns a JSON array text into province models by handing each element's object text to Gson.
     */
    public static ArrayList<SCProvinceModel> parseData(String result) {//Gson 解析
        ArrayList<SCProvinceModel> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                SCProvinceModel entity = gson.fromJson(data.optJSONObject(i).toString(), SCProvinceModel.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
