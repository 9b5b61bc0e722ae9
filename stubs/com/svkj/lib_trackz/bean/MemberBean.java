/*
 * Stand-in for the billing service's (com.svkj.lib_trackz, not served) membership plan.
 */
package com.svkj.lib_trackz.bean;

public class MemberBean {
    public String memberName;
    /** Price in cents. */
    public int todayPrice;
    public int memberDays;
    public String memberType;
}
