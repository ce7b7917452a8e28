/*
 * Holds the full detail of a car trade order between a seller merchant, a buyer merchant and a
 * third merchant, as a mutable bean filled through setters and read through getters. Besides plain
 * accessors, two methods derive display values from the integer orderStatus: getStatusStep turns
 * it into a progress-bar step and getOrderStatusDesc turns it into a Chinese label. Both depend
 * only on orderStatus, plus orderType for the label. Set orderStatus, by constructor or setter,
 * before calling them; otherwise its default 0 yields step 0 and an empty label.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * Passes itself as the generic argument to BaseResponseModel. Instances do no validation, so every
 * setter stores whatever it is given, including null for the boxed fields.
 */
public class SCCarOrderDetailResponse extends BaseResponseModel<SCCarOrderDetailResponse>
{
    /**
     * Identifiers use boxed Long, so an absent value stays null instead of reading as 0. The int
     * fields below read 0 when never set.
     */
    private Long         orderId;
    private String       orderNo;
    /**
     * Raw status code that drives getStatusStep and getOrderStatusDesc. The expected values are
     * those of OrderStatus (101, 102, 106, 107, 110, 111, 112). Any other value, including the
     * default 0, falls to the default branch of both switches.
     */
    private int          orderStatus;

    /**
     * Merchant-level parties of the trade. The user-level ids and names further down
     * (sellerUserId, buyerUserId and their full names) are held separately and are not derived
     * from these.
     */
    private Long         sellerMerchantId;
    private Long         buyerMerchantId;

    private String       buyerMerchantName;
    private String       buyerPhone;
    private String       buyerAddress;

    /**
     * The third merchant's id, name, phone, address and logo are carried alongside buyer and
     * seller; nothing in this class links them together.
     */
    private Long         thirdMerchantId;
    private String       thirdMerchantName;
    private String       thirdPhone;
    private String       thirdAddress;
    private String       carName;
    private String       carMainPic;
    /**
     * Price is a Long with no unit stated here, while buyerServiceFeeYuan is a Float, so the money
     * values in this bean are not all of one type.
     */
    private Long         tradePrice;
    /**
     * Times are kept as preformatted strings, except expireTime, which is a Long; this class never
     * parses or compares them.
     */
    private String       createTime;
    private String       carBrandName;
    private String       carSeriesName;
    private String       carSpeciesName;
    /**
     * Lists are stored by reference exactly as passed to the setter and returned the same way, so
     * the caller and this bean share one list object.
     */
    private List<SCCarColorModel> colors;
    private String       sellerMerchantName;
    private String       sellerPhone;
    private Long         userId;
    private String       userFullName;
    private Long         carId;
    private Long         sellerUserId;
    private String       sellerUserFullname;
    private Long         buyerUserId;
    private String       buyerUserFullname;
    /**
     * carBrand, carSeries and carSpecies are numeric ids paired with the carBrandName,
     * carSeriesName and carSpeciesName strings above; the two sets are set independently.
     */
    private Long carBrand;
    private Long         carSeries;
    private Long carSpecies;
    private String       registerDate;
    private Long mileage;
    /**
     * Earnest payment and tail payment are separate Long amounts; nothing here checks that they
     * add up to tradePrice.
     */
    private Long         earnestPayment;
    private Long         tailPayment;        //尾款支付
    /**
     * Three remarks are kept apart: a general one and one each from buyer and seller.
     */
    private String       remark;
    private String       buyerRemark;
    private String       sellerRemark;
    private String       sellerConfirmTime;
    private String       buyerConfirmTime;
    private String       sellerDeliverTime;
    private String       buyerCheckTime;
    private String       cancelTime;
    private String       tradeCompleteTime;
    /**
     * Holds text rather than a user id, so its form is whatever the code filling it chooses.
     */
    private String       cancelPerson;
    private String       receiveTime;
    /**
     * paymentType is boxed and may be null, while paymentChannel, isComplaint and orderSource are
     * primitives that read 0 when unset.
     */
    private Integer      paymentType;
    private int          paymentChannel;
    /**
     * Flag-style fields named is... are int or Integer codes rather than boolean, so callers
     * compare them against numeric values.
     */
    private int          isComplaint;
    private int          orderSource;
    /**
     * After-sales and complaint lists sit beside the isComplaint flag; nothing in this class keeps
     * that flag and complaintList in step.
     */
    private List<SCCarOrderAfterSalesModel> afterSalesList;
    private List<SCCarOrderComplaintModel> complaintList;
    private String       sellerMerchantLogo;
    private String       thirdMerchantLogo;
    /**
     * Boxed, so null means unset, unlike the primitive flags that read 0.
     */
    private Integer isQuarantine;
    /**
     * Unlike the other time fields this one is numeric; its unit and epoch are not fixed by this
     * class.
     */
    private Long expireTime;
    private Long                    buyerServiceFee;                          //买家服务费
    private String                  depositOrderNo;                           //保证金订单号
    private int                     isBuyerMarginMerchant;                    //购车平台保证金是否缴纳
    private int                     isSellerMarginMerchant;                   //售车平台保证金是否缴纳
    private int                     buyerDepositStatus;                       //买家保证金状态
    /**
     * Deposit amounts and the refund total are Float, so fractional amounts are carried with float
     * precision only.
     */
    private Float                   buyerDepositAmount;                       //买家保证金金额
    private int                     sellerDepositStatus;                      //卖家保证金状态
    private Float                   sellerDepositAmount;                      //卖家保证金金额
    private Float                   refundTotalAmount;                        //已退款总额
    private String                  buyerCompleteTime;                        //诚意金订单-买家完成时间
    private String                  sellerCompleteTime;                       //诚意金订单-卖家完成时间
    private Float                   buyerServiceFeeYuan;                      //诚意金-买家服务费/元
    private String                  contractNo;
    /**
     * Deposit entries are stored and returned by reference, like the other lists.
     */
    private List<SincerityGoldModel> depositList;                             //诚意金列表
    private SCEvaluateModel         evaluate;                                 //评价数据
    private int                     evaluateType;                             //评价模式
    private int                     receiveType;                              //收货类型
    private int                     isNeedDeposit;                            //是否需要支付保证金
    
