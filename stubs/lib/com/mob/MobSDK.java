// Stand-in for the MobSDK share service's entry point: only the members this app calls. No share
// service is reached; init is accepted and ignored.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context ctx) {
    }
}
