package com.common.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.common.app.activity.MainAct;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): Robolectric plays the host. Starts the stand-in server, launches the manifest's launcher
 * activity, lets the splash pass, starts the main screen it asks for and prints what that shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Jobs.server();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.common.app");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		System.out.println(launcher.getSimpleName() + " -> " + next.getComponent().getShortClassName()
				+ (welcome.isFinishing() ? " (splash finished)" : ""));

		final MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
		// Robolectric's TabHost keeps the tab specs itself (its TabWidget stays empty)
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		String[] tags = { MainAct.TAB_HOME, MainAct.TAB_STRATYGE, MainAct.TAB_ONLIVE, MainAct.TAB_MARKETS, MainAct.TAB_MESSAGE };
		for (int i = 0; i < tags.length; i++) {
			View tab = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getIndicatorAsView();
			System.out.println("tab " + (i + 1) + ": " + ((TextView) tab.findViewById(R.id.tv_title)).getText() + " / "
					+ ((TextView) tab.findViewById(R.id.tv_subTitle)).getText());
		}
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = Jobs.first(main.findViewById(android.R.id.tabcontent), ListView.class);
				return list != null && list.getAdapter() != null
						&& list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
			}
		});
		System.out.println("first tab shows:");
		for (String text : Jobs.texts(main.findViewById(android.R.id.tabcontent))) {
			System.out.println("  " + text);
		}
	}
}
