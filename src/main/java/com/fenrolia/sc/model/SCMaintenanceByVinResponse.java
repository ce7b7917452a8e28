/*
 * Holds four strings returned in one response: an order id, a vcode, and a wap and a pc URL. None
 * is checked or converted, and each reads as null when absent.
 */
package com.fenrolia.sc.model;

public class SCMaintenanceByVinResponse extends BaseResponseModel<SCMaintenanceByVinResponse> {
    private String orderId;
    private String vcode;
    private String wapUrl;
    private String pcUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }
}
