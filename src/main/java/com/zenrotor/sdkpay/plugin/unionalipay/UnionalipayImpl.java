/*
 * Starts a UnifyPayPlugin payment with channel code 02 and maps the listener's result code to a
 * PayCallback. startPay reads the appPayRequest string from the JSON token and saves the callback,
 * amount and order id in fields. It then registers a listener on the plugin instance for the
 * activity and sends the request. The listener reads those fields when the result arrives.
 */
package com.zenrotor.sdkpay.plugin.unionalipay;

import android.app.Activity;
import android.content.Intent;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.chinaums.pppay.util.LogUtil;
import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;

import org.json.JSONObject;

/**
 * 银联支付宝支付
 */
@NotProguard
public class UnionalipayImpl extends IHuoPay {


    private float money;
    private PayCallback iPayListener;
    private String orderId;
    private Activity mActivity;


    @Override
    public void startPay(Activity activity, PayCallback payListener, float money, PayResultBean payResultBean) {
        try {
            // Parsing comes first, so an invalid token or a missing appPayRequest key throws
            // before any field or listener is set; the checked JSONException leaves through
            // rethrow.
            JSONObject res = new JSONObject(payResultBean.getToken());
            this.iPayListener = payListener;
            this.money = money;
            this.mActivity = activity;
            this.orderId = payResultBean.getOrder_id();
            // onResult reads the instance fields rather than copies, so another startPay on this
            // object before a result arrives changes the order id and amount that result reports.
            UnifyPayPlugin.getInstance(activity).setListener(new UnifyPayListener() {

                @Override
                public void onResult(String resultCode, String resultInfo) {
                    LogUtil.e("resultCode:" + resultCode + " resultInfo:" + resultInfo);
                    //0000 按支付成功回调，其他结果按支付失败回调
                    if ("0000".equals(resultCode)) {
                        iPayListener.onPaySuccess(orderId, money);
                    } else {
                        iPayListener.onPayFail(orderId, money, true, "支付失败");
                    }

                }
            });
            pay(activity, res.getString("appPayRequest"));
        } catch (Throwable exception) {
            // The throw keyword is written even though rethrow never returns, so the compiler
            // treats the catch block as ending the method.
            throw rethrow(exception);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the codes; the payment outcome reaches PayCallback solely through the listener
        // set in startPay.
        LogUtil.e("requestCode:" + requestCode + " resultCode:" + resultCode);
    }


    private void pay(Activity activity, String payData) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "02";
        req.payData = payData;
        UnifyPayPlugin.getInstance(activity).sendPayRequest(req);
    }

    // 不经检查地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass without a
        // throws clause; the cast is erased and the original throwable propagates unchanged.
        throw (T) t;
    }
}
