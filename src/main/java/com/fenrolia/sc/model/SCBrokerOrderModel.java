/*
 * Describes one broker service order: its number, id, name, type, status, paid amount, refund
 * order number and refund amount. It extends BaseResponseModel with a list of itself as the type
 * parameter, so one type is both the list element and the response holding that list.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCBrokerOrderModel extends BaseResponseModel<List<SCBrokerOrderModel>> {

    /**
     * serviceOrderNo : 订单编号
     * refundTotalAmount : 退款金额
     * serviceName : 服务名称
     * payTotalAmount : 付款金额
     * refundOrderNo : 退款单号
     * serviceOrderId : 订单ID
     * serviceType : 订单类型
     * serviceStatus : 订单状态
     */

    private String serviceOrderNo;
    /**
     * The refund amount is a String while the paid amount is a Double, so comparing or summing
     * them first requires parsing the refund text.
     */
    private String refundTotalAmount;
    private String serviceName;
    private Double payTotalAmount;
    private String refundOrderNo;
    /**
     * The order id is kept as a String, while the service type and status below are Long codes.
     */
    private String serviceOrderId;
    private Long serviceType;
    private Long serviceStatus;

    public Long getServiceType() {
        return serviceType;
    }

    public void setServiceType(Long serviceType) {
        this.serviceType = serviceType;
    }

    public Long getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(Long serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Double getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(Double payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getRefundTotalAmount() {
        return refundTotalAmount;
    }

    public void setRefundTotalAmount(String refundTotalAmount) {
        this.refundTotalAmount = refundTotalAmount;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }
}
