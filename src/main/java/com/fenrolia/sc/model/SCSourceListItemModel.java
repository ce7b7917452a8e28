/*
 * Holds one car resource list entry as a mutable bean: numeric codes alongside their display
 * names, per-mode delivery and discount settings, prices as Long, descriptive specs mostly as
 * strings or codes, and three picture and display lists. Every field starts null or false until
 * its setter runs, and setters store the passed reference as is. The one derived value, isServer,
 * reads each deliver flag together with its postage-free boolean, so both fields of a pair must be
 * set before it can return true.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCSourceListItemModel {

	private Integer carResourceId;
	/**
	 * brand, series and species each pair an Integer code with a separate name string, and nothing
	 * here keeps a code and its name in step, so callers must set both.
	 */
	private Integer brand;
	private String brandName;
	private Integer series;
	private String seriesName;
	private Integer species;
	private String speciesName;
	private String carName;
	private Integer supplierId;
	private Integer amount;
	/**
	 * guidePrice and boardPrice are Long, while the discounts are Integer, and this class does no
	 * arithmetic on any of them.
	 */
	private Long guidePrice;
	/**
	 * boardDeliver and singleDeliver are read by isServer, which counts only the value 1 as
	 * deliverable, so null or any other value counts as not deliverable.
	 */
	private Integer boardDeliver;
	private Integer singleDeliver;
	private Integer boardDiscount;
	private Integer singleDiscount;
	/**
	 * showDiscount is a String kept next to the two Integer discounts, and no conversion between
	 * them happens in this class.
	 */
	private String showDiscount;
	/**
	 * produceDate, deliverDate and createTime are plain strings, so no date format is checked when
	 * they are set.
	 */
	private String produceDate;
	private Integer gearboxType;
	private String carRank;
	private String bodyStyle;
	private String bodySize;
	private Float displacement;
	private Integer turbo;
	private Integer energyType;
	private Integer outerColor;
	private Integer innerColor;
	private Float fuelConsumption;
	private Integer emissionStd;
	private Integer saleStatus;
	private Integer recommend;
	/**
	 * departureProvinc and departureCity are Integer codes, and departureProvinc is the property
	 * name the getter and setter expose.
	 */
	private Integer departureProvinc;
	private Integer departureCity;
	private String deliverDate;
	private String createTime;
	/**
	 * The three lists are stored by reference as passed in and stay null until set, since nothing
	 * here creates an empty list.
	 */
	private List<SCCarPicsModel> carPics;
	private List<SCDisplaysModel> displays;
	private List<SCHomeCarPicsResponse> carMainPic;
	/**
	 * These are primitive booleans, so they default to false and never hold null, unlike the
	 * Integer deliver flags they pair with in isServer.
	 */
	private boolean singlePostageFree;
	private boolean boardPostageFree;
	private Long boardPrice;

	public Integer getCarResourceId() {
		return carResourceId;
	}

	public void setCarResourceId(Integer carResourceId) {
		this.carResourceId = carResourceId;
	}

	public Integer getBrand() {
		return brand;
	}

	public void setBrand(Integer brand) {
		this.brand = brand;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public Integer getSeries() {
		return series;
	}

	public void setSeries(Integer series) {
		this.series = series;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public Integer getSpecies() {
		return species;
	}

	public void setSpecies(Integer species) {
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
	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Long getGuidePrice() {
		return guidePrice;
	}

	public void setGuidePrice(Long guidePrice) {
		this.guidePrice = guidePrice;
	}

	public Integer getBoardDeliver() {
		return boardDeliver;
	}

	public void setBoardDeliver(Integer boardDeliver) {
		this.boardDeliver = boardDeliver;
	}

	public Integer getSingleDeliver() {
		return singleDeliver;
	}

	public void setSingleDeliver(Integer singleDeliver) {
		this.singleDeliver = singleDeliver;
	}

	public Integer getBoardDiscount() {
		return boardDiscount;
	}

	public void setBoardDiscount(Integer boardDiscount) {
		this.boardDiscount = boardDiscount;
	}

	public Integer getSingleDiscount() {
		return singleDiscount;
	}

	public void setSingleDiscount(Integer singleDiscount) {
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

	public Integer getGearboxType() {
		return gearboxType;
	}

	public void setGearboxType(Integer gearboxType) {
		this.gearboxType = gearboxType;
	}

	public String getCarRank() {
		return carRank;
	}

	public void setCarRank(String carRank) {
		this.carRank = carRank;
	}

	public String getBodyStyle() {
		return bodyStyle;
	}

	public void setBodyStyle(String bodyStyle) {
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

	public Integer getTurbo() {
		return turbo;
	}

	public void setTurbo(Integer turbo) {
		this.turbo = turbo;
	}

	public Integer getEnergyType() {
		return energyType;
	}

	public void setEnergyType(Integer energyType) {
		this.energyType = energyType;
	}

	public Integer getOuterColor() {
		return outerColor;
	}

	public void setOuterColor(Integer outerColor) {
		this.outerColor = outerColor;
	}

	public Integer getInnerColor() {
		return innerColor;
	}

	public void setInnerColor(Integer innerColor) {
		this.innerColor = innerColor;
	}

	public float getFuelConsumption() {
		return fuelConsumption;
	}

	public void setFuelConsumption(float fuelConsumption) {
		this.fuelConsumption = fuelConsumption;
	}

	public Integer getEmissionStd() {
		return emissionStd;
	}

	public void setEmissionStd(Integer emissionStd) {
		this.emissionStd = emissionStd;
	}

	public Integer getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(Integer saleStatus) {
		this.saleStatus = saleStatus;
	}

	public Integer getRecommend() {
		return recommend;
	}

	public void setRecommend(Integer recommend) {
		this.recommend = recommend;
	}

	public Integer getDepartureProvinc() {
		return departureProvinc;
	}

	public void setDepartureProvinc(Integer departureProvinc) {
		this.departureProvinc = departureProvinc;
	}

	public Integer getDepartureCity() {
		return departureCity;
	}

	public void setDepartureCity(Integer departureCity) {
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

	public List<SCDisplaysModel> getDisplays() {
		return displays;
	}

	public void setDisplays(List<SCDisplaysModel> displays) {
		this.displays = displays;
	}

	public List<SCHomeCarPicsResponse> getCarMainPic() {
		return carMainPic;
	}

	public void setCarMainPic(List<SCHomeCarPicsResponse> carMainPic) {
		this.carMainPic = carMainPic;
	}

	/**
	 * Uses the is prefix of a boolean property, so bean tools see the property as
	 * singlePostageFree.
	 */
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

	public Long getBoardPrice() {
		return boardPrice;
	}

	public void setBoardPrice(Long boardPrice) {
		this.boardPrice = boardPrice;
	}
	
	//单车或板车可配送且包邮时返回 true
	public boolean isServer() {
		// The null check runs before intValue so an unset singleDeliver gives false instead of a
		// NullPointerException; for example, singleDeliver 1 with singlePostageFree false falls
		// through to the board check.
		if(singleDeliver != null && singleDeliver.intValue() == 1 && singlePostageFree) {
			return true;
		} else if(boardPostageFree && boardDeliver != null && boardDeliver.intValue() == 1) {
			return true;
		} else {
			// Reached when neither pair passes, including the default state where both booleans
			// are still false.
			return false;
		}
	}
}
