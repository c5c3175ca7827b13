// Stand-in for the MobSDK share service's entry point: only the members this app calls. No share
// service is reached; init keeps the application context and nothing more.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
