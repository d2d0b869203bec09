/*
 * Splash screen that shows its layout and, 2000 ms later, opens MainAct and finishes itself. The
 * delayed message is removed in onDestroy, so leaving the screen early does not start MainAct
 * afterwards.
 */
package com.common.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.common.app.R;

public class WelcomAct extends BaseActivity {

	public static final int MSG_ENTER_MAIN = 0;

	WelcomAct context = this;
	
	Handler mHandle = new Handler(){
		public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ENTER_MAIN) {
            	
                startActivity(new Intent(context, MainAct.class));
                finish();
            }
        };
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_welcome);
		
		mHandle.sendEmptyMessageDelayed(MSG_ENTER_MAIN, 2000);
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending message so a destroyed splash screen never launches MainAct.
		mHandle.removeMessages(MSG_ENTER_MAIN);
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void initListener() {
		
	}
}
