/*
 * Carries the detail of one car resource as returned in a response. It combines identification
 * (brand, series, species and their names), pricing, delivery and discount settings for single and
 * board purchases, vehicle specifications, and lists of pictures, display items and colors. Every
 * field is set and read through plain accessors with no validation or conversion, so values arrive
 * exactly as a deserializer or caller supplies them. The only derived value is isServer, which
 * reads the single and board delivery and postage fields together, so those four fields must be
 * populated before it is called for its result to mean anything.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives the serialization version id from the class
 * structure, so adding, removing or retyping a field changes it and previously serialized
 * instances no longer deserialize into this class.
 */
public class SCCarResourceDetailResponse extends BaseResponseModel<SCCarResourceDetailResponse> implements Serializable{
    /**
     * The two prices are boxed Long, so null can stand for an absent price, unlike the int fields
     * below, where an unset value reads as 0 and cannot be told apart from a real zero.
     */
    private Long boardPrice;
    private Long guidePrice;
    /**
     * Compared against 1 in isServer; no other value of this field or of boardDeliver is
     * interpreted anywhere in this class.
     */
    private int singleDeliver;
    private int boardDeliver;
    /**
     * Boxed, so it may be null, unlike the neighbouring primitive int fields.
     */
    private Integer bodyStyle;
    private String carName;
    private int brand;
    private String brandName;
    private int series;
    private String seriesName;
    private int species;
    private String speciesName;
    private int carResourceId;
    private String carRank;
    /**
     * Paired with singleDeliver in isServer; boardPostageFree below is paired with boardDeliver
     * the same way.
     */
    private boolean singlePostageFree;
    private boolean boardPostageFree;
    private int saleStatus;
    private String showDiscount;
    /**
     * singleDiscount and boardDiscount are ints while showDiscount is a separate string; no code
     * here derives one from the other, so a caller that wants them to agree must set each one
     * itself.
     */
    private int singleDiscount;
    private int boardDiscount;
    private int supplierId;
    private int amount;
    /**
     * Dates and times are kept as strings with no parsing or format checking, so whatever format
     * the source sends is passed on unchanged.
     */
    private String deliverDate;
    private String createTime;
    private int outerColor;
    private int innerColor;
    private int gearboxType;
    private String bodySize;
    /**
     * Floats, so values such as displacement and fuelConsumption are stored with single precision
     * and read as 0.0 when never set.
     */
    private float displacement;
    private int turbo;
    private int energyType;
    private float fuelConsumption;
    private int emissionStd;
    private int recommend;
    private int departureProvinc;
    private int departureCity;
    private int driveType;

    private String produceDate;
    /**
     * The list getters return and the setters store the same reference, so a caller that modifies
     * a returned list modifies this object's list too; an unset list is null, not empty.
     */
    private List<SCCarPicsModel> carPics;
    private List<SCDisplaysModel> display;
    private List<SCCarColorModel> color;

    public List<SCCarColorModel> getColor() {
        return color;
    }

    public void setColor(List<SCCarColorModel> color) {
        this.color = color;
    }

    public boolean isSinglePostageFree() {
        return singlePostageFree;
    }

    public void setSinglePostageFree(boolean singlePostageFree) {
        this.singlePostageFree = singlePostageFree;
    }

    public boolean isBoardPostageFree() {
        return boardPostageFree;
    }

    public void setBoardPostageFree(boolean boardPostageFree) {
        this.boardPostageFree = boardPostageFree;
    }

    public int getCarResourceId() {
        return carResourceId;
    }

    public void setCarResourceId(int carResourceId) {
        this.carResourceId = carResourceId;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSpecies() {
        return species;
    }

    public void setSpecies(int species) {
        this.species = species;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public void setSpeciesName(String speciesName) {
        this.speciesName = speciesName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public int getBoardDeliver() {
        return boardDeliver;
    }

    public void setBoardDeliver(int boardDeliver) {
        this.boardDeliver = boardDeliver;
    }

    public int getSingleDeliver() {
        return singleDeliver;
    }

    public void setSingleDeliver(int singleDeliver) {
        this.singleDeliver = singleDeliver;
    }

    public int getBoardDiscount() {
        return boardDiscount;
    }

    public void setBoardDiscount(int boardDiscount) {
        this.boardDiscount = boardDiscount;
    }

    public int getSingleDiscount() {
        return singleDiscount;
    }

    public void setSingleDiscount(int singleDiscount) {
        this.singleDiscount = singleDiscount;
    }

    public String getShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(String showDiscount) {
        this.showDiscount = showDiscount;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public int getGearboxType() {
        return gearboxType;
    }

    public void setGearboxType(int gearboxType) {
        this.gearboxType = gearboxType;
    }

    public String getCarRank() {
        return carRank;
    }

    public void setCarRank(String carRank) {
        this.carRank = carRank;
    }

    public Integer getBodyStyle() {
        return bodyStyle;
    }

    public void setBodyStyle(Integer bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public String getBodySize() {
        return bodySize;
    }

    public void setBodySize(String bodySize) {
        this.bodySize = bodySize;
    }

    public float getDisplacement() {
        return displacement;
    }

    public void setDisplacement(float displacement) {
        this.displacement = displacement;
    }

    public int getTurbo() {
        return turbo;
    }

    public void setTurbo(int turbo) {
        this.turbo = turbo;
    }

    public int getEnergyType() {
        return energyType;
    }

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public int getOuterColor() {
        return outerColor;
    }

    public void setOuterColor(int outerColor) {
        this.outerColor = outerColor;
    }

    public int getInnerColor() {
        return innerColor;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
    }

    public float getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(float fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public int getEmissionStd() {
        return emissionStd;
    }

    public void setEmissionStd(int emissionStd) {
        this.emissionStd = emissionStd;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getDepartureProvinc() {
        return departureProvinc;
    }

    public void setDepartureProvinc(int departureProvinc) {
        this.departureProvinc = departureProvinc;
    }

    public int getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(int departureCity) {
        this.departureCity = departureCity;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<SCCarPicsModel> getCarPics() {
        return carPics;
    }

    public void setCarPics(List<SCCarPicsModel> carPics) {
        this.carPics = carPics;
    }

    public List<SCDisplaysModel> getDisplay() {
        return display;
    }

    public void setDisplay(List<SCDisplaysModel> display) {
        this.display = display;
    }



    public Long getBoardPrice() {
        return boardPrice;
    }

    public void setBoardPrice(Long boardPrice) {
        this.boardPrice = boardPrice;
    }

    public int getDriveType() {
        return driveType;
    }

    public void setDriveType(int driveType) {
        this.driveType = driveType;
    }
    /**
     * Returns true when either mode qualifies: single delivery equal to 1 with free single
     * postage, or board delivery equal to 1 with free board postage. For example, singleDeliver 1
     * with singlePostageFree false fails the first test, and boardDeliver 1 with boardPostageFree
     * true then passes the second, giving true. With both deliver fields at 0, the result is false
     * whatever the postage flags say. Because the name follows the is-prefix getter pattern,
     * JavaBeans introspection reports it as a read-only boolean property named server.
     */
    public boolean isServer(){
        return (singleDeliver == 1 && singlePostageFree ) || (boardPostageFree && boardDeliver == 1);
    }
}
