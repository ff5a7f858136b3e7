/*
 * Builds a fixed test order for the vivo union payment SDK and starts a payment through
 * VivoUnionHelper, either behind a login check or without one. Each pay method makes a fresh
 * OrderBean with getOrderBean, which also stores the order number and amount in fields. It then
 * signs the order into a VivoPayInfo with VivoSign.createPayInfo and hands mVivoPayCallback to the
 * SDK. That callback shows a toast for each result code and, on success, reports the transaction
 * as complete.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.cocos2dx.javascript.vivopay.VivoSign;
import org.cocos2dx.javascript.vivopay.bean.OrderBean;
import org.cocos2dx.javascript.vivopay.bean.RoleInfoBean;
import org.cocos2dx.javascript.vivopay.util.VivoUnionHelper;

public class VivoPayTestUtils {
    private static final String TAG = "MainActivity";
    private AppActivity activity;
    /**
     * These are the values for payType: WX_PAY is 1 and AL_PAY is 1<<1, which is 2, so each flag
     * has its own bit.
     */
    private static final int WX_PAY = 1;
    private static final int AL_PAY = 1<<1;


    private String cpOrderAmount;
    private String cpPayOrderNumber;
    private String mUid = "";

    public VivoPayTestUtils(AppActivity activity) {
        this.activity = activity;
    }

    public OrderBean getOrderBean() {
        // The order number is the current epoch millisecond count as a decimal string, so two
        // orders made in the same millisecond would share a number. The field keeps the latest
        // number for the callback's log.
        cpPayOrderNumber = String.valueOf(System.currentTimeMillis());
        cpOrderAmount = "1";
        OrderBean orderBean = new OrderBean(cpPayOrderNumber,
                "扩展参数",
                "http://urlurlurl",
                cpOrderAmount,
                "商品名称",
                "商品描述",
                getRoleInfoBean());
        return orderBean;
    }

    /**
     * 角色信息bean
     * @return bean
     */
    public RoleInfoBean getRoleInfoBean() {
        return new RoleInfoBean("用户余额",
                "用户vip等级",
                "用户角色等级",
                "工会",
                "角色ID",
                "角色名",
                "区服信息");
    }

    public void payAfterLogin(int payType) {
        // TextUtils.isEmpty treats both null and the empty string as not logged in, so this path
        // never starts a payment without a uid.
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(AppActivity.getContext(), "支付失败，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoPayInfo payInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payNowV2(activity, payInfo, mVivoPayCallback, payType);
    }

    public void payWithoutLogin() {
        VivoPayInfo payInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payV2(activity, payInfo, mVivoPayCallback);
    }

    /**
     * 支付
     * @param payType WX_PAY AL_PAY
     */
    public void payWithoutLogin(int payType) {
        VivoPayInfo payInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payNowV2(activity, payInfo, mVivoPayCallback, payType);
    }

    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
            Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
            Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber + " i = " + i);
            // i is the SDK result code: 0 means success, -1 means cancelled, -100 means an unknown
            // state that needs an order query, and any other value means failure. The logged
            // cpPayOrderNumber is whichever number getOrderBean produced last.
            switch (i) {
                case 0:
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // 支付回调成功后调用
                    VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());
                    Log.i(TAG, "sendCompleteOrderNotification: " + orderResultInfo.getTransNo());
                    break;
                case -1:
                    Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                case -100:
                    Toast.makeText(activity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 查询未完成订单
     */
    public void queryMissOrder(){
        VivoUnionHelper.queryMissOrderResult(null);
    }
}
