/*
 * A tap on the cross-line chart restores candleChart's indicator lines and hides the overlay,
 * unless crossChart reports isNear(). The near flag is reset to false after every tap either way.
 */
package com.common.app.kline;

import android.view.View;

import com.common.app.net.Logger;

class CrossLineClickListener implements View.OnClickListener {
	final KLineFragment owner;

	CrossLineClickListener(final KLineFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Logger.log(KLineFragment.TAG, "crossLineChart setOnClickListener---");
		if (!owner.crossChart.isNear()) {
			owner.candleChart.setDrawNormLine(true);
			owner.candleChart.invalidate();
			owner.candleChart.notifyChart(owner.candleChart);

			owner.crossChart.setVisibility(View.INVISIBLE);
		}
		owner.crossChart.setNear(false);
	}
}
