/*
 * Handles a tap on an indicator entry. It clears the previous highlight, highlights the tapped
 * view, stores its position as selectedIndex and scrolls the list there. The entry's code, matched
 * ignoring case, picks the show* method, and a code matching none of the seven changes only the
 * selection.
 */
package com.common.app.kline;

import android.view.View;

import com.common.app.entity.KlineCycle;

class KlineTypeClickListener implements View.OnClickListener {
	final int position;
	final KLineFragment.KlineTypeAdapter adapter;

	KlineTypeClickListener(final KLineFragment.KlineTypeAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final View lastSelected = adapter.fragment.selectedView;
		if (null != lastSelected) {
			lastSelected.setSelected(false);
		}
		adapter.fragment.selectedView = v;
		adapter.fragment.selectedIndex = position;
		final View currentSelectView = adapter.fragment.selectedView;
		if (null != currentSelectView) {
			currentSelectView.setSelected(true);
		}
		if (null != adapter.fragment.typeList) {
			adapter.fragment.typeList.scrollToPosition(position);
		}
		// position was captured when the row was bound, so it indexes the adapter's list as it
		// stood then.
		KlineCycle cycle = adapter.cycles.get(position);
		String code = cycle.getCode();

		if (code.equalsIgnoreCase("NORM_SMA")) {
			adapter.fragment.showSma();
		} else if (code.equalsIgnoreCase("NORM_EMA")) {
			adapter.fragment.showEma();
		} else if (code.equalsIgnoreCase("NORM_BOLL")) {
			adapter.fragment.showBoll();
		} else if (code.equalsIgnoreCase("NORM_MACD")) {
			adapter.fragment.showMacd();
		} else if (code.equalsIgnoreCase("NORM_KDJ")) {
			adapter.fragment.showKdj();
		} else if (code.equalsIgnoreCase("NORM_RSI")) {
			adapter.fragment.showRsi();
		} else if (code.equalsIgnoreCase("NORM_VOLUMN")) {
			adapter.fragment.showVolume();
		}

	}
}
