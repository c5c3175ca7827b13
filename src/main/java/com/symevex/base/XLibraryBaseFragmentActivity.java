/*
 * Fragment activity base that registers itself with the XActivityUtils singleton on creation and
 * then has xUtils inject its annotated members. Subclasses inherit a main-thread Handler and
 * database and request fields that start unset.
 */
package com.symevex.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.symevex.util.XActivityUtils;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.x;

@SuppressLint("Registered")
public class XLibraryBaseFragmentActivity extends FragmentActivity {

	public Handler mHandler = new Handler();
	public DbManager db = null;
	/**
	 * Only callback has an explicit null; cancelable is null by default as an instance field.
	 */
	public Callback.Cancelable cancelable, callback = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		XActivityUtils.getInstance().pushActivity(this);
		x.view().inject(this);

	}
}
