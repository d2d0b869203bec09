package com.common.app.kline;

import android.view.View;

import com.common.app.chart.StockQuote;
import com.common.app.chart.view.BaseChart;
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
		owner.candleChart.notifyChart((BaseChart) owner.candleChart);

		owner.crossChart.setVisibility(View.VISIBLE);

		owner.crossChart.setLastPositionX(owner.candleChart.getLastPositionX());
		owner.crossChart.setDrawOffset(owner.candleChart.getDisplayFrom());
		owner.crossChart.setStickWidth(owner.candleChart.getStickWidth());
		owner.crossChart.setGlineType("CLOSE_LINE_TYPE");
		owner.crossChart.setShowBorderText(true);
		owner.crossChart.invalidate();
		owner.crossChart.notifyChart((BaseChart) owner.crossChart);

		StockQuote stockQuote = owner.crossChart.getStickAtCursor(true);
		if (stockQuote != null && stockQuote.getName() == null) {
			return true;
		}
		return true;
	}
}
