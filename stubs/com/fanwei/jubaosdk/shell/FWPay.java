// Stand-in for the Jubaopay SDK's FWPay: a billing service that no registry serves. It pays nothing.
package com.fanwei.jubaosdk.shell;

import android.app.Activity;
import android.content.Context;

import com.fanwei.jubaosdk.common.core.OnPayResultListener;

public class FWPay {

    private static Context context;
    private static boolean paid = false;

    /** Needs a real Context, as the SDK does. */
    public static void init(Context context, String appId, String wechatAppId, boolean debug) {
        FWPay.context = context.getApplicationContext();
    }

    /** Answers onFailed, unless a test has set a paid answer. */
    public static void pay(Activity activity, PayOrder order, int payType, OnPayResultListener listener) {
        if (context == null) {
            throw new IllegalStateException("FWPay.init was not called");
        }
        if (paid) {
            listener.onSuccess(0, "paid", order.payId);
        } else {
            listener.onFailed(1, "unpaid", order.payId);
        }
    }

    /** For a test's own call only. */
    public static void setPaid(boolean paid) {
        FWPay.paid = paid;
    }
}
