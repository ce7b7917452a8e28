/*
 * Copies the resultStatus and result entries out of the map the pay SDK returns. A null map leaves
 * both fields null, as does a missing key, so callers must null-check before comparing status
 * codes.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付宝支付结果，由 SDK 返回的 Map 取出
 */
public class PayResponse implements Serializable {

    private String resultStatus;
    private String result;

    public PayResponse(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
