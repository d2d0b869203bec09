/*
 * Hosts the app's five main tabs in a fragment tab host and starts background work on launch: push
 * registration, login verification, stock sync and an update check. The list built in
 * initWidgetContent supplies each tab's tag, indicator view and fragment class. The tab change
 * listener, onPause and onResume each look up a tab's fragment by tag and toggle its visibility
 * through MeFragment, and currentTag remembers the tab shown last. Back presses are counted, so
 * exiting takes two presses within two seconds.
 */
package com.common.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.MainTabItem;
import com.common.app.home.HomeTabFragment;
import com.common.app.home.MeFragment;
import com.common.app.home.MessageTabFragment;
import com.common.app.home.OnLiveTabFragment;
import com.common.app.home.StrategyFragment;
import com.common.app.market.MarketFragment;
import com.common.app.net.Logger;
import com.common.app.net.UserService;
import com.common.app.push.PushIntentService;
import com.common.app.stock.FmStockSync;
import com.common.app.view.AppTabHost;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainAct extends BaseActivity {
	
	public static final String TAG = "MainActivity";
	
	/**
	 * Tags for the tabs; they are the keys used both to add each tab and to look up its fragment
	 * later.
	 */
	public static final String TAB_HOME = "TAB_HOME";
	public static final String TAB_STRATYGE = "TAB_STRATYGE";
	public static final String TAB_ONLIVE = "TAB_ONLIVE";
	public static final String TAB_MARKETS = "TAB_MARKETS";
	public static final String TAB_MESSAGE = "TAB_MESSAGE";
	AppTabHost tabhost;
	/**
	 * Tag of the tab shown before the latest change; null until the first change.
	 */
	String currentTag = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		Logger.log(TAG, "onCreate");
		// initWidgetContent adds tabs through tabhost, which initViews assigns, so tabhost must
		// already be set up at this point.
		initWidgetContent(); 
		initPush();
		
		//自动登录
		UserService.verifyLoginAsync(this, new UserInfoDao(this).getCurrentUser());
		FmStockSync.startSync(this);
		
		//自动版本更新
		UmengUpdateAgent.update(this);
	}

	@Override
	public void initViews() {
		tabhost = (AppTabHost) findViewById(android.R.id.tabhost);
		tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
	}
	
	@Override
	public void initListener() {
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Both fragments are cast to MeFragment. The old tab is hidden before the new one
				// is shown, and then the new tag is stored for the next change.
				MeFragment last = (MeFragment) tabhost.getFragment(currentTag);
				MeFragment next = (MeFragment) tabhost.getFragment(tabId);
				if (last != null) {
					last.setTabVisible(false);
				}
				if (next != null) {
					next.setTabVisible(true);
				}
				currentTag = tabId;
			}
		});
	}
	
	
	
	
	void initPush(){
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);
		mPushAgent.setMergeNotificaiton(false);//保留每个推送，不去掉旧的
		mPushAgent.enable();
		mPushAgent.onAppStart();
		mPushAgent.setPushIntentServiceClass(PushIntentService.class);
		// The registration id is only logged; the two branches differ only in whether a value was
		// available.
		String device_token = UmengRegistrar.getRegistrationId(this);
		if(device_token!=null){
			Logger.log(TAG,"device_toke="+device_token);
		}else{
			Logger.log(TAG,"device_toke= null");
		}
	}




	@Override
	protected void onPause() {
		super.onPause();
		Logger.log(TAG, "onPause");
		// Any exception while reaching the current fragment, such as a missing tab host or a
		// failed cast, is printed and ignored so pausing still completes.
		try {
			String tag = tabhost.getCurrentTabTag();
			Logger.log(TAG, "onPause tag =" + tag);
			MeFragment fragment = (MeFragment) tabhost.getFragment(tag);
			if (fragment != null) {
				fragment.setTabVisible(false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.log(TAG, "onResume");
		try {
			// Mirrors onPause: the fragment of the tab on screen is marked visible again.
			String tag = tabhost.getCurrentTabTag();
			Logger.log(TAG, "onResume tag =" + tag);
			MeFragment fragment = (MeFragment) tabhost.getFragment(tag);
			if (fragment != null) {
				fragment.setTabVisible(true);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void initWidgetContent() {
        List<MainTabItem> tabItemList = new ArrayList<MainTabItem>();
        tabItemList.add(new MainTabItem(TAB_HOME, getResources().getString(R.string.tab_main_home), getResources()
                .getString(R.string.tab_main_home_subtitle), HomeTabFragment.class));
        
        tabItemList.add(new MainTabItem(TAB_STRATYGE, getResources().getString(R.string.tab_main_strategy), getResources()
                .getString(R.string.tab_main_strategy_subtitle), StrategyFragment.class));
        
        tabItemList.add(new MainTabItem(TAB_ONLIVE, getResources().getString(R.string.tab_main_onlive), getResources()
                .getString(R.string.tab_main_onlive_subtitle), OnLiveTabFragment.class));
        
        tabItemList.add(new MainTabItem(TAB_MARKETS, getResources().getString(R.string.tab_main_market), getResources()
                .getString(R.string.tab_main_market_subtitle), MarketFragment.class));
        
        tabItemList.add(new MainTabItem(TAB_MESSAGE, getResources().getString(R.string.tab_main_message), getResources()
                .getString(R.string.tab_main_message_subtitle), MessageTabFragment.class));

        // Each item gets its own inflated indicator. The first tab hides its left divider because
        // nothing sits to its left, and views missing from the layout are skipped through null
        // checks.
        for (int i = 0; i < tabItemList.size(); i++)
        {
            MainTabItem item = tabItemList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);// tab item title
            TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_subTitle);// tab item subtitle
            ImageView iconImg = (ImageView) view.findViewById(R.id.iconImg);// tab item icon
            View line_left = view.findViewById(R.id.line_left);// tab item left divider
            if(i==0 && line_left!=null){
            	line_left.setVisibility(View.GONE);
            }
            // Errors while setting the text, including OutOfMemoryError, are printed, and the tab
            // is still added below.
            try
            {
                if (null != title)
                    title.setText(item.getTitle());
                if (null != tvSubTitle)
                    tvSubTitle.setText(item.getSubTitle());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }

            // Tabs are added in list order, so the home tab comes first; the last argument is
            // passed as null.
            tabhost.addTabItem(tabhost.newTabSpec(item.getTag()).setIndicator(view), item.getClazz(), null);
        }
    }
	
	/**
	  * 通过tag设置当前tab
	  */
	 public void setTabByTagString(String tag)
	 {
	  // A null or empty tag, or a tab host not yet created, is ignored instead of throwing.
	  if(!TextUtils.isEmpty(tag))
	  {
	            if (tabhost != null)
	            {
	                tabhost.setCurrentTabByTag(tag);
	            }
	        }
	    }
	
	/** 返回键点击次数统计 */
	int repeatCount = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is consumed, shows a hint and schedules a reset after 2000 ms. A
		// second press before the reset finds repeatCount at 1 and falls through to the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (repeatCount == 0) {
				repeatCount++;
				showCusToast("再按一次退出程序");
				backHandler.sendEmptyMessageDelayed(0, 2000);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the delayed message from onKeyDown by setting repeatCount back to 0, which ends the
	 * two-second window.
	 */
	private Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			repeatCount = 0;
		}
	};
}
