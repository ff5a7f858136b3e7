/*
 * Checks the toasts and SDK records that the pay entry points produce against a stub SDK that
 * fails by default.
 */
package org.cocos2dx.javascript;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void payToastsTheAnswerAndReportsAPaidOrder() {
        AppActivityTest.start();
        AppActivity.payWithoutLogin();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Queues one successful answer with trans number T100; the success path must then report
        // that order complete.
        VivoUnionSDK.answerPaidOnce("T100");
        AppActivity.payWithoutLogin(1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(VivoUnionSDK.getCompletedTransNos().contains("T100"));
    }

    @Test
    public void payAfterLoginRefusesWithoutAUser() {
        AppActivityTest.start();
        AppActivity.payAfterLogin(2);
        assertEquals("支付失败，请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missedOrdersAreQueried() {
        AppActivityTest.start();
        AppActivity.queryMissOrder();
        // The stub returns no missed orders, so the first log line shows 0.
        assertEquals("未完成订单数: 0", ShadowLog.getLogsForTag("VivoUnionHelper").get(0).msg);
    }
}
