/*
 * Checks that the order signature and the vivoSignature entry of the pay-info map are the same
 * fixed hash.
 */
package org.cocos2dx.javascript.vivopay;

import org.cocos2dx.javascript.vivopay.bean.OrderBean;
import org.cocos2dx.javascript.vivopay.bean.RoleInfoBean;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VivoSignTest {

    @Test
    public void orderIsSignedWithVivosRule() {
        // md5("appId=YOUR_APP_ID&balance=0&...&vip=1&" + md5("YOUR_APP_KEY"))，extInfo 为空被去掉，由 md5sum 算出
        OrderBean order = new OrderBean("1001", "", "http://n", "1", "名称", "描述",
                new RoleInfoBean("0", "1", "2", "工会", "r1", "角色", "s1"));
        // Computed outside the code, so any change to the fields or the sign rule changes it.
        String expected = "28527adea1367740899ac25e42f9ded4";

        assertEquals(expected, VivoSign.getSignature(order));
        // Both paths must sign the same order fields identically.
        assertEquals(expected, VivoSign.createPayInfo("uid", order).get("vivoSignature"));
    }
}
