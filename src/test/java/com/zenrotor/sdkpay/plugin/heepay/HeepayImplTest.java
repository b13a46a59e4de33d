/*
 * Tests that HeepayImpl takes its result only from onActivityResult, since HeepayPlugin.pay does
 * nothing here. With request code 1 and result code 4128, the respCode extra decides the outcome:
 * "01" is success and "02" is a fail with "支付处理中". "-1" or a missing respCode is a fail with
 * "支付失败".
 */
package com.zenrotor.sdkpay.plugin.heepay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenrotor.sdkpay.CallerTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class HeepayImplTest extends CallerTest {

    private HeepayImpl startPay() {
        HeepayImpl plugin = new HeepayImpl();
        plugin.startPay(activity, callback, 6f, order("heepay-token"));
        return plugin;
    }

    @Test
    public void respCode01EndsInSuccess() {
        startPay().onActivityResult(1, 4128, new Intent().putExtra("respCode", "01"));
        assertEquals(Collections.singletonList("success order-1 6.0"), calls);
    }

    @Test
    public void otherResultsEndInFailOrNothing() {
        startPay().onActivityResult(1, 4128, new Intent().putExtra("respCode", "02"));
        startPay().onActivityResult(1, 4128, new Intent().putExtra("respCode", "-1"));
        startPay().onActivityResult(1, 4128, new Intent().putExtra("respMsg", "none"));
        // Result code 0 with null data adds nothing: four results give only three entries.
        startPay().onActivityResult(1, 0, null);
        assertEquals(Arrays.asList("fail order-1 6.0 true 支付处理中", "fail order-1 6.0 true 支付失败",
                "fail order-1 6.0 true 支付失败"), calls);
    }
}
