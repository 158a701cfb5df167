/*
 * Pulls the resultStatus value out of a ';'-separated Alipay result by stripping the
 * "resultStatus={" prefix and the closing '}'.
 */
package com.sdk.game.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果, parsed from "resultStatus={9000};result={...};memo={...}".
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String prefix = "resultStatus={";
        // For example, "resultStatus={9000};memo={}" yields "9000". If several items match, the
        // last one wins; empty input or no match leaves null.
        for (String item : rawResult.split(";")) {
            if (item.startsWith(prefix) && item.endsWith("}")) {
                resultStatus = item.substring(prefix.length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
