package com.common.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.activity.MainAct;

import com.common.app.dao.DatabaseManager;
import com.common.app.stub.ApiServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the job tests share: the stand-in server, waiting for background work, reading a screen. */
public class Jobs {
	static int port;

	/**
	 * Starts the stand-in API server once for the JVM and points HttpClient at it. Each Robolectric test is a new
	 * app: the database handles the old one kept in statics are dropped.
	 */
	public static synchronized void server() {
		settle();
		drop(DatabaseManager.class, "instance");
		drop(OpenHelperManager.class, "helper");
		drop(OpenHelperManager.class, "instanceCount");
		try {
			if (port == 0) {
				port = ApiServer.start(0);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.setProperty("api.host", "127.0.0.1:" + port);
	}

	/** Waits, 5 s at most, until no other thread runs the app's code: the last test's background work. */
	public static void settle() {
		long end = System.currentTimeMillis() + 5000;
		try {
			while (busy() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				String name = frame.getClassName();
				if (thread.getKey() != Thread.currentThread() && name.startsWith("com.common.app.")
						&& !name.startsWith("com.common.app.stub.")) {
					return true;
				}
			}
		}
		return false;
	}

	static void drop(Class<?> type, String field) {
		try {
			Field f = type.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, f.getType() == int.class ? (Object) 0 : null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until the condition holds (background tasks post their results there), 15 s at most. */
	public static void await(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(50);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the action with the server unreachable, its AsyncTasks at once, then shows their results. */
	public static void offline(Runnable action) {
		String host = System.getProperty("api.host");
		System.setProperty("api.host", "127.0.0.1:1");
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
		try {
			action.run();
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(null);
			System.setProperty("api.host", host);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of every shown TextView under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	/** MainAct as WelcomAct starts it, showing the tab of the tag. */
	public static MainAct main(String tab) {
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		main.setTabByTagString(tab);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Every ListView under the view, depth first. */
	public static List<ListView> lists(View view) {
		List<ListView> out = new ArrayList<ListView>();
		if (view instanceof ListView) {
			out.add((ListView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(lists(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** The first view of the class under the view, depth first, or null. */
	public static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = first(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
