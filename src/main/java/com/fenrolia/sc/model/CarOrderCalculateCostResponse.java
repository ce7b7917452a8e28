/*
 * Holds the seller's and the buyer's service fee and deposit from a cost calculation. Per the
 * field comments, each amount is kept twice: as a long in fen and as a double in yuan. The class
 * extends BaseResponseModel with itself as the type parameter.
 */
package com.fenrolia.sc.model;

public class CarOrderCalculateCostResponse extends BaseResponseModel<CarOrderCalculateCostResponse> {
    /**
     * 服务费（分）
     */
    private long sellerServiceFee = 0;
    /**
     * 保证金（分）
     */
    private long sellerDeposit = 0;
    /**
     * 服务费（元）
     */
    private double sellerServiceFeeYuan = 0;
    /**
     * 保证金（元）
     */
    private double sellerDepositYuan = 0;
    /**
     * 服务费（分）
     */
    private long buyerServiceFee = 0;
    /**
     * 服务费（元）
     */
    private double buyerServiceFeeYuan = 0;
    /**
     * 保证金（分）
     */
    private long buyerDeposit = 0;
    /**
     * 保证金（元）
     */
    private double buyerDepositYuan = 0;

    /**
     * Getters and setters pass values straight through. No setter converts between fen and yuan,
     * so a caller who changes one amount must also update its pair, for example 15000 fen with
     * 150.0 yuan.
     */
    public long getSellerServiceFee() {
        return sellerServiceFee;
    }

    public void setSellerServiceFee(long sellerServiceFee) {
        this.sellerServiceFee = sellerServiceFee;
    }

    public long getSellerDeposit() {
        return sellerDeposit;
    }

    public void setSellerDeposit(long sellerDeposit) {
        this.sellerDeposit = sellerDeposit;
    }

    public double getSellerServiceFeeYuan() {
        return sellerServiceFeeYuan;
    }

    public void setSellerServiceFeeYuan(double sellerServiceFeeYuan) {
        this.sellerServiceFeeYuan = sellerServiceFeeYuan;
    }

    public double getSellerDepositYuan() {
        return sellerDepositYuan;
    }

    public void setSellerDepositYuan(double sellerDepositYuan) {
        this.sellerDepositYuan = sellerDepositYuan;
    }

    /**
     * All eight amounts start at zero, so an amount that is never assigned reads as 0 and never as
     * null.
     */
    public long getBuyerServiceFee() {
        return buyerServiceFee;
    }

    public void setBuyerServiceFee(long buyerServiceFee) {
        this.buyerServiceFee = buyerServiceFee;
    }

    public double getBuyerServiceFeeYuan() {
        return buyerServiceFeeYuan;
    }

    public void setBuyerServiceFeeYuan(double buyerServiceFeeYuan) {
        this.buyerServiceFeeYuan = buyerServiceFeeYuan;
    }

    public long getBuyerDeposit() {
        return buyerDeposit;
    }

    public void setBuyerDeposit(long buyerDeposit) {
        this.buyerDeposit = buyerDeposit;
    }

    public double getBuyerDepositYuan() {
        return buyerDepositYuan;
    }

    public void setBuyerDepositYuan(double buyerDepositYuan) {
        this.buyerDepositYuan = buyerDepositYuan;
    }
}
