// Stand-in for the Heepay SDK's HeepayPlugin: a billing service that no registry serves. It pays nothing
// and answers nothing; results reach the plugin through the host Activity's onActivityResult.
package com.heepay.plugin.api;

import android.app.Activity;

public class HeepayPlugin {

    public static void pay(Activity activity, String token) {
    }
}
