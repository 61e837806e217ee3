/*
 * Holds string keys that identify pages for routing. The fields are non-final statics, so any code
 * can reassign them at runtime.
 */
package com.meltetro.global;

/**
 * 页面路由地址常量管理。
 */

public class RoutePaths {

    public static String GESTURE_HOME_PACKAGE = "com.meltetro.gesture.home";

    /**
     * 标信首页面
     */
    public static String BID_PACKAGE = "com.meltetro.bid";

    /***
     * 邀请记录页
     */
    public static String INVITE_RECORD_PACKAGE = "com.meltetro.invite.record.person";

}
