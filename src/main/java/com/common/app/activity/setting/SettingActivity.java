/*
 * Shows the user-center menu, where each row opens another screen, plus a login row whose text,
 * avatar and tag show whether a stored user exists. onResume reloads the current user from
 * UserInfoDao and calls showLoginStatus to redraw, so the row updates after returning from the
 * login screen. showLoginStatus writes the tag "login" or "unlogin" on the login row, and onClick
 * reads that tag to choose between a logout confirmation and opening LoginActivity. userInfoDao is
 * created in initViews and used in onResume, so initViews must have run before the first onResume.
 */
package com.common.app.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.activity.MoreActivityAct;
import com.common.app.activity.MyQuetionAct;
import com.common.app.activity.WebAct;
import com.common.app.activity.user.LoginActivity;
import com.common.app.activity.user.ReginputPhoneAct;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.UserInfo;
import com.common.app.imageloader.ImageOptions;
import com.common.app.net.UserService;
import com.common.app.crypto.ConfirmDialog;
import com.common.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate and used as the Context for intents, dialogs and image
	 * options.
	 */
	SettingActivity mContext;
	RelativeLayout relaGetBackPwd, relaMyQuestion, relaOpenAccount,
			relaMoreActivity, relaFeedBack, relaAboutUs, relaMzsm, relaSetting;
	private View  ll_user_login;
	/**
	 * Null means no logged-in user; reloaded in onResume and again after a successful logout.
	 */
	UserInfo userInfo = null;
	UserInfoDao userInfoDao = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		mContext = this;
	}

	@Override
	public void initViews() {
		setAppCommonTitle("用户中心");
		// Shared by onResume and the logout callback, so both read and clear the same stored user.
		userInfoDao = new UserInfoDao(getApplicationContext());
		ll_user_login = findViewById(R.id.ll_user_login);
		if (ll_user_login != null) {
			ll_user_login.setOnClickListener(this);
		}
		relaGetBackPwd = (RelativeLayout) findViewById(R.id.ll_getbackpassword);
		relaMyQuestion = (RelativeLayout) findViewById(R.id.ll_myquestion);
		relaOpenAccount = (RelativeLayout) findViewById(R.id.ll_openaccount);
		relaMoreActivity = (RelativeLayout) findViewById(R.id.ll_moreactivity);
		relaFeedBack = (RelativeLayout) findViewById(R.id.ll_feedback);
		relaAboutUs = (RelativeLayout) findViewById(R.id.ll_aboutus);
		relaMzsm = (RelativeLayout) findViewById(R.id.ll_mzsm);
		relaSetting = (RelativeLayout) findViewById(R.id.ll_setting);

		relaGetBackPwd.setOnClickListener(this);
		relaMyQuestion.setOnClickListener(this);
		relaOpenAccount.setOnClickListener(this);
		relaMoreActivity.setOnClickListener(this);
		relaFeedBack.setOnClickListener(this);
		relaAboutUs.setOnClickListener(this);
		relaMzsm.setOnClickListener(this);
		relaSetting.setOnClickListener(this);
		hideLoginIcon();
	}

	/**
	 * Redraws the avatar and login text from userInfo; the tag that onClick depends on is only set
	 * when the login row and its status TextView both exist.
	 */
	public void showLoginStatus() {
		CircleImageView iconView = (CircleImageView) findViewById(R.id.img_user_icon);
		if (iconView != null) {
			if (userInfo != null) {
				// Loads the user's image URL into the avatar, passing the default person icon to
				// ImageOptions.
				ImageLoader.getInstance().displayImage(userInfo.getImage(),
						iconView,
						ImageOptions.create(mContext,
								R.drawable.icon_person_default));
			} else {
				iconView.setImageResource(R.drawable.icon_person_default);
			}
		}
		if (ll_user_login != null) {
			TextView status = (TextView) ll_user_login
					.findViewById(R.id.login_statue);
			if (status != null) {
				if (userInfo != null) {
					// For example, nick "Tom" shows "Tom" on the first line and a tap-to-log-out
					// prompt on the second.
					status.setText(userInfo.getNick() + "\n点击注销登录");
					ll_user_login.setTag("login");
				} else {
					status.setText("未登录\n点击登录");
					ll_user_login.setTag("unlogin");
				}
			}
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		// Each id is tested by its own if, and a view has one id, so at most one branch acts per
		// click.
		if (v.getId() == R.id.ll_user_login) {
			// "login" means showLoginStatus found a user; any other tag opens the login screen
			// instead.
			if ("login".equals(v.getTag().toString())) {
				ConfirmDialog.create(mContext,"确定注销当前用户？",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The screen is redrawn only when the local clear succeeds, but the server
						// logout is sent either way.
						if(userInfoDao.clear()){
							// Reads the user back after clearing so that userInfo and the redrawn
							// row follow what the DAO now holds.
							userInfo = userInfoDao.getCurrentUser();
							showLoginStatus();
							showCusToast("注销成功");
						}
						UserService.logoutAsync(mContext);
					}
				}, null).show();
			} else {
				Intent intent = new Intent(mContext, LoginActivity.class);
				mContext.startActivity(intent);
			}
		}
		if (v.getId() == R.id.ll_getbackpassword) {
			Intent intent = new Intent(mContext, ReginputPhoneAct.class);
			intent.putExtra("forget_pwd", "forget_pwd");
			startActivity(intent);
		}
		if (v.getId() == R.id.ll_myquestion) {
			// Uses a fresh DAO rather than the cached userInfo, so the check reflects stored state
			// at click time.
			if (!new UserInfoDao(mContext).hasUser()) {
				showCusToast("请登录后查看！");
				return;
			}
			Intent intent = new Intent(mContext, MyQuetionAct.class);
			mContext.startActivity(intent);
		}
		if (v.getId() == R.id.ll_openaccount) {
			Intent intent = new Intent(mContext, WebAct.class);
			intent.putExtra("title", "证券开户");
			intent.putExtra("type", 1);
			// The {type} placeholder is replaced with "zxkh" to build the page URL that WebAct
			// loads with type extra 1.
			String url = "http://app.example:81/API/appinfo?type={type}".replace("{type}", "zxkh");
			intent.putExtra("url", url);
			startActivity(intent);
		}
		if (v.getId() == R.id.ll_moreactivity) {
			Intent intent = new Intent(mContext, MoreActivityAct.class);
			mContext.startActivity(intent);
		}
		if (v.getId() == R.id.ll_feedback) {

		}
		if (v.getId() == R.id.ll_aboutus) {
			Intent intent = new Intent(mContext, AboutUsAct.class);
			mContext.startActivity(intent);
		}
		if (v.getId() == R.id.ll_mzsm) {
			Intent intent = new Intent(mContext, MZSMAct.class);
			mContext.startActivity(intent);
		}
		if (v.getId() == R.id.ll_setting) {
			startActivity(new Intent(mContext,SubSettingAct.class));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume picks up a login or logout made on another screen.
		userInfo = userInfoDao.getCurrentUser();
		showLoginStatus();
	}
}
