/*
 * Opens StockRanklistAct for the TradeUpDown entry captured at construction, passing its trade
 * name and trade type id.
 */
package com.common.app.market;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.StockRanklistAct;
import com.common.app.entity.TradeUpDown;

class TradeUpDownClickListener implements View.OnClickListener {
    final MarketContentFragment fragment;
    final TradeUpDown tradeItem;

    TradeUpDownClickListener(MarketContentFragment fragment, TradeUpDown tradeItem) {
        this.fragment = fragment;
        this.tradeItem = tradeItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), StockRanklistAct.class);
        // Extra keys and values must match what StockRanklistAct reads; startType is fixed at 1
        // for every launch made here.
        intent.putExtra("startType", 1);
        intent.putExtra("name", tradeItem.getTrade());
        intent.putExtra("typeId", tradeItem.getTradeTypeId());
        fragment.startActivity(intent);
    }
}
