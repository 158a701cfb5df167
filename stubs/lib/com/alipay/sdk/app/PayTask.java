// Stand-in for the Alipay app's pay SDK (a billing service not available here): the pay call
// always answers not paid, as a user who leaves Alipay without paying (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The SDK's blocking pay call (made off the main thread); its answer reads "resultStatus={..};result={..};memo={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
