/*
 * Turns an OrderBean into a signed VivoPayInfo for the vivo union SDK. createPayInfo first calls
 * getSignature, which copies the order and role fields into a map and signs the map with
 * Config.APP_KEY through VivoSignUtils. It then sets the same fields, the signature and the uid on
 * the SDK builder.
 */
package org.cocos2dx.javascript.vivopay;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

import org.cocos2dx.javascript.vivopay.bean.OrderBean;
import org.cocos2dx.javascript.vivopay.util.VivoSignUtils;

public class VivoSign {
    public static VivoPayInfo createPayInfo(String uid, OrderBean orderBean) {
        // The uid given to setExtUid is not in the signed map, so it can change without
        // re-signing. Any order or role field added to the builder must also be added to
        // getSignature's map, or the signature will not cover it.
        String signature = getSignature(orderBean);
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(signature)
                .setExtUid(uid)
                .build();
        return vivoPayInfo;
    }

    /**
     * 获取vivo签名<br/>
     * 注意：vivo支付接入提供的自分配id字段 cpId不需要去对接口上传
     * @param orderBean 订单参数
     */
    public static String getSignature(OrderBean orderBean) {
        // The map holds 14 entries. Some key names, such as vip and level, differ from the
        // builder's setVipLevel and setRoleLevel, so renaming one side does not rename the other.
        // If getRoleInfoBean returns null, the first role lookup throws a NullPointerException.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", Config.APP_ID);
        paramsMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        paramsMap.put("extInfo", orderBean.getExtInfo());
        paramsMap.put("notifyUrl", orderBean.getNotifyUrl());
        paramsMap.put("orderAmount", orderBean.getOrderAmount());
        paramsMap.put("productDesc", orderBean.getProductDesc());
        paramsMap.put("productName", orderBean.getProductName());
        paramsMap.put("balance", orderBean.getRoleInfoBean().getBalance());
        paramsMap.put("vip", orderBean.getRoleInfoBean().getVip());
        paramsMap.put("level", orderBean.getRoleInfoBean().getLevel());
        paramsMap.put("party", orderBean.getRoleInfoBean().getParty());
        paramsMap.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        paramsMap.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        paramsMap.put("serverName", orderBean.getRoleInfoBean().getServerName());
        return VivoSignUtils.getVivoSign(paramsMap,Config.APP_KEY);
    }
}
