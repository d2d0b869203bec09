/*
 * Captures the generic type ArrayList of TextLinkInfo so Gson can deserialize a JSON array into
 * that list, holding a task reference alongside.
 */
package com.common.app.market;

import com.common.app.entity.TextLinkInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StockNewsTypeToken extends TypeToken<ArrayList<TextLinkInfo>>{
	
	final StockNewsLoadTask task;

	StockNewsTypeToken(StockNewsLoadTask task){
		
		this.task = task;
	}
}
