/*
 * Starts a payment by opening a prepay URL in a web view, then queries the order state by prepay
 * id on the next resume and reports it through the callback. startPay records the callback,
 * amount, activity, order id and prepay id, and sets waitingForResult. onResume clears that flag
 * before querying, so each startPay leads to at most one query. Only one payment is tracked at a
 * time, because a second startPay overwrites every field.
 */
package com.zenrotor.sdkpay.plugin.zwxpay;

import android.app.Activity;

import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;
import com.zwxpay.android.h5_library.manager.CheckOderManager;
import com.zwxpay.android.h5_library.manager.WebViewManager;

import org.json.JSONObject;

import lombok.SneakyThrows;

public class ZwxpayImpl extends IHuoPay {
    // Set once the payment page is shown; the order state is queried on the next resume
    private boolean waitingForResult;

    private String orderId;
    private float amount;
    private Activity activity;
    private PayCallback payCallback;
    /**
     * This is the key for the state query in onResume, taken from the token's prepay_id.
     */
    private String prepayId;

    @NotProguard
    @Override
    @SneakyThrows
    public void startPay(Activity activity, PayCallback payCallback, float amount, PayResultBean bean) {
        JSONObject jsonObject = new JSONObject(bean.getToken());
        ZwxPayResult payResultBean = new ZwxPayResult();
        // optString does not throw on missing keys, unlike getString. Only malformed JSON makes
        // this method throw.
        payResultBean.setPrepay_id(jsonObject.optString("prepay_id"));
        payResultBean.setPrepay_url(jsonObject.optString("prepay_url"));

        this.payCallback = payCallback;
        this.amount = amount;
        this.activity = activity;
        this.orderId = bean.getOrder_id();
        this.prepayId = payResultBean.getPrepay_id();

        // The suffix is appended with & rather than ?, so prepay_url is expected to already carry
        // a query part.
        String prepay_url = payResultBean.getPrepay_url() + "&type=android";

        WebViewManager webView = new WebViewManager(activity, true);
        webView.showWeiXinView(prepay_url);

        // The flag is set only after the page is shown, so the resume that follows leaving the
        // page triggers the query.
        waitingForResult = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (waitingForResult) {
            // The flag is cleared before the asynchronous query starts, so another resume while
            // the query is pending does not start a second one.
            waitingForResult = false;
            CheckOderManager manager = new CheckOderManager();
            manager.checkState(activity, prepayId, new CheckOderManager.QueryPayListener() {
                @Override
                public void getPayState(String payState) {
                    // SUCCESS is the only state reported as success. NOTPAY, CLOSED, PAYERROR and
                    // any other value, including null, all report failure with differing messages.
                    // Because the comparison is called on the constant, a null state cannot throw
                    // here.
                    if ("SUCCESS".equalsIgnoreCase(payState)) {
                        // The callback is checked on every branch, so a null callback just drops
                        // the result.
                        if (payCallback != null) {
                            payCallback.onPaySuccess(orderId, amount);
                        }
                    } else if ("NOTPAY".equalsIgnoreCase(payState)) {
                        if (payCallback != null) {
                            payCallback.onPayFail(orderId, amount, false, "未支付");
                        }
                    } else if ("CLOSED".equalsIgnoreCase(payState)) {
                        if (payCallback != null) {
                            payCallback.onPayFail(orderId, amount, false, "已关闭");
                        }
                    } else if ("PAYERROR".equalsIgnoreCase(payState)) {
                        if (payCallback != null) {
                            payCallback.onPayFail(orderId, amount, false, "支付失败");
                        }
                    } else {
                        if (payCallback != null) {
                            payCallback.onPayFail(orderId, amount, false, "支付失败");
                        }
                    }
                    waitingForResult = false;
                }
            });
        }
    }

    /**
     * A holder for the token's prepay id and URL, read once in startPay.
     */
    @NotProguard
    public static class ZwxPayResult {
        private String prepay_id;
        private String prepay_url;

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getPrepay_url() {
            return prepay_url;
        }

        public void setPrepay_url(String prepay_url) {
            this.prepay_url = prepay_url;
        }
    }
}
