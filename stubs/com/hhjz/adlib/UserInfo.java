/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) signed-in user. A new user is a visitor
 * without membership; HHADSDK and the sign-in stand-in (com.svkj.lib_trackz.TrackManager) change it.
 */
package com.hhjz.adlib;

import android.content.Context;

public class UserInfo {
    boolean visitor = true;
    String nikeName = "";
    String phoneNo = "";
    String iconPath = "";
    boolean testUser;
    long memberEnd;

    /** A test user, or a member whose membership (memberEnd, epoch ms) has not ended. */
    public boolean isVip(Context context) {
        return testUser || memberEnd > System.currentTimeMillis();
    }

    public boolean isVisitor() {
        return visitor;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getIconPath() {
        return iconPath;
    }

    public boolean isTestUser() {
        return testUser;
    }

    public long getMemberEnd() {
        return memberEnd;
    }
}
