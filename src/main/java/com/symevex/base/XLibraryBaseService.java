/*
 * Abstract service base that refuses binding by returning null from onBind and holds a protected
 * database field that starts unset.
 */
package com.symevex.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.xutils.DbManager;

public abstract class XLibraryBaseService extends Service {

	protected DbManager db = null;
	
	@Override
    public IBinder onBind(Intent intent){
        return null;
    }
}
