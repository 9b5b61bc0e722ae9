/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) reader of an Alipay result map
 * (keys resultStatus, result, memo).
 */
package com.hhjz.adlib.vip.bean;

import java.util.Map;

public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
