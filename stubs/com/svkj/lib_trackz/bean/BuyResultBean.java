/*
 * Stand-in for the billing service's (com.svkj.lib_trackz, not served) order: the fields of a
 * WeChat pay request and the Alipay order string.
 */
package com.svkj.lib_trackz.bean;

public class BuyResultBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageStr;
    public String sign;
    public String orderString;
}
