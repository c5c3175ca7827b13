package com.symevex.yzcj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.symevex.yzcj";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yuanXianshang";
    public static final int VERSION_CODE = 50;
    public static final String VERSION_NAME = "V2.11.21.3";
    // Fields from product flavor: yuanXianshang
    public static final String FLAVOR_client = "xianshang";
    public static final String FLAVOR_type_line = "yuan";
}
