/*
 * Hosts a single DesZijinFragment in the fragment container, passing it a fixed "symbol" string
 * through its argument bundle and replacing whatever the container held.
 */
package com.common.app.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.market.DesZijinFragment;

public class TempAct extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.act_temp);
		
		
		Fragment fragment = new DesZijinFragment();
		
		Bundle args = new Bundle();
		args.putString("symbol", "sz000520");
		
		// Arguments are attached before the transaction, since a fragment's arguments cannot be
		// set once it is added.
		fragment.setArguments(args);
		
		this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();

		
		
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void initListener() {

	}
	
}
