/*
 * Main screen activity: doCreate sets the activity_main layout, and initView does nothing.
 */
package com.fenrolia.sc;

import android.os.Bundle;

import com.fenrolia.sc.ui.base.BaseActivity;

public class MainActivity extends BaseActivity{
	
	@Override
	public void doCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
	}
	@Override
	public void initView() {
		
	}
}
