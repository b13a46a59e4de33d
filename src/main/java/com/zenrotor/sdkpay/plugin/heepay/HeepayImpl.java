/*
 * Hands a payment to the Heepay plugin. startPay stores the activity, amount, callback and order
 * id, then passes the order token to HeepayPlugin.pay. The outcome arrives later through
 * onActivityResult, which uses those stored fields to report success or failure to the callback,
 * so startPay must run first on the same instance.
 */
package com.zenrotor.sdkpay.plugin.heepay;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.heepay.plugin.api.HeepayPlugin;
import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;

public class HeepayImpl extends IHuoPay {
    private Activity activity;
    private String orderId;
    private float amount;
    private PayCallback callback;
    AsyncTask<String, Integer, String> task;
    private boolean isUserCancel = true;
    @Override
    @NotProguard
    public void startPay(final Activity activity, PayCallback callback, float amount, PayResultBean payResultBean) {
        this.activity = activity;
        this.amount = amount;
        this.callback = callback;
        // The order id and amount are kept so the later result can report them; the token is only
        // passed on.
        this.orderId  = payResultBean.getOrder_id();
        //进行支付操作
        HeepayPlugin.pay(activity, payResultBean.getToken());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG = ", "resultCode=" + resultCode + " data=" + data);
        // Only resultCode 4128 leads to reading a respCode from data; any other resultCode,
        // including a cancelled activity, is reported as a failure without looking at data.
        if (resultCode == 4128) {// 微信WAP支付通知
            // respCode成功标志为01
            String respCode = data.getExtras().getString("respCode");
            Log.d("TAG = ", "微信支付结果码:" + respCode);
            // A null respCode ends handling with no callback at all.
            if (respCode != null) {
                if (respCode.equals("01")) {// 支付成功
                    callback.onPaySuccess(orderId, amount);
                } else if (respCode.equals("02")) {// 支付处理中
                    // Pending (02) is reported as a failure. isUserCancel is never changed in this
                    // class, so it is always true.
                    callback.onPayFail(orderId, amount, isUserCancel, "支付处理中");
                } else if (respCode.equals("-1")) {// 支付失败
                    callback.onPayFail(orderId, amount, isUserCancel, "支付失败");
                } else {// 支付失败
                    // Any other code, for example "00", is reported the same way as -1.
                    callback.onPayFail(orderId, amount, isUserCancel, "支付失败");
                }
            }
        } else {
            //支付结果回调
            callback.onPayFail(orderId, amount, isUserCancel, "支付失败");
        }
    }


}
