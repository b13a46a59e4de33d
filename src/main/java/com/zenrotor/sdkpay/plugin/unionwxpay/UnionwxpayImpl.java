/*
 * Sends a UnifyPayPlugin payment request with channel code 01 and reports the listener's result to
 * a PayCallback. startPay parses the token as JSON and stores the callback, amount and order id.
 * It then registers a listener on the plugin instance for the activity and sends the appPayRequest
 * string. The outcome arrives only through that listener, since onActivityResult does nothing.
 */
package com.zenrotor.sdkpay.plugin.unionwxpay;

import android.app.Activity;
import android.content.Intent;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;

import org.json.JSONObject;

/**
 * 银联微信支付
 */
@NotProguard
public class UnionwxpayImpl extends IHuoPay {


    private float money;
    private PayCallback iPayListener;
    private String orderId;
    private Activity mActivity;


    @Override
    public void startPay(Activity activity, PayCallback payListener, float money, PayResultBean payResultBean) {
        try {
            // An invalid token or a missing appPayRequest key throws JSONException before any
            // state changes, and the catch passes it on unchecked.
            JSONObject res = new JSONObject(payResultBean.getToken());
            iPayListener = payListener;
            this.money = money;
            mActivity = activity;
            orderId = payResultBean.getOrder_id();
            // The anonymous listener reads iPayListener, orderId and money when the result
            // arrives, so another startPay on this object before then changes what is reported.
            UnifyPayPlugin.getInstance(activity).setListener(new UnifyPayListener() {

                @Override
                public void onResult(String resultCode, String resultInfo) {
                    // "0000" is UnifyPay's success code; every other code is reported as a failure
                    // with the cancel flag true.
                    if ("0000".equals(resultCode)) {
                        iPayListener.onPaySuccess(orderId, money);
                    } else {
                        iPayListener.onPayFail(orderId, money, true, "支付失败");
                    }


                }
            });
            pay(activity, res.getString("appPayRequest"));
        } catch (Throwable exception) {
            // Written as a throw so the compiler sees the catch block end; rethrow itself never
            // returns normally.
            throw rethrow(exception);
        }
    }

    /**
     * Wraps the raw appPayRequest string unchanged; only payChannel sets it apart from the 02
     * request in UnionalipayImpl.
     */
    private void pay(Activity activity, String payData) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "01";
        req.payData = payData;
        UnifyPayPlugin.getInstance(activity).sendPayRequest(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    // 不经检查地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to the inferred unchecked type is erased, so the original exception, checked or
        // not, is thrown as it is.
        throw (T) t;
    }
}
