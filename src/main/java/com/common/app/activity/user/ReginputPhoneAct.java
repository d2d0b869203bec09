/*
 * First step of both registration and password reset: it takes a phone number, validates it, and
 * asks the server through CheckMobileTask whether the number is already registered. The mode comes
 * from the "forget_pwd" extra, where null means register and any value means reset. Register mode
 * continues only when isReg is "0", and reset mode only when it is "1"; a mismatch shows a toast
 * and stays on this screen. When the answer fits, this screen finishes and ReginputValicodeAct
 * opens with the phone number.
 */
package com.common.app.activity.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.net.UserService;
import com.common.app.crypto.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReginputPhoneAct extends BaseActivity {

    EditText	etPhoneNumber		= null;
    /**
     * Assigned before super.onCreate so it is already set for anything that runs during it.
     */
    ReginputPhoneAct	context				= null;

    Button				btnNext				= null;

    /**
     * Holds the "forget_pwd" extra; null selects register mode.
     */
    private String 		isForgetPwdActivity = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reg_inputphone);
    }

    @Override
    public void initViews() {
        // Read once here; the title and the task result both branch on it.
        isForgetPwdActivity = getIntent().getStringExtra("forget_pwd");
        TextView title = (TextView) findViewById(R.id.appCommonTitle_tv);
        if(title != null){
            // Shows the register title in register mode and the modify-password string resource in
            // reset mode.
            title.setText(
                    isForgetPwdActivity == null ? "注册" : getResources().getString(R.string.str_modify_psd)
            );
        }
        etPhoneNumber = (EditText) findViewById(R.id.et_phonenumber);
        btnNext = (Button) findViewById(R.id.btn_register);

    }

    @Override
    public void initListener() {
        View goback = findViewById(R.id.gobackView);
        if(goback != null){
            goback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doMyfinish();
                }
            });
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable phoneNumberText = etPhoneNumber.getText();
                if (phoneNumberText == null) {
                    showCusToast("请输入手机号！");
                    return;
                }
                // Surrounding spaces are trimmed before StringUtils.isMobile checks the number,
                // and the trimmed value is what gets sent.
                String phoneNumber = etPhoneNumber.getText().toString();
                if (phoneNumber == null || phoneNumber.trim().length() == 0) {
                    showCusToast("请输入手机号！");
                    return;
                }
                phoneNumber = phoneNumber.trim();
                if(!StringUtils.isMobile(phoneNumber)){
                    showCusToast("请输入正确的手机号！");
                    return;
                }
                (new CheckMobileTask(phoneNumber)).execute();
            }
        });
    }

    /**
     * doInBackground returns the raw response text from UserService.checkMobile, or null, and
     * onPostExecute parses it as JSON.
     */
    class CheckMobileTask extends AsyncTask<Void, Void, String> {

        public CheckMobileTask(String phoneStr) {
            this.phoneStr = phoneStr;
        }
        private String phoneStr;

        @Override
        protected void onPreExecute() {
            showNetLoadingProgressDialog("请稍候....");
        }

        @Override
        protected void onPostExecute(String result) {
            hideNetLoadingProgressDialog();
            // A null response is reported as a network problem.
            if (result == null) {
                showCusToast("请检查网络");
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                if (json == null)
                    return;
                Object status = json.get("status");
                // Compared as an Object, so only the string "success" matches; anything else goes
                // to the message branch.
                if ("success".equals(status)) {
                    Object isreg = json.get("isReg");
                    // isReg is also compared as a string; values other than "0" or "1" match
                    // neither branch and nothing happens.
                    if ("0".equals(isreg)) {
                        if (isForgetPwdActivity != null) {
                            showCusToast("该号码未注册!");
                            return;
                        } else {
                            // Finishing first means back from the code screen skips this one.
                            finish();
                            Intent intent = new Intent(context, ReginputValicodeAct.class).putExtra("phone", phoneStr);
                            startActivity(intent);
                        }
                    } else if ("1".equals(isreg)) {
                        if (isForgetPwdActivity != null) {
                            finish();
                            Intent intent = new Intent(context, ReginputValicodeAct.class).putExtra("phone", phoneStr);
                            // Passing the extra on keeps the next screen in reset mode.
                            intent.putExtra("forget_pwd", isForgetPwdActivity);
                            startActivity(intent);
                        } else {
                            showCusToast("该号码已经注册!");
                        }
                    }
                } else {
                    // getString throws JSONException when "message" is absent, which the catch
                    // below reports as a network problem.
                    String message = json.getString("message");
                    if (message != null) {
                        showCusToast(message);
                    }
                    return;
                }
            }catch (JSONException e){
                // Any parse error or missing "status" key ends here and shows the same toast as a
                // null response.
                e.printStackTrace();
                showCusToast("请检查网络");
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return UserService.checkMobile(context, phoneStr);
        }
    }
}
