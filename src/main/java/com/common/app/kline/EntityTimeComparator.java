/*
 * Orders StockQuote objects by ascending timestamp for raw-typed sorting; the owning task is kept
 * but never used in comparing.
 */
package com.common.app.kline;

import com.common.app.chart.StockQuote;

import java.util.Comparator;

class EntityTimeComparator implements Comparator {
    final KLineFragment.LoadKlineTask owner;

    EntityTimeComparator(KLineFragment.LoadKlineTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        StockQuote entity1 = (StockQuote) obj1;
        StockQuote entity2 = (StockQuote) obj2;

        return this.compareTime(entity1, entity2);
    }

    public int compareTime(StockQuote val1, StockQuote val2) {
        // Equal timestamps give 0, an earlier first quote gives -1 and a later one gives 1.
        return val1.getTimestamp() > val2.getTimestamp() ? 1 : val1.getTimestamp() < val2.getTimestamp() ? -1 : 0;
    }
}
