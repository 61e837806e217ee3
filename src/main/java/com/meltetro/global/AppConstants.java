/*
 * Holds app-wide values unrelated to screen navigation: a permission message, a request code and a
 * page size.
 */
package com.meltetro.global;

/**
 * 存放一些与界面跳转没有关联的参数
 */
public class AppConstants {

    public static final String PERMISSION_MESSAGE = "未开启文件读取权限";

    public static final int DEFAULT_CODE = 0;

    /**
     * 默认每页显示个数
     */
    public static int DEFAULT_SIZE = 8;
}
