// Stand-in for the UnionPay SDK's UPPayAssistEx: a billing service that no registry serves. It pays
// nothing and answers nothing; results reach the plugin through the host Activity's onActivityResult.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    /**
     * This is empty, unlike the UnionPay SDK's startPay, which opens UnionPay's payment screen.
     */
    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
    }
}
