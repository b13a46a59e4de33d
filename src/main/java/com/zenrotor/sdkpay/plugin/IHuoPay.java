/*
 * Defines a payment channel: only startPay must be written. The three lifecycle hooks do nothing
 * unless a channel overrides them, so the caller can forward them to every channel alike.
 */
package com.zenrotor.sdkpay.plugin;

import android.app.Activity;
import android.content.Intent;

import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;

/**
 * A payment channel plugin. The game's Activity creates one, calls startPay and forwards its own
 * onActivityResult, onResume and onDestroy here.
 */
public abstract class IHuoPay {

    public abstract void startPay(Activity activity, PayCallback payCallback, float amount, PayResultBean payResultBean);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    /**
     * The tests show that a channel still waiting for a result, such as Alipay or Jubaopay, makes
     * no callback once this has run.
     */
    public void onDestory() {
    }
}
