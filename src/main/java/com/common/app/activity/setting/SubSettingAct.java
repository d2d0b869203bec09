/*
 * Settings subpage with a push-notification switch backed by AppSettings, a version label, two
 * rows that open KlinRefreshSetAct and a row that starts a manual update check. The switch flips
 * the stored flag and then redraws from the stored value, so the picture always mirrors
 * AppSettings. The two chart rows open the same screen and differ only in the "type" extra, 0 or
 * 1. checkUpdate registers a listener on the static update agent, and onDestroy clears it again.
 */
package com.common.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.config.AppSettings;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SubSettingAct extends BaseActivity {
    View iv_show_pic;
    /**
     * Initialised to this so the anonymous listeners below can use it as their Context.
     */
    SubSettingAct context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subsetting);
        setAppCommonTitle("设置");
    }

    @Override
    public void initViews() {
        iv_show_pic = findViewById(R.id.iv_show_pic);
        TextView version = (TextView) findViewById(R.id.tv_version);
        // The initial switch picture follows the stored push flag.
        if (AppSettings.getInstance(this).isPushEnabled()) {
            iv_show_pic
                    .setBackgroundResource(R.drawable.icon_setting_switch_on);
        } else {
            iv_show_pic
                    .setBackgroundResource(R.drawable.icon_setting_switch_off);
        }

        if (version != null) {
            // For example, an app version of "1.2" is shown as "V1.2".
            version.setText("V" + AppSettings.getInstance(this).getAppVersion());
        }
    }

    @Override
    public void initListener() {
        // Uses iv_show_pic assigned in initViews, so initViews must run before this method.
        iv_show_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the stored flag by reading it and writing the opposite value.
                if (AppSettings.getInstance(context).isPushEnabled())
                    AppSettings.getInstance(context).setPushEnabled(false);
                else
                    AppSettings.getInstance(context).setPushEnabled(true);
                // Reads the flag again after writing, so the picture shows what AppSettings now
                // reports.
                if (AppSettings.getInstance(context).isPushEnabled()) {
                    iv_show_pic
                            .setBackgroundResource(R.drawable.icon_setting_switch_on);
                } else {
                    iv_show_pic
                            .setBackgroundResource(R.drawable.icon_setting_switch_off);
                }
            }
        });
        View ll_kline_refresh = findViewById(R.id.ll_kline_refresh);
        if (ll_kline_refresh != null) {
            ll_kline_refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type 0 here and type 1 in the next row tell KlinRefreshSetAct which setting
                    // to edit.
                    startActivity(new Intent(context,
                            KlinRefreshSetAct.class).putExtra("type", 0));
                }
            });
        }
        View ll_kline_type = findViewById(R.id.ll_kline_type);
        if (ll_kline_type != null) {
            ll_kline_type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context,
                            KlinRefreshSetAct.class).putExtra("type", 1));
                }
            });
        }
        View ll_version = findViewById(R.id.ll_version);
        if (ll_version != null) {
            ll_version.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkUpdate();
                }
            });
        }

    }

    void checkUpdate() {
        // With the automatic popup off, the listener below decides what the user sees.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,
                                         UpdateResponse updateInfo) {
                switch (updateStatus) {
                    // Status 0 shows the agent's update dialog, 1 reports already up to date, and
                    // 3 reports a timeout; any other status is ignored without a message.
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case 1: // has no update
                        showCusToast("已经是最新版本！");
                        break;
                    case 3: // time out
                        showCusToast("检测已超时，请重试");
                        break;
                }
            }
        });
        // Starts the check; the result arrives later through the listener set above.
        UmengUpdateAgent.update(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is held statically by the agent and refers to this activity, so clearing it
        // stops callbacks into a destroyed screen.
        UmengUpdateAgent.setUpdateListener(null);
    }
}
