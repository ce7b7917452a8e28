/*
 * Describes one car trade order as an entry in a buyer's order list: the order identity and
 * status, the seller, buyer and an optional third party, the car, deposit and refund figures, and
 * complaint, evaluation and isolation flags. It is a serializable bean of getters and setters with
 * one piece of logic, getOrderStatusDesc, which turns the numeric order status into a Chinese
 * label. Status and flag fields are primitive ints that read 0 until set, while ids, amounts,
 * names and times are wrapper or String types that start null.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

public class SCCarBuyerOrderListModel implements Serializable {
    private Long orderId;    //订单Id
    private String orderNo;    //订单号
    private int orderStatus;    //订单状态

    public int getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(int isComplaint) {
        this.isComplaint = isComplaint;
    }

    /**
     * Primitive int, so before it is set it reads 0, which the field comment treats as at least
     * one side not yet complained about.
     */
    private int isComplaint; //是否进行过投诉，0至少一个维度没有投诉过，1两个维度都投诉过
    private String sellerCompleteTime;//卖家完成交易时间
    private String buyerCompleteTime;//买家完成交易时间
    private int isBuyerMarginMerchant;//是否买家保证金商户，0：否，1：是
    private int isSellerMarginMerchant;//是否卖家保证金商户，0：否，1：是
    /**
     * Status codes run 0 to 3 per the field comment; the seller deposit status below uses the same
     * scale.
     */
    private int buyerDepositStatus;//买家保证金状态，0：未支付，1：已支付，2退款中，3：已退款
    /**
     * The Float amounts are nullable, unlike the int status beside each, so an unset amount is
     * null while its status reads 0.
     */
    private Float buyerDepositAmount;//买家保证金金额
    private int sellerDepositStatus;//卖家保证金状态，0：未交，1：已交，2退款中，3：已退款
    private Float sellerDepositAmount;//卖家保证金金额

    public Float getRefundTotalAmount() {
        return refundTotalAmount;
    }

    public void setRefundTotalAmount(Float refundTotalAmount) {
        this.refundTotalAmount = refundTotalAmount;
    }

    public Float getBuyerDepositAmount() {
        return buyerDepositAmount;
    }

    public void setBuyerDepositAmount(Float buyerDepositAmount) {
        this.buyerDepositAmount = buyerDepositAmount;
    }

    public int getSellerDepositStatus() {
        return sellerDepositStatus;
    }

    public void setSellerDepositStatus(int sellerDepositStatus) {
        this.sellerDepositStatus = sellerDepositStatus;
    }

    public Float getSellerDepositAmount() {
        return sellerDepositAmount;
    }

    public void setSellerDepositAmount(Float sellerDepositAmount) {
        this.sellerDepositAmount = sellerDepositAmount;
    }

    /**
     * Set as a whole by the caller; nothing in this class derives it from the deposit amounts
     * above.
     */
    private Float refundTotalAmount;//退款总计

    public int getIsBuyerMarginMerchant() {
        return isBuyerMarginMerchant;
    }

    public void setIsBuyerMarginMerchant(int isBuyerMarginMerchant) {
        this.isBuyerMarginMerchant = isBuyerMarginMerchant;
    }

    public int getIsSellerMarginMerchant() {
        return isSellerMarginMerchant;
    }

    public void setIsSellerMarginMerchant(int isSellerMarginMerchant) {
        this.isSellerMarginMerchant = isSellerMarginMerchant;
    }

    public int getBuyerDepositStatus() {
        return buyerDepositStatus;
    }

    public void setBuyerDepositStatus(int buyerDepositStatus) {
        this.buyerDepositStatus = buyerDepositStatus;
    }

    public String getSellerCompleteTime() {
        return sellerCompleteTime;
    }

    public void setSellerCompleteTime(String sellerCompleteTime) {
        this.sellerCompleteTime = sellerCompleteTime;
    }

    public String getBuyerCompleteTime() {
        return buyerCompleteTime;
    }

    public void setBuyerCompleteTime(String buyerCompleteTime) {
        this.buyerCompleteTime = buyerCompleteTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Wrapper Long, so null means no expiry has been set; its unit is not fixed by this class.
     */
    private Long expireTime;    //支付过期时间

    public int getIsNeedDeposit() {
        return isNeedDeposit;
    }

    public void setIsNeedDeposit(int isNeedDeposit) {
        this.isNeedDeposit = isNeedDeposit;
    }

    /**
     * Reads 0 when unset, which matches the not-hung value in the field comment.
     */
    private int isNeedDeposit;//卖家是否挂定金，0：未挂减，1：已挂

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    /**
     * getOrderStatusDesc does not read this field; it takes its own receiveType argument, so a
     * caller that wants this stored value used must pass getReceiveType() explicitly.
     */
    private int receiveType;    //是否收取溢价大于0（只有介入方存在）   1：收取，2：不收&切换介入方为空
    public int getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    /**
     * Reads 0 until set, a value outside the 1 to 3 range listed in the field comment.
     */
    private int evaluateType;//卖家评价1：五星，2：差评， 3没有评价
    /**
     * The seller, buyer and third-party details below each start null, so an entry with no third
     * party simply leaves that group null.
     */
    private Long sellerMerchantId = null;   //卖方商家Id
    private String sellerMerchantLogo = null;   //卖方商家Logo
    private String sellerMerchantName = null;   //卖方商家名称
    private String sellerPhone = null;  //卖方电话
    private Long buyerMerchantId = null;    //买方商家Id
    private String buyerMerchantName = null;    //买方商家名称
    private String buyerPhone = null;   //买方联系电话
    private String buyerAddress = null; //买方地址
    private Long thirdMerchantId = null; //第三方商家Id
    private String thirdMerchantName = null; //第三方商家名称
    private String thirdPhone = null;   //第三方联系电话
    private String thirdAddress = null; //第三方地址
    private String thirdMerchantLogo = null;   //第三方商家Logo

    public List<SCCarColorModel> getColors() {
        return colors;
    }

    public void setColors(List<SCCarColorModel> colors) {
        this.colors = colors;
    }

    /**
     * Stored and returned by reference, so a caller changing the returned list changes this
     * model's list.
     */
    private List<SCCarColorModel> colors = null;
    private String carName = null;  //车型
    private String carMainPic = null;   //车型图片
    /**
     * Held as a whole-number Long, null until set.
     */
    private Long tradePrice = null; //交易价格
    private String createTime = null;   //交易创建时间

    public String getSellerMerchantName() {
        return sellerMerchantName;
    }

    public void setSellerMerchantName(String sellerMerchantName) {
        this.sellerMerchantName = sellerMerchantName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    private Long userId; //用户Id
    private String userFullName;//用户真实姓名

    public Integer getIsQuarantine() {
        return isQuarantine;
    }

    public void setIsQuarantine(Integer isQuarantine) {
        this.isQuarantine = isQuarantine;
    }

    /**
     * Integer rather than int, so it can also be null; by the field comment any value other than
     * 1, null included, means not isolated.
     */
    private Integer isQuarantine;//是否隔离，1:被隔离，非1则不被隔离

    public String getSellerMerchantLogo() {
        return sellerMerchantLogo;
    }

    public void setSellerMerchantLogo(String sellerMerchantLogo) {
        this.sellerMerchantLogo = sellerMerchantLogo;
    }

    public String getThirdMerchantLogo() {
        return thirdMerchantLogo;
    }

    public void setThirdMerchantLogo(String thirdMerchantLogo) {
        this.thirdMerchantLogo = thirdMerchantLogo;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarSpeciesName() {
        return carSpeciesName;
    }

    public void setCarSpeciesName(String carSpeciesName) {
        this.carSpeciesName = carSpeciesName;
    }

    /**
     * Brand, series and model names are kept separately from carName; nothing in this class builds
     * one from the others.
     */
    private String carBrandName=null;//品牌名称
    private String carSeriesName=null;//车系名称
    private String carSpeciesName=null;//车款名称

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getSellerMerchantId() {
        return sellerMerchantId;
    }

    public void setSellerMerchantId(Long sellerMerchantId) {
        this.sellerMerchantId = sellerMerchantId;
    }

    public Long getBuyerMerchantId() {
        return buyerMerchantId;
    }

    public void setBuyerMerchantId(Long buyerMerchantId) {
        this.buyerMerchantId = buyerMerchantId;
    }

    public String getBuyerMerchantName() {
        return buyerMerchantName;
    }

    public void setBuyerMerchantName(String buyerMerchantName) {
        this.buyerMerchantName = buyerMerchantName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public Long getThirdMerchantId() {
        return thirdMerchantId;
    }

    public void setThirdMerchantId(Long thirdMerchantId) {
        this.thirdMerchantId = thirdMerchantId;
    }

    public String getThirdMerchantName() {
        return thirdMerchantName;
    }

    public void setThirdMerchantName(String thirdMerchantName) {
        this.thirdMerchantName = thirdMerchantName;
    }

    public String getThirdPhone() {
        return thirdPhone;
    }

    public void setThirdPhone(String thirdPhone) {
        this.thirdPhone = thirdPhone;
    }

    public String getThirdAddress() {
        return thirdAddress;
    }

    public void setThirdAddress(String thirdAddress) {
        this.thirdAddress = thirdAddress;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarMainPic() {
        return carMainPic;
    }

    public void setCarMainPic(String carMainPic) {
        this.carMainPic = carMainPic;
    }

    public Long getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Long tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Maps orderStatus to a label, using the receiveType argument, not the field, only for 101 and
     * 102. For example, status 102 with receiveType 1 gives 待支付, and with any other value gives
     * 待买家支付. Codes outside the listed cases, including the 0 of an unset status, fall to default
     * and return an empty string, never null.
     */
    public String getOrderStatusDesc(int receiveType) {
        String desc = "";
        switch (orderStatus) {
            // 101 and 102 are the only statuses whose text depends on receiveType; receiveType 1
            // names the seller for 101 but drops the buyer for 102.
            case 101:
                if (receiveType == 1)
                    desc = "待卖家确认";
                else
                    desc = "待确认";
                break;
            case 102:
                if (receiveType == 1)
                    desc = "待支付";
                else
                    desc = "待买家支付";
                break;
            // The signing statuses 111 and 112 differ only in which side must sign, buyer or
            // seller.
            case 111:
                desc = "待买家签署";
                break;
            case 112:
                desc = "待卖家签署";
                break;
            // Cases are not in numeric order and the codes do not rank by progress: 110 means in
            // trade while the lower 106 means success.
            case 110:
                desc = "交易中";
                break;
            case 106:
                desc = "交易成功";
                break;
            // 109 closed and 107 cancelled are separate end states with different labels.
            case 109:
                desc = "交易关闭";
                break;
            case 107:
                desc = "已取消";
                break;
            // Unlisted codes such as 103 to 105 and 108 leave desc empty.
            default:
                break;
        }
        return desc;
    }
}
