/*
 * Holds the full detail of one car: ids with their names, registration and production data,
 * mileage, engine and body attributes, colors, pictures and display entries, several prices,
 * location codes and names, owner contact, and two sets of delivery settings. Almost every method
 * stores or returns one field. isServer is the only one that derives a value, combining the single
 * and board delivery settings. Boxed fields read null when absent and primitive ones read 0 or
 * false, which is why isServer null-checks the boxed codes before comparing them.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCSelfCarDetailResponse extends BaseResponseModel<SCSelfCarDetailResponse> {

    /**
     * carId is a boxed Long, so an unset id reads as null rather than 0.
     */
    private Long carId;
    /**
     * carPics, color and display are stored as given, and their getters return the same list
     * objects, so edits made through a getter change this model.
     */
    private List<SCCarPicsModel> carPics;
    private Integer carType;
    /**
     * Brand, series and species are Integer ids, and their names live in the separate brandName,
     * seriesName and speciesName strings. Setting an id does not update its name, so callers must
     * keep each pair in step.
     */
    private Integer brand;
    private Integer series;
    private Integer species;

    private int isBatchCar;
    /**
     * The start and end pairs for register date and mileage are independent fields. Nothing here
     * checks that start comes before end, or that registerDate and mileage fall between them.
     */
    private String registerDateStart;
    private String registerDateEnd;
    private Long mileageStart;
    private Long mileageEnd;
    /**
     * residueStock and isBatchCar are primitive ints, so an absent value reads as 0.
     */
    private int residueStock;

    private String brandName;
    private String seriesName;
    private String speciesName;

    private String carName;
    private String storeCode;
    private String registerDate;
    private String productionDate;
    private Long mileage;
    /**
     * displacement and fuelConsumption are boxed Floats and may be null, so unboxing either into a
     * float needs a null check.
     */
    private Float displacement;
    private Integer turbo;
    private List<SCCarColorModel> color;
    private Integer gearboxType;
    private Integer emissionStd;
    private Integer keyNum;
    private Integer transferTimes;
    private String vcode;
    private String ecode;
    /**
     * The prices are Long whole numbers held side by side with no relation enforced between them.
     * Which one applies is decided outside this class.
     */
    private Long singlePrice;

    private Long guidePrice;
    private Long cooperationPrice;
    private Long retailPrice;
    private String plateNumber;
    private Integer energyType;
    private String carRank;
    private Integer bodyStyle;
    /**
     * carProvince and carCity are numeric codes kept separate from carProvinceName and
     * carCityName, and each is set independently.
     */
    private Integer carProvince;
    private Integer carCity;
    private Integer useNature;
    private String annualInspectionDate;
    private String insuranceDate;
    private String features;
    private String carCondition;
    private String bodySize;
    private Integer driveType;
    private Float fuelConsumption;
    private Long wholesalePrice;
    /**
     * boardDeliver with boardPostageFree, and singleDeliver with singlePostageFree, are the two
     * pairs isServer reads. The Integer halves may be null, and the boolean halves default to
     * false.
     */
    private Integer boardDeliver;
    private boolean boardPostageFree;
    //发车行信息
    private String carProvinceName;
    private String carCityName;
    /**
     * owner and contactNumber are free strings stored exactly as given, with no format check.
     */
    private String contactNumber;
    private String owner;

    private Integer singleDeliver;
    private boolean singlePostageFree;
    private List<SCDisplaysModel> display;


    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCarProvinceName() {
        return carProvinceName;
    }

    public void setCarProvinceName(String carProvinceName) {
        this.carProvinceName = carProvinceName;
    }

    public String getCarCityName() {
        return carCityName;
    }

    public void setCarCityName(String carCityName) {
        this.carCityName = carCityName;
    }

    public int getIsBatchCar() {
        return isBatchCar;
    }

    public void setIsBatchCar(int isBatchCar) {
        this.isBatchCar = isBatchCar;
    }

    public String getRegisterDateStart() {
        return registerDateStart;
    }

    public void setRegisterDateStart(String registerDateStart) {
        this.registerDateStart = registerDateStart;
    }

    public String getRegisterDateEnd() {
        return registerDateEnd;
    }

    public void setRegisterDateEnd(String registerDateEnd) {
        this.registerDateEnd = registerDateEnd;
    }

    public Long getMileageStart() {
        return mileageStart;
    }

    public void setMileageStart(Long mileageStart) {
        this.mileageStart = mileageStart;
    }

    public Long getMileageEnd() {
        return mileageEnd;
    }

    public void setMileageEnd(Long mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public int getResidueStock() {
        return residueStock;
    }

    public void setResidueStock(int residueStock) {
        this.residueStock = residueStock;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public List<SCCarPicsModel> getCarPics() {
        return carPics;
    }

    public void setCarPics(List<SCCarPicsModel> carPics) {
        this.carPics = carPics;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public Integer getBrand() {
        return brand;
    }

    public void setBrand(Integer brand) {
        this.brand = brand;
    }

    public Integer getSeries() {
        return series;
    }

    public void setSeries(Integer series) {
        this.series = series;
    }

    public Integer getSpecies() {
        return species;
    }

    public void setSpecies(Integer species) {
        this.species = species;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public Float getDisplacement() {
        return displacement;
    }

    public void setDisplacement(Float displacement) {
        this.displacement = displacement;
    }

    public Integer getTurbo() {
        return turbo;
    }

    public void setTurbo(Integer turbo) {
        this.turbo = turbo;
    }

    public List<SCCarColorModel> getColor() {
        return color;
    }

    public void setColor(List<SCCarColorModel> color) {
        this.color = color;
    }

    public Integer getGearboxType() {
        return gearboxType;
    }

    public void setGearboxType(Integer gearboxType) {
        this.gearboxType = gearboxType;
    }

    public Integer getEmissionStd() {
        return emissionStd;
    }

    public void setEmissionStd(Integer emissionStd) {
        this.emissionStd = emissionStd;
    }

    public Integer getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(Integer keyNum) {
        this.keyNum = keyNum;
    }

    public Integer getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(Integer transferTimes) {
        this.transferTimes = transferTimes;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public Long getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(Long singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public Long getCooperationPrice() {
        return cooperationPrice;
    }

    public void setCooperationPrice(Long cooperationPrice) {
        this.cooperationPrice = cooperationPrice;
    }

    public Long getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Long retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public Integer getEnergyType() {
        return energyType;
    }

    public void setEnergyType(Integer energyType) {
        this.energyType = energyType;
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

    public Integer getCarProvince() {
        return carProvince;
    }

    public void setCarProvince(Integer carProvince) {
        this.carProvince = carProvince;
    }

    public Integer getCarCity() {
        return carCity;
    }

    public void setCarCity(Integer carCity) {
        this.carCity = carCity;
    }

    public Integer getUseNature() {
        return useNature;
    }

    public void setUseNature(Integer useNature) {
        this.useNature = useNature;
    }

    public String getAnnualInspectionDate() {
        return annualInspectionDate;
    }

    public void setAnnualInspectionDate(String annualInspectionDate) {
        this.annualInspectionDate = annualInspectionDate;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        this.insuranceDate = insuranceDate;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(String carCondition) {
        this.carCondition = carCondition;
    }

    public String getBodySize() {
        return bodySize;
    }

    public void setBodySize(String bodySize) {
        this.bodySize = bodySize;
    }

    public Integer getDriveType() {
        return driveType;
    }

    public void setDriveType(Integer driveType) {
        this.driveType = driveType;
    }

    public Float getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(Float fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public Integer getBoardDeliver() {
        return boardDeliver;
    }

    public void setBoardDeliver(Integer boardDeliver) {
        this.boardDeliver = boardDeliver;
    }

    /**
     * Boolean getters use the is prefix, which the JavaBeans naming convention maps to the
     * property names boardPostageFree and singlePostageFree.
     */
    public boolean isBoardPostageFree() {
        return boardPostageFree;
    }

    public void setBoardPostageFree(boolean boardPostageFree) {
        this.boardPostageFree = boardPostageFree;
    }

    public Integer getSingleDeliver() {
        return singleDeliver;
    }

    public void setSingleDeliver(Integer singleDeliver) {
        this.singleDeliver = singleDeliver;
    }

    public boolean isSinglePostageFree() {
        return singlePostageFree;
    }

    public void setSinglePostageFree(boolean singlePostageFree) {
        this.singlePostageFree = singlePostageFree;
    }

    public List<SCDisplaysModel> getDisplay() {
        return display;
    }

    public void setDisplay(List<SCDisplaysModel> display) {
        this.display = display;
    }

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * 计算是否服务商车辆。
     */
    public boolean isServer() {
        // Starts false and becomes true when either delivery pair qualifies. The single pair is
        // tested first, but both branches only ever set true, so swapping them would not change
        // the result.
        boolean server = false;
        // The null check must come first, because singleDeliver == 1 unboxes the Integer and would
        // throw NullPointerException on null. Comparing with the int literal makes this a numeric
        // test rather than a reference test. For example, singleDeliver 1 with singlePostageFree
        // true returns true without looking at the board pair.
        if (singleDeliver != null && singleDeliver == 1 && singlePostageFree) {
            server = true;
        } else if (boardPostageFree && boardDeliver != null && boardDeliver == 1) {
            server = true;
        }
        return server;
    }
}