    /**
     * Named status codes. The switches in getStatusStep and getOrderStatusDesc compare orderStatus
     * against the same numbers written as int literals, so changing a value here must be mirrored
     * there.
     */
    public static enum OrderStatus
    {
        /**
         * Constants are declared in an order that does not follow their numeric codes, so
         * ordinal() differs from getValue(); map codes with getValue().
         */
        waitBuyerConfirm(102),        //待买家确认
        waitSellerConfirm(101),        //待卖家确认
        orderTrading(110),            //交易中
        orderSuccess(106),            //交易成功
        orderCancel(107),             //已取消
        waitBuyerSign(111),           //待买家签署
        waitSellerSign(112);          //待卖家签署

        private final int value;

        /**
         * Each constant stores its code once at creation, and value is final, so it cannot change
         * afterwards.
         */
        private OrderStatus(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    public String getContractNo()
    {
        return contractNo;
    }

    public void setContractNo(String contractNo)
    {
        this.contractNo = contractNo;
    }

    public Long getBuyerServiceFee()
    {
        return buyerServiceFee;
    }

    public void setBuyerServiceFee(Long buyerServiceFee)
    {
        this.buyerServiceFee = buyerServiceFee;
    }

    public String getDepositOrderNo()
    {
        return depositOrderNo;
    }

    public void setDepositOrderNo(String depositOrderNo)
    {
        this.depositOrderNo = depositOrderNo;
    }

    public Float getBuyerServiceFeeYuan()
    {
        return buyerServiceFeeYuan;
    }

    public void setBuyerServiceFeeYuan(Float buyerServiceFeeYuan)
    {
        this.buyerServiceFeeYuan = buyerServiceFeeYuan;
    }

    public int getIsBuyerMarginMerchant()
    {
        return isBuyerMarginMerchant;
    }

    public void setIsBuyerMarginMerchant(int isBuyerMarginMerchant)
    {
        this.isBuyerMarginMerchant = isBuyerMarginMerchant;
    }

    public int getIsSellerMarginMerchant()
    {
        return isSellerMarginMerchant;
    }

    public void setIsSellerMarginMerchant(int isSellerMarginMerchant)
    {
        this.isSellerMarginMerchant = isSellerMarginMerchant;
    }

    public String getBuyerCompleteTime()
    {
        return buyerCompleteTime;
    }

    public void setBuyerCompleteTime(String buyerCompleteTime)
    {
        this.buyerCompleteTime = buyerCompleteTime;
    }

    public String getSellerCompleteTime()
    {
        return sellerCompleteTime;
    }

    public void setSellerCompleteTime(String sellerCompleteTime)
    {
        this.sellerCompleteTime = sellerCompleteTime;
    }

    public int getBuyerDepositStatus()
    {
        return buyerDepositStatus;
    }

    public void setBuyerDepositStatus(int buyerDepositStatus)
    {
        this.buyerDepositStatus = buyerDepositStatus;
    }

    public Float getBuyerDepositAmount()
    {
        return buyerDepositAmount;
    }

    public void setBuyerDepositAmount(Float buyerDepositAmount)
    {
        this.buyerDepositAmount = buyerDepositAmount;
    }

    public int getSellerDepositStatus()
    {
        return sellerDepositStatus;
    }

    public void setSellerDepositStatus(int sellerDepositStatus)
    {
        this.sellerDepositStatus = sellerDepositStatus;
    }

    public Float getSellerDepositAmount()
    {
        return sellerDepositAmount;
    }

    public void setSellerDepositAmount(Float sellerDepositAmount)
    {
        this.sellerDepositAmount = sellerDepositAmount;
    }

    public Float getRefundTotalAmount()
    {
        return refundTotalAmount;
    }

    public void setRefundTotalAmount(Float refundTotalAmount)
    {
        this.refundTotalAmount = refundTotalAmount;
    }

    public int getIsNeedDeposit()
    {
        return isNeedDeposit;
    }

    public void setIsNeedDeposit(int isNeedDeposit)
    {
        this.isNeedDeposit = isNeedDeposit;
    }

    /**
     * Boxed overload of setPaymentType and the only path that can store null. A call with an int
     * argument resolves to the int overload below; a call with an Integer variable resolves to
     * this one.
     */
    public void setPaymentType(Integer paymentType)
    {
        this.paymentType = paymentType;
    }

    public List<SincerityGoldModel> getDepositList()
    {
        return depositList;
    }

    public void setDepositList(List<SincerityGoldModel> depositList)
    {
        this.depositList = depositList;
    }

    public SCEvaluateModel getEvaluate()
    {
        return evaluate;
    }

    public void setEvaluate(SCEvaluateModel evaluate)
    {
        this.evaluate = evaluate;
    }

    public int getEvaluateType()
    {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType)
    {
        this.evaluateType = evaluateType;
    }

    public int getReceiveType()
    {
        return receiveType;
    }

    public void setReceiveType(int receiveType)
    {
        this.receiveType = receiveType;
    }

    /**
     * Sets only the status and leaves every other field at its default, which is enough for
     * getStatusStep and getOrderStatusDesc to work.
     */
    public SCCarOrderDetailResponse(int orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    /**
     * Leaves orderStatus at 0, so the two derived getters return 0 and an empty string until
     * setOrderStatus is called.
     */
    public SCCarOrderDetailResponse()
    {
    }

    public Long getOrderId()
    {
        return orderId;
    }

    public void setOrderId(Long orderId)
    {
        this.orderId = orderId;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public int getOrderStatus()
    {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public Long getSellerMerchantId()
    {
        return sellerMerchantId;
    }

    public void setSellerMerchantId(Long sellerMerchantId)
    {
        this.sellerMerchantId = sellerMerchantId;
    }

    public Long getBuyerMerchantId()
    {
        return buyerMerchantId;
    }

    public void setBuyerMerchantId(Long buyerMerchantId)
    {
        this.buyerMerchantId = buyerMerchantId;
    }

    public String getBuyerMerchantName()
    {
        return buyerMerchantName;
    }

    public void setBuyerMerchantName(String buyerMerchantName)
    {
        this.buyerMerchantName = buyerMerchantName;
    }

    public String getBuyerPhone()
    {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone)
    {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerAddress()
    {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress)
    {
        this.buyerAddress = buyerAddress;
    }

    public Long getThirdMerchantId()
    {
        return thirdMerchantId;
    }

    public void setThirdMerchantId(Long thirdMerchantId)
    {
        this.thirdMerchantId = thirdMerchantId;
    }

    public String getThirdMerchantName()
    {
        return thirdMerchantName;
    }

    public void setThirdMerchantName(String thirdMerchantName)
    {
        this.thirdMerchantName = thirdMerchantName;
    }

    public String getThirdPhone()
    {
        return thirdPhone;
    }

    public void setThirdPhone(String thirdPhone)
    {
        this.thirdPhone = thirdPhone;
    }

    public String getThirdAddress()
    {
        return thirdAddress;
    }

    public void setThirdAddress(String thirdAddress)
    {
        this.thirdAddress = thirdAddress;
    }

    public String getCarName()
    {
        return carName;
    }

    public void setCarName(String carName)
    {
        this.carName = carName;
    }

    public String getCarMainPic()
    {
        return carMainPic;
    }

    public void setCarMainPic(String carMainPic)
    {
        this.carMainPic = carMainPic;
    }

    public Long getTradePrice()
    {
        return tradePrice;
    }

    public void setTradePrice(Long tradePrice)
    {
        this.tradePrice = tradePrice;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getCarBrandName()
    {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName)
    {
        this.carBrandName = carBrandName;
    }

    public String getCarSeriesName()
    {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName)
    {
        this.carSeriesName = carSeriesName;
    }

    public String getCarSpeciesName()
    {
        return carSpeciesName;
    }

    public void setCarSpeciesName(String carSpeciesName)
    {
        this.carSpeciesName = carSpeciesName;
    }

    public List<SCCarColorModel> getColors()
    {
        return colors;
    }

    public void setColors(List<SCCarColorModel> colors)
    {
        this.colors = colors;
    }

    public String getSellerMerchantName()
    {
        return sellerMerchantName;
    }

    public void setSellerMerchantName(String sellerMerchantName)
    {
        this.sellerMerchantName = sellerMerchantName;
    }

    public String getSellerPhone()
    {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone)
    {
        this.sellerPhone = sellerPhone;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public String getUserFullName()
    {
        return userFullName;
    }

    public void setUserFullName(String userFullName)
    {
        this.userFullName = userFullName;
    }

    public Long getCarId()
    {
        return carId;
    }

    public void setCarId(Long carId)
    {
        this.carId = carId;
    }

    public Long getSellerUserId()
    {
        return sellerUserId;
    }

    public void setSellerUserId(Long sellerUserId)
    {
        this.sellerUserId = sellerUserId;
    }

    public String getSellerUserFullname()
    {
        return sellerUserFullname;
    }

    public void setSellerUserFullname(String sellerUserFullname)
    {
        this.sellerUserFullname = sellerUserFullname;
    }

    public Long getBuyerUserId()
    {
        return buyerUserId;
    }

    public void setBuyerUserId(Long buyerUserId)
    {
        this.buyerUserId = buyerUserId;
    }

    public String getBuyerUserFullname()
    {
        return buyerUserFullname;
    }

    public void setBuyerUserFullname(String buyerUserFullname)
    {
        this.buyerUserFullname = buyerUserFullname;
    }

    public Long getCarBrand()
    {
        return carBrand;
    }

    public void setCarBrand(Long carBrand)
    {
        this.carBrand = carBrand;
    }

    public Long getCarSeries()
    {
        return carSeries;
    }

    public void setCarSeries(Long carSeries)
    {
        this.carSeries = carSeries;
    }

    public Long getCarSpecies()
    {
        return carSpecies;
    }

    public void setCarSpecies(Long carSpecies)
    {
        this.carSpecies = carSpecies;
    }

    public String getRegisterDate()
    {
        return registerDate;
    }

    public void setRegisterDate(String registerDate)
    {
        this.registerDate = registerDate;
    }

    public Long getMileage()
    {
        return mileage;
    }

    public void setMileage(Long mileage)
    {
        this.mileage = mileage;
    }

    public Long getEarnestPayment()
    {
        return earnestPayment;
    }

    public void setEarnestPayment(Long earnestPayment)
    {
        this.earnestPayment = earnestPayment;
    }

    public Long getTailPayment()
    {
        return tailPayment;
    }

    public void setTailPayment(Long tailPayment)
    {
        this.tailPayment = tailPayment;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getBuyerRemark()
    {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark)
    {
        this.buyerRemark = buyerRemark;
    }

    public String getSellerRemark()
    {
        return sellerRemark;
    }

    public void setSellerRemark(String sellerRemark)
    {
        this.sellerRemark = sellerRemark;
    }

    public String getSellerConfirmTime()
    {
        return sellerConfirmTime;
    }

    public void setSellerConfirmTime(String sellerConfirmTime)
    {
        this.sellerConfirmTime = sellerConfirmTime;
    }

    public String getBuyerConfirmTime()
    {
        return buyerConfirmTime;
    }

    public void setBuyerConfirmTime(String buyerConfirmTime)
    {
        this.buyerConfirmTime = buyerConfirmTime;
    }

    public String getSellerDeliverTime()
    {
        return sellerDeliverTime;
    }

    public void setSellerDeliverTime(String sellerDeliverTime)
    {
        this.sellerDeliverTime = sellerDeliverTime;
    }

    public String getBuyerCheckTime()
    {
        return buyerCheckTime;
    }

    public void setBuyerCheckTime(String buyerCheckTime)
    {
        this.buyerCheckTime = buyerCheckTime;
    }

    public String getCancelTime()
    {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime)
    {
        this.cancelTime = cancelTime;
    }

    public String getTradeCompleteTime()
    {
        return tradeCompleteTime;
    }

    public void setTradeCompleteTime(String tradeCompleteTime)
    {
        this.tradeCompleteTime = tradeCompleteTime;
    }

    public String getCancelPerson()
    {
        return cancelPerson;
    }

    public void setCancelPerson(String cancelPerson)
    {
        this.cancelPerson = cancelPerson;
    }

    public String getReceiveTime()
    {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime)
    {
        this.receiveTime = receiveTime;
    }

    /**
     * Returns null when no setter was called or the Integer overload was given null; unboxing that
     * result into an int would throw NullPointerException.
     */
    public Integer getPaymentType()
    {
        return paymentType;
    }

    /**
     * Primitive overload; it autoboxes into the Integer field, so getPaymentType cannot return
     * null after this call.
     */
    public void setPaymentType(int paymentType)
    {
        this.paymentType = paymentType;
    }

    public int getPaymentChannel()
    {
        return paymentChannel;
    }

    public void setPaymentChannel(int paymentChannel)
    {
        this.paymentChannel = paymentChannel;
    }

    public int getIsComplaint()
    {
        return isComplaint;
    }

    public void setIsComplaint(int isComplaint)
    {
        this.isComplaint = isComplaint;
    }

    public int getOrderSource()
    {
        return orderSource;
    }

    public void setOrderSource(int orderSource)
    {
        this.orderSource = orderSource;
    }

    public List<SCCarOrderAfterSalesModel> getAfterSalesList()
    {
        return afterSalesList;
    }

    public void setAfterSalesList(List<SCCarOrderAfterSalesModel> afterSalesList)
    {
        this.afterSalesList = afterSalesList;
    }

    public List<SCCarOrderComplaintModel> getComplaintList()
    {
        return complaintList;
    }

    public void setComplaintList(List<SCCarOrderComplaintModel> complaintList)
    {
        this.complaintList = complaintList;
    }

    public String getSellerMerchantLogo()
    {
        return sellerMerchantLogo;
    }

    public void setSellerMerchantLogo(String sellerMerchantLogo)
    {
        this.sellerMerchantLogo = sellerMerchantLogo;
    }

    public String getThirdMerchantLogo()
    {
        return thirdMerchantLogo;
    }

    public void setThirdMerchantLogo(String thirdMerchantLogo)
    {
        this.thirdMerchantLogo = thirdMerchantLogo;
    }

    public Integer getIsQuarantine()
    {
        return isQuarantine;
    }

    public void setIsQuarantine(Integer isQuarantine)
    {
        this.isQuarantine = isQuarantine;
    }

    public Long getExpireTime()
    {
        return expireTime;
    }

    public void setExpireTime(Long expireTime)
    {
        this.expireTime = expireTime;
    }

    /*
     * 状态条中的进度
     */
    public int getStatusStep(){
    	// Four-step progress value. Codes 102 and 111 give 1, codes 101 and 112 give 2, code 110
    	// gives 3 and code 106 gives 4. Cancelled 107 and any unknown code keep this initial 0.
    	int stageResult = 0;
    	switch (orderStatus) {
		// Buyer-side waiting states share step 1; for example, orderStatus 111 (waitBuyerSign)
		// returns 1, the same as 102.
		case 102:
		case 111:
			stageResult = 1;
			break;
		// Seller-side waiting states share step 2; for example, orderStatus 112 (waitSellerSign)
		// returns 2, the same as 101.
		case 101:
		case 112:
			stageResult = 2;
			break;
		case 110:
			stageResult = 3;
			break;
		// Success is the last step, 4, the highest value this method returns.
		case 106:
			stageResult = 4;
			break;
		// Cancelled orders (107) land here with unmatched codes, so the bar shows no progress
		// rather than a separate cancelled step.
		default:
			break;
		}
    	return stageResult;
    }
    
    /**
     * Builds a display label from orderStatus. orderType changes the wording only for codes 102
     * and 101: the value 1 picks the alternate label, and any other value keeps the default.
     */
    public String getOrderStatusDesc(int orderType)
    {
        // Stays the empty string for any code not listed, including 0 from an unset status.
        String retString = "";

        switch (orderStatus)
        {
            // For 102 the default label reads "awaiting buyer payment", and orderType 1 shortens
            // it to "awaiting payment". For example, orderStatus 102 with orderType 2 returns
            // 待买家支付, and with orderType 1 returns 待支付.
            case 102:
                retString = "待买家支付";
                // Overwrites the default label already assigned above, so the order of these two
                // assignments matters.
                if (orderType == 1)
                {
                    retString = "待支付";
                }
                break;
            // For 101 the default label is a generic "awaiting confirmation"; orderType 1 names
            // the seller instead, giving 待卖家确认.
            case 101:
                retString = "待确认";
                if (orderType == 1)
                {
                    retString = "待卖家确认";
                }
                break;
            // From this case on, the label depends only on orderStatus and orderType is ignored.
            case 110:
                retString = "交易中";
                break;
            case 106:
                retString = "交易成功";
                break;
            // Cancelled orders get a label here even though getStatusStep gives them step 0.
            case 107:
                retString = "已取消";
                break;
            // Signing states 111 and 112 map to labels that name which side must sign.
            case 111:
                retString = "待买家签署";
                break;
            case 112:
                retString = "待卖家签署";
                break;
            // Unknown codes keep the empty string set at the start.
            default:
                break;
        }
        
        // Callers always get a string from this method, never null; unknown statuses produce an
        // empty one.
        return retString;
    }
}
