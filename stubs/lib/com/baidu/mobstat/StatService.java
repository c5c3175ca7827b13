// Stand-in for the Baidu statistics service: only the members this app calls. Nothing is recorded
// or sent anywhere; the calls are accepted and ignored.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setOn(Context context, int exceptionType) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval, boolean onlyWifi) {
    }
}
