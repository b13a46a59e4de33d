// Stand-in for the chinaums UnifyPay SDK's plugin: a billing service that no registry serves. It pays
// nothing: every request is answered to the listener with an unpaid code unless a test has set another.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;

    private static String resultCode = "1000";

    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            listener.onResult(resultCode, "channel " + request.payChannel);
        }
    }

    /** For a test's own call only. */
    public static void setResultCode(String resultCode) {
        UnifyPayPlugin.resultCode = resultCode;
    }
}
