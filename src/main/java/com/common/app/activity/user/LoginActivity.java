/*
 * Login form that checks for a non-empty name and password, then runs LoginTask to call
 * UserService.login off the main thread. On success it starts an options sync, opens the screen
 * described by an optional "action" extra, and closes. The forgot-password and register links both
 * close this screen and open ReginputPhoneAct, and the "forget_pwd" extra tells the two modes
 * apart. The back key closes through doMyfinish.
 */
package com.common.app.activity.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.entity.UserInfo;
import com.common.app.entity.response.LoginResponse;
import com.common.app.net.UserService;
import com.common.app.crypto.RouteIntents;
import com.common.app.crypto.StringUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    Button btnRegister;
    Button btnLogin;
    EditText userName;
    EditText password;
    /**
     * Set in onCreate and used as the Context by LoginTask and the intents.
     */
    private LoginActivity mContext;

    private TextView tvForgetPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
    }

    @Override
    public void initViews() {
        setAppCommonTitle("登录");
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnLogin = (Button) findViewById(R.id.btn_login);
        userName = (EditText) findViewById(R.id.user_name);
        password = (EditText) findViewById(R.id.password);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
    }

    @Override
    public void initListener() {
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_forget_password) {
            Intent intent = new Intent(mContext, ReginputPhoneAct.class);
            intent.putExtra("forget_pwd", "forget_pwd");
            // Finishing before starting the next screen removes login from the back stack, so back
            // from phone entry does not return here.
            finish();
            startActivity(intent);
        } else if (id == R.id.btn_register) {
            Intent intent = new Intent(mContext, ReginputPhoneAct.class);
            finish();
            startActivity(intent);
        }
    }

    public void login() {
        String userNameStr = userName.getText().toString();
        // An empty field gives "", which is rejected; whitespace-only input is not trimmed and
        // passes through.
        if (userNameStr == null || "".equals(userNameStr)) {
            showCusToast("用户名不能为空");
            return;
        }
        String passwordStr = password.getText().toString();
        if (passwordStr == null || "".equals(passwordStr)) {
            showCusToast("密码不能为空");
            return;
        }
        (new LoginTask(userNameStr, passwordStr)).execute();
    }

    /**
     * onPreExecute shows the progress dialog, doInBackground performs the network login, and
     * onPostExecute hides the dialog and handles the response on the UI thread.
     */
    class LoginTask extends AsyncTask<Void, Void, LoginResponse<UserInfo>> {

        private String username;
        private String password;

        public LoginTask(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showNetLoadingProgressDialog("正在登录.....");
        }

        @Override
        protected LoginResponse<UserInfo> doInBackground(Void... params) {
            // Runs on a background thread; a null response is handled as a generic failure in
            // onPostExecute.
            return UserService.login(mContext, username, password);
        }

        @Override
        protected void onPostExecute(LoginResponse<UserInfo> result) {
            hideNetLoadingProgressDialog();
            // Only the status "success" counts; a null result or any other status falls to the
            // error branches.
            if (result != null && "success".equals(result.getStatus())) {
                UserService.syncOptionsAsync(mContext, true);
                showCusToast("登录成功");
                // The "action" extra comes from the Intent that opened this screen; RouteIntents
                // turns it into a follow-up Intent, and a null result is skipped.
                String action = getIntent().getStringExtra("action");
                if (!StringUtils.isEmpty(action)) {
                    Intent next = RouteIntents.parseRouteIntent(mContext,action);
                    if (next != null) {
                        startActivity(next);
                    }
                }
                doMyfinish();
            } else if (result != null && result.getMessage() != null) {
                showCusToast(result.getMessage());
            } else {
                showCusToast("登录失败");
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Back is consumed and handled by doMyfinish instead of the default behaviour.
            case KeyEvent.KEYCODE_BACK:
                doMyfinish();
                result = true;
                break;

            // HOME falls through to the default case and goes to the superclass.
            case KeyEvent.KEYCODE_HOME:
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
