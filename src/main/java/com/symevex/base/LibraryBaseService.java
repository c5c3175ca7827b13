/*
 * Abstract service base that again returns null from onBind, so clients cannot bind.
 */
package com.symevex.base;

import android.content.Intent;
import android.os.IBinder;

public abstract class LibraryBaseService extends XLibraryBaseService {

	@Override 
    public IBinder onBind(Intent intent){
        return null;
    }
	
	
}
