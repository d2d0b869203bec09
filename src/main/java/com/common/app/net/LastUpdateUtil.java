/*
 * Stamps a pull-to-refresh list's last-updated label with the current time, shown as text to the
 * minute.
 */
package com.common.app.net;

import com.common.app.pulltorefresh.PullToRefreshListView;
import com.common.app.crypto.DateUtils;

import java.util.Date;

public class LastUpdateUtil {
	public static final boolean ENABLED = true;
	public static final String THUMBS_DIR = "thumbs";
	
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
	public static void updateLastUpdatedLabel(PullToRefreshListView v) {
		final long now = System.currentTimeMillis();
		// The pattern keeps year, month, day, hour and minute, so seconds are dropped.
		String lastUpdatedLabel = DateUtils.format(new Date(now), DATE_FORMAT);
		v.setLastUpdatedLabel(lastUpdatedLabel);
	}
}
