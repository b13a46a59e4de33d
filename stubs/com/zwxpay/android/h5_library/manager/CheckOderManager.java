// Stand-in for the zwxpay H5 SDK's CheckOderManager: a billing service that no registry serves. It pays
// nothing: every order is answered "NOTPAY" unless a test has set another state.
package com.zwxpay.android.h5_library.manager;

import android.app.Activity;

public class CheckOderManager {

    private static String payState = "NOTPAY";

    public void checkState(Activity activity, String prepayId, QueryPayListener listener) {
        listener.getPayState(payState);
    }

    /** For a test's own call only. */
    public static void setPayState(String payState) {
        CheckOderManager.payState = payState;
    }

    public interface QueryPayListener {
        void getPayState(String payState);
    }
}
