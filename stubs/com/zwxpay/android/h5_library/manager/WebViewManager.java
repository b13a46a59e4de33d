// Stand-in for the zwxpay H5 SDK's WebViewManager: a billing service that no registry serves. It opens
// the pay page in a viewer and answers nothing; the plugin queries the result on the next onResume.
package com.zwxpay.android.h5_library.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebViewManager {

    private final Activity activity;

    public WebViewManager(Activity activity, boolean showTitle) {
        this.activity = activity;
    }

    public void showWeiXinView(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
