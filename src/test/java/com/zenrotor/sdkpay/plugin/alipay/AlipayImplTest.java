/*
 * Tests AlipayImpl against PayTask, whose static result string decides the outcome. The plugin
 * hands its result to the main looper as a posted message, so each pay first waits for that post
 * and then runs it before calls is checked. The tests cover success on resultStatus 9000, a plain
 * fail on 8000, and user cancel on the default 6001 or an empty string. They also check that no
 * callback comes once onDestory has run.
 */
package com.zenrotor.sdkpay.plugin.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zenrotor.sdkpay.CallerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

public class AlipayImplTest extends CallerTest {

    /**
     * This is read from PayTask once, before any test changes it, so restoreUnpaidAnswer can put
     * back the default 6001 answer.
     */
    private static final String UNPAID = new PayTask(null).pay("", true);

    @After
    public void restoreUnpaidAnswer() {
        PayTask.setResult(UNPAID);
    }

    /** Waits until the pay task posts its result to the main looper, then runs it. */
    private void awaitTaskResult() throws InterruptedException {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Makes up to 500 waits of 10 ms, about 5 seconds, while nothing is queued, and stops as
        // soon as a message appears.
        for (int i = 0; i < 500 && mainLooper.isIdle(); i++) {
            Thread.sleep(10);
        }
        // Failing here stops a missing post from showing up later as a puzzling empty calls list.
        assertTrue("the pay task posted no result", !mainLooper.isIdle());
        // Runs the posted message on the test thread, which is where the callback is recorded.
        mainLooper.idle();
    }

    private void pay() throws InterruptedException {
        new AlipayImpl().startPay(activity, callback, 6f, order("alipay-token"));
        awaitTaskResult();
    }

    @Test
    public void unpaidAnswerEndsInUserCancel() throws InterruptedException {
        pay();
        assertEquals(Collections.singletonList("fail order-1 6.0 true 用户取消支付"), calls);
    }

    @Test
    public void resultStatusDecidesTheCallback() throws InterruptedException {
        PayTask.setResult("resultStatus={9000};memo={};result={ok}");
        pay();
        PayTask.setResult("resultStatus={8000};memo={};result={}");
        pay();
        // An empty string has no resultStatus and is reported like the unpaid 6001 answer: user
        // cancel with "用户取消支付".
        PayTask.setResult("");
        pay();
        assertEquals(Arrays.asList("success order-1 6.0", "fail order-1 6.0 false 支付失败",
                "fail order-1 6.0 true 用户取消支付"), calls);
    }

    @Test
    public void onDestoryBeforeTheResultMakesNoCallback() throws InterruptedException {
        PayTask.setResult("resultStatus={9000};memo={};result={ok}");
        AlipayImpl plugin = new AlipayImpl();
        plugin.startPay(activity, callback, 6f, order("alipay-token"));
        // The task still posts its result, as awaitTaskResult asserts, but onDestory has already
        // run, so the posted result must not reach the callback.
        plugin.onDestory();
        awaitTaskResult();
        assertEquals(Collections.emptyList(), calls);
    }
}
