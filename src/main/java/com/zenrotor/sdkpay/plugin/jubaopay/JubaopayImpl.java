/*
 * Runs a payment through the FWPay SDK. The SDK is initialized at class load when the application
 * is available; otherwise startPay initializes it and delays the first payment by 300 ms. All
 * results reach one static PayResultListener shared by every instance. Before each FWPay.pay call,
 * startPay copies the order id, amount and callback into that listener's static fields, and
 * onDestory clears them, so only the most recent order is reported.
 */
package com.zenrotor.sdkpay.plugin.jubaopay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fanwei.jubaosdk.common.core.OnPayResultListener;
import com.fanwei.jubaosdk.shell.FWPay;
import com.fanwei.jubaosdk.shell.PayOrder;
import com.zenrotor.sdkpay.HuoPayApi;
import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;

public class JubaopayImpl extends IHuoPay {
    private  Activity activity;
    private  PayCallback callback;
    private  float amount;
    /**
     * This single listener object serves every payment; the order it reports depends on the last
     * setPayInfo call.
     */
    private static PayResultListener callbackListener = new PayResultListener();
    private String orderId;
    /**
     * The flag becomes true at class load only if the application already exists; otherwise the
     * first delayed payment sets it.
     */
    private static boolean initialized = false;
    private boolean closed = false;
    private Handler handler;
    static {
        if(HuoPayApi.getInstance().getApplication()!=null){
            FWPay.init(HuoPayApi.getInstance().getApplication(),"YOUR_JUBAOPAY_APP_ID", "YOUR_WECHAT_APP_ID", false);
            initialized = true;
            Log.d("JubaopayImpl","初始化成功");
        }
    }

    @Override
    @NotProguard
	public void startPay(final Activity activity, PayCallback callback, final float amount, final PayResultBean bean) {
        this.callback = callback;
        this.amount = amount;
	    this.activity = activity;
        this.orderId = bean.getOrder_id();
	    String productName = bean.getProduct_name();
	    if(TextUtils.isEmpty(productName)){
	        productName = "游戏商品";
        }
        // Initializing here keeps the flag false so that the 300 ms delay below still applies; the
        // runnable sets it to true after the first payment is sent.
        if(!initialized){
            FWPay.init(HuoPayApi.getInstance().getApplication(),"YOUR_JUBAOPAY_APP_ID", "YOUR_WECHAT_APP_ID", false);
            initialized = false;
        }
        final String finalProductName = productName;
        // new Handler() binds to the calling thread's Looper, so startPay needs a thread that has
        // one, such as the main thread.
        handler = new Handler();
        long delayTime = 0;
        if(!initialized){//如果没有初始化就延时后进行支付。
            delayTime = 300;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // amount+"" turns 6f into "6.0"; the player id is a fixed value.
                PayOrder payOrder = new PayOrder().setAmount(amount+"").setGoodsName(finalProductName).setPayId(bean.getOrder_id()).setPlayerId("123456");
                // This must come before FWPay.pay so that the shared listener reports this order
                // and not an earlier one.
                PayResultListener.setPayInfo(orderId,amount,JubaopayImpl.this.callback,closed);
                FWPay.pay(activity, payOrder, 0, callbackListener);
                JubaopayImpl.initialized = true;
            }
        },delayTime);
	}

	@Override
	public void onDestory() {
		super.onDestory();
        // Removes a payment still waiting on its delay and clears the listener, so any later
        // result finds a null callback and is ignored.
        handler.removeCallbacksAndMessages(null);
        PayResultListener.reset();
	}

	public static class PayResultListener implements OnPayResultListener {
        private static float amount;
        private static String orderId;
        private static  PayCallback callback;
        private static boolean closed = false;
        public static void setPayInfo(String orderId,float amount,PayCallback callback,boolean closed){
            PayResultListener.orderId = orderId;
            PayResultListener.amount = amount;
            PayResultListener.callback = callback;
            PayResultListener.closed = closed;
        }
        public static void reset(){
            PayResultListener.orderId = null;
            PayResultListener.amount = 0;
            PayResultListener.callback = null;
            PayResultListener.closed = false;
        }
        @Override
		public void onSuccess(Integer integer, String s, String s1) {
			// The callback is null before any payment and after reset, so such results are
			// dropped.
			if(callback != null)
				callback.onPaySuccess(orderId,amount);
		}

		@Override
		public void onFailed(Integer integer, String s, String s1) {
			// The closed flag comes from JubaopayImpl.closed, which this code never sets to true,
			// so failures report false here.
			if(callback != null)
				callback.onPayFail(orderId,amount,closed,"支付失败");
		}
	}



}
