/*
 * A long press on the price chart switches to cross-line mode: candleChart stops drawing its
 * indicator lines, and crossChart is made visible. Its last position, draw offset and stick width
 * are copied from candleChart, its line type is set to CLOSE_LINE_TYPE, and it shows border text.
 * Returning true consumes the press, so no click follows it.
 */
package com.common.app.kline;

import android.view.View;

import com.common.app.chart.view.CrossLineChart;
import com.common.app.net.Logger;

class KlineLongClickListener implements View.OnLongClickListener {
	final KLineFragment owner;

	KlineLongClickListener(final KLineFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		Logger.log(KLineFragment.TAG, "unionCandleStickChart setOnLongClickListener--");
		owner.candleChart.setDrawNormLine(false);
		owner.candleChart.invalidate();
		owner.candleChart.notifyChart(owner.candleChart);

		owner.crossChart.setVisibility(View.VISIBLE);

		owner.crossChart.setLastPositionX(owner.candleChart.getLastPositionX());
		owner.crossChart.setDrawOffset(owner.candleChart.getDisplayFrom());
		owner.crossChart.setStickWidth(owner.candleChart.getStickWidth());
		owner.crossChart.setGlineType(CrossLineChart.CLOSE_LINE_TYPE);
		owner.crossChart.setShowBorderText(true);
		owner.crossChart.invalidate();
		owner.crossChart.notifyChart(owner.crossChart);

		return true;
	}
}
