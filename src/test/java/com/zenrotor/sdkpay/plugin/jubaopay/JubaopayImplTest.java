/*
 * Tests JubaopayImpl's delayed first pay. The order reaches FWPay only after 300 ms on the main
 * looper, and FWPay's static paid flag then picks onSuccess or onFailed. The initialized field is
 * cleared by reflection before each test, so every test takes the first-pay path. Calling
 * onDestory before the delay ends must drop the result.
 */
package com.zenrotor.sdkpay.plugin.jubaopay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fanwei.jubaosdk.shell.FWPay;
import com.zenrotor.sdkpay.CallerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

public class JubaopayImplTest extends CallerTest {

    /** The SDK state is static: each test starts as a process whose first pay is still to come. */
    @Before
    public void beforeFirstPay() throws ReflectiveOperationException {
        Field initialized = JubaopayImpl.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The field is static, so the target object is null. Without this reset, a later test
        // would start with the SDK already marked initialized.
        initialized.setBoolean(null, false);
    }

    @After
    public void restoreUnpaidAnswer() {
        // Puts back the unpaid answer so a test that set paid does not change the next one.
        FWPay.setPaid(false);
    }

    private JubaopayImpl startPay() {
        JubaopayImpl plugin = new JubaopayImpl();
        plugin.startPay(activity, callback, 6f, order("jubaopay-token"));
        return plugin;
    }

    private static void idleMainLooperFor(long millis) {
        // idleFor moves the paused main looper's clock forward and runs whatever falls due, so the
        // 300 ms delay is tested without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstPayIsSentAfter300msAndEndsInFail() {
        startPay();
        // 299 ms is one short of the delay, so nothing has run yet. One more millisecond reaches
        // 300, and the fail arrives.
        idleMainLooperFor(299);
        assertEquals(Collections.emptyList(), calls);
        idleMainLooperFor(1);
        assertEquals(Collections.singletonList("fail order-1 6.0 false 支付失败"), calls);
    }

    @Test
    public void paidAnswerEndsInSuccess() {
        FWPay.setPaid(true);
        startPay();
        idleMainLooperFor(300);
        assertEquals(Collections.singletonList("success order-1 6.0"), calls);
    }

    @Test
    public void onDestoryBeforeTheDelayMakesNoCallback() {
        startPay().onDestory();
        // 1000 ms is well past the 300 ms delay, so an empty list shows that the cancelled send
        // never called back.
        idleMainLooperFor(1000);
        assertEquals(Collections.emptyList(), calls);
    }
}
