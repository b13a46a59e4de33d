// Stand-in for the Alipay SDK's PayTask: a billing service that no registry serves. It pays nothing.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String result = "resultStatus={6001};memo={unpaid};result={}";

    public PayTask(Activity activity) {
    }

    /** Answers an unpaid result unless a test has set another one. */
    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once and ignores both arguments, unlike the Alipay SDK's pay, which blocks
        // until the payment flow ends.
        return result;
    }

    /** For a test's own call only. */
    public static void setResult(String result) {
        PayTask.result = result;
    }
}
