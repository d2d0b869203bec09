/*
 * Screen where the user types an SMS verification code and a password, then either registers or
 * resets a forgotten password. onCreate checks the "phone" extra and starts GetCodeTask at once.
 * Each code request resets the shared count and starts a once-per-second handler countdown that
 * keeps the resend button disabled until it ends or stopTime is called. The Next button checks its
 * inputs, then runs UserRegTask or UserForgetPwdTask depending on the "forget_pwd" extra that
 * initViews reads.
 */
package com.common.app.activity.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.UserInfo;
import com.common.app.entity.response.LoginResponse;
import com.common.app.net.UserService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册时，填写验证码。
 */
public class ReginputValicodeAct extends BaseActivity {

	/**
	 * Doubles as the handler message code for countdown ticks; stopTime and onDestroy remove
	 * pending messages by this value.
	 */
	public static final int COUNT_TIME = 10;
	
	EditText et_valicode = null;
	EditText et_pwd = null;
	Button btnNext = null;
	Button btnGetCode = null;
	ReginputValicodeAct context = null;
	
	String phone = null;
	String isForgetPwdActivity = null;
	
	String codeKy = null;
	/**
	 * Countdown length in seconds. Each tick decrements before showing, so from 120 the button
	 * shows 119 first, then one less every 1000 ms, and stopTime runs when count reaches 0.
	 */
	int TIME_DELAY = 120;
	int count = TIME_DELAY;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_reg_inputvalicode);
		phone=getIntent().getStringExtra("phone");
		// Only a non-blank number accepted by isMobile triggers the first code request; anything
		// else shows a toast and closes the screen.
		if(phone!=null && phone.trim().length()!=0 && StringUtils.isMobile(phone)){
			new GetCodeTask().execute(phone);
		}else{
		   showCusToast("请输入正确的手机号！");
		   finish();
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued ticks so the countdown stops posting updates after the activity is gone.
		handler.removeMessages(COUNT_TIME);
	}

	@Override
	public void initViews() {
		isForgetPwdActivity=getIntent().getStringExtra("forget_pwd");
		TextView title = (TextView) findViewById(R.id.appCommonTitle_tv);
		if (title != null) {
			// Any non-null "forget_pwd" extra switches the title to the modify-password string.
			title.setText(isForgetPwdActivity==null?"注册":this.getResources().getString(R.string.str_modify_psd));
		}
		
		et_valicode = (EditText) findViewById(R.id.et_valicode);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		btnNext = (Button) findViewById(R.id.btn_register);
		btnGetCode = (Button) findViewById(R.id.get_code);
	}

	@Override
	public void initListener() {
		View backBtn = findViewById(R.id.gobackView);
		if (backBtn != null) {
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: code present, password present, then password format. The
				// code is trimmed before use, but the password is checked and sent as typed.
				if(et_valicode.getText()==null){
					showCusToast("请输入验证码！");
					return;
				}
				String code=et_valicode.getText().toString();
				if(code==null||code.trim().length()==0){
					 showCusToast("请输入验证码！");
					 return;
				}
				code=code.trim();
				String pwd=et_pwd.getText().toString();
				if(pwd==null||pwd.trim().length()==0){
					showCusToast("请设置登录密码！");
					return;
				}
				if(!StringUtils.isPasswordValid(pwd)){
					showCusToast("密码格式不正确！");
					return;
				}
				// An absent or empty "forget_pwd" extra means registration; otherwise the
				// password-reset request is sent.
				if(TextUtils.isEmpty(isForgetPwdActivity)){
					new UserRegTask(code,pwd).execute();
				}else{
					new UserForgetPwdTask(code,pwd).execute();
				}
			}
			
		});
		
		btnGetCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new GetCodeTask().execute(phone);
			}
			
		});
	}
	
	
	int retry = -1;
	/**
	 * 获取验证码
	 */
	class GetCodeTask extends AsyncTask<String, Void, String>{	
		
		@Override
		protected void onPreExecute() { 
			super.onPreExecute();
			// Resets the countdown and sends an immediate tick, so the button is disabled before
			// the request goes out.
			count = TIME_DELAY;
			handler.sendEmptyMessage(COUNT_TIME);
			retry++;
		}
		@Override
		protected String doInBackground(String... params) { 
			return UserService.sendSmsCode(context,params[0]);
		}
		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			
			// A null response is treated as a failed request, and stopTime lets the user ask again
			// straight away.
			if(response == null ){
				showCusToast("获取验证码失败");
				stopTime();
				return ;
			}
			try {
				JSONObject rootObj = new JSONObject(response);
				// Any status other than "success" shows the server message and stops the
				// countdown. On success nothing is shown, and the countdown keeps running.
				if(rootObj != null && !"success".equals(rootObj.get("status")))
				{
					String message = rootObj.getString("message");
					if(message != null) showCusToast(message);
					stopTime();
					return ;
				}
			} catch (JSONException e) {
				// Unparseable responses get the same failure handling as a null one.
				e.printStackTrace();
				showCusToast("获取验证码失败");
				stopTime();
			}  
			
		} 
	}
	
	/**
	 * Re-enables the resend button, relabels it and cancels the pending tick, which ends the
	 * countdown loop.
	 */
	void stopTime(){
		btnGetCode.setEnabled(true); 
		btnGetCode.setText("重新获取");
		handler.removeMessages(COUNT_TIME);
	}
	
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case COUNT_TIME: {
				count--;
				if (count <= 0) {
					stopTime();
				} else {
					btnGetCode.setEnabled(false);
					btnGetCode.setText(count + "");
					// Each tick schedules the next one, so the loop runs until count reaches 0 or
					// the message is removed.
					handler.sendEmptyMessageDelayed(COUNT_TIME, 1000);
				}
				break;
			}
			default:
				break;
			}
		};
	};
	
	/**
	 * 用户注册
	 */
	class UserRegTask extends AsyncTask<Void, Void, LoginResponse<UserInfo>>{	
		private String smsCode;
		private String pwd;
		
		public UserRegTask(String smsCode,String pwd){
			this.smsCode=smsCode;
			this.pwd=pwd;
		}
		
		@Override
		protected void onPreExecute() { 
			// The dialog stays up until onPostExecute hides it, whatever the outcome.
			showNetLoadingProgressDialog("请稍后...");
		}
		@Override
		protected LoginResponse<UserInfo> doInBackground(Void... params) { 
			return UserService.register(context,smsCode,pwd);
		}
		@Override
		protected void onPostExecute(LoginResponse<UserInfo> loginResponse) {
			hideNetLoadingProgressDialog();
			
			// On "success" the activity finishes. Other statuses show the message only if it is
			// not empty. A null result is reported as a network failure.
			if(loginResponse != null ){
				try{
					if("success".equals(loginResponse.getStatus())){
						showCusToast("注册成功");
						finish();
					}else{
						String message = loginResponse.getMessage(); 
						if(!StringUtils.isEmpty(message)) showCusToast(message);
					}
				}catch(Exception e){
					e.printStackTrace();
				}	
			}else{
				showCusToast("注册失败，请检查网络");
			}
				
		} 
		
	}
	
	/**
	 * 忘记密码
	 */
	class UserForgetPwdTask extends AsyncTask<Void, Void, String>{	
		private String smsCode;
		private String pwd;
		
		public UserForgetPwdTask(String smsCode,String pwd){
			this.smsCode=smsCode;
			this.pwd=pwd;
		}
		
		@Override
		protected void onPreExecute() { 
			showNetLoadingProgressDialog("请稍后...");
		}
		@Override
		protected String doInBackground(Void... params) { 
			return UserService.resetPassword(context,smsCode,pwd);
		}
		@Override
		protected void onPostExecute(String response) {
			hideNetLoadingProgressDialog();
			
			if(response != null){
				try{
					JSONObject rootObj = new JSONObject(response);
					if(rootObj != null)
					{ 
						if("success".equals(rootObj.get("status"))){
							// After a successful reset, logs out in the background, opens
							// LoginActivity and closes this screen.
							UserService.logoutAsync(context);
							showCusToast("密码修改成功");
							startActivity(new Intent(context,LoginActivity.class));
							finish();
						}else {
							String message = rootObj.getString("message");
							if(message != null) showCusToast(message);
						}
					}
				}catch(JSONException e){
					e.printStackTrace();
					// Parse failures are reported with the same network-failure text as a null
					// response.
					showCusToast("修改密码失败，请检查网络");
				}
				
			}else{
				showCusToast("修改密码失败，请检查网络");
			}
				
		} 
		
	}
	
	
}
