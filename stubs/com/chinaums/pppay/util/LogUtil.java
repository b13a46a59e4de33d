// Stand-in for the chinaums UnifyPay SDK's LogUtil: a billing service that no registry serves.
package com.chinaums.pppay.util;

import android.util.Log;

public class LogUtil {

    public static void e(String message) {
        Log.e("UnifyPay", message);
    }
}
