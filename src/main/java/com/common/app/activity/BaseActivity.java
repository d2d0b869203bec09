/*
 * Base class for the app's screens: onCreate sets up the shared image loader once and records the
 * display size, and each setContentView overload then runs the subclass's initViews and
 * initListener and wires the back view. onResume and onPause report the page to PageTracker, and
 * onResume also refreshes the "me" button for the current login state. The back key and the back
 * view both go through doMyfinish, which may first open MainAct before finishing. The database
 * helper is fetched on first use and released in onDestroy.
 */
package com.common.app.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.R;
import com.common.app.activity.setting.SettingActivity;
import com.common.app.crypto.PageTracker;
import com.common.app.crypto.RouteIntents;
import com.common.app.dao.UserInfoDao;
import com.common.app.sql.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class BaseActivity extends FragmentActivity {
	public static final String ERROR = "ERROR";
	public static final String SUCCESS = "SUCCESS";

	/**
	 * Zero until onCreate fills them in; nothing here updates them after that.
	 */
	protected int screenWidth = 0;
	protected int screenHeight = 0;
	
	protected DatabaseHelper databaseHelper = null;
	/**
	 * Holds only the most recent dialog, because each show call replaces it, so hide dismisses
	 * only that one.
	 */
	ProgressDialog mProgressDialog = null;

	public abstract void initViews();

	public abstract void initListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader is a process-wide singleton, so the first activity created initializes it
		// and later ones skip this.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		initScreenWidthHeight();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracking errors are printed and swallowed so they cannot stop the resume.
		try {
			PageTracker.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs on every resume so the icon picks up login changes made on other screens.
		initLoginIcon();

	}
	
	/**
	 * Does nothing on layouts that have no btn_me view.
	 */
	public void initLoginIcon(){
		Button btn_me= (Button) findViewById(R.id.btn_me);
		if (btn_me!=null) {
			UserInfoDao userDao = new UserInfoDao(this);
			if (userDao.hasUser()) {
				btn_me.setBackgroundResource(R.drawable.icon_home_me_logined);
			}else {
				btn_me.setBackgroundResource(R.drawable.icon_home_me);
			}
			btn_me.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With CLEAR_TOP, an existing SettingActivity in the task is brought forward
					// and the activities above it are closed, rather than another copy being
					// stacked.
					startActivity(new Intent(BaseActivity.this, SettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			});
		}
	}
	
	public void hideLoginIcon(){
		Button btn_me= (Button) findViewById(R.id.btn_me);
		if (btn_me!=null) {
			btn_me.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			PageTracker.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// The views exist only after the layout is set, so initViews and initListener can look
		// them up. backListener runs last, so it replaces any click listener that initListener put
		// on gobackView.
		super.setContentView(layoutResID);
		initViews();
		initListener();
		backListener();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initViews();
		initListener();
		backListener();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initViews();
		initListener();
		backListener();
	}

	private void backListener() {
		View view = findViewById(R.id.gobackView);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doMyfinish();
				}
			});
		}
	}

	public void showNetLoadingProgressDialog(String msg) {
		// A new dialog is built on every call, with a transparent window background behind the
		// message.
		mProgressDialog = new ProgressDialog(this,
				android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				
			}
		});
		if (mProgressDialog.getWindow() != null) {
			mProgressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
		// Skips showing the dialog if the activity is already finishing.
		if (!mProgressDialog.isShowing() && !isFinishing())
			mProgressDialog.show();
	}

	public boolean isProgressDialogShowing() {
		if (mProgressDialog!=null&&mProgressDialog.isShowing()) {
			return true;
		}else {
			return false;
		}
	}
	public void hideNetLoadingProgressDialog() {
		if(!isFinishing()){
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	public void showCusToast(final String msg) {
		// Posting to the UI thread lets background threads call this method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
		});
	}
	
	public void setAppCommonTitle(String title) {
		try {
			TextView appCommonTitle_textView = (TextView) findViewById(R.id.appCommonTitle_tv);
			if (appCommonTitle_textView != null) {
				appCommonTitle_textView.setText(title);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void doMyfinish(){
		// When RouteIntents asks for it, MainAct is started with CLEAR_TOP so the user lands on
		// the main screen. This activity finishes in both cases.
		if (RouteIntents.isGoHome(this, getIntent())) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, MainAct.class);
			startActivity(intent);
		}
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so only doMyfinish handles it; every other key
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doMyfinish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void initScreenWidthHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public DatabaseHelper getDatabaseHelper() {
		// Obtained lazily, so a screen that never uses the database never takes a helper.
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this,
					DatabaseHelper.class);
		}
		return databaseHelper;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases only a helper this activity acquired, which keeps OrmLite's reference count
		// balanced. Setting it to null makes a later getDatabaseHelper call acquire a new one.
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}

	public int getScreenWidth() {
		return this.screenWidth;
	}

	public int getScreenHeight() {
		return this.screenHeight;
	}
}
