package com.symevex.base;

import android.os.Handler;
import android.support.v4.app.Fragment;

import org.xutils.DbManager;

public abstract class XLibraryBaseFragment extends Fragment {

	/**
	 * Created with the fragment, so it posts to the main thread.
	 */
	public Handler mHandler = new Handler();
	/**
	 * Null until a subclass opens the database (DaoImpl.getDaoImpl).
	 */
	public DbManager db = null;
}
