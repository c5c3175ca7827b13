// Stand-in for the Baidu statistics service's send strategies: only the values this app names.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
