package com.symevex.yzcj.utils;

public enum LogLevel {

    /** 完整日志 */
    FULL,

    /** 无日志 */
    NONE
}
