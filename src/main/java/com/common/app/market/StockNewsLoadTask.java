/*
 * Fetches one page of news for a stock off the UI thread and gives it to StockNewsFragment. The
 * progress bar is shown first and the JSON response is parsed with Gson in the background. Back on
 * the UI thread, the bar is hidden and the items are appended, or a failure toast is shown.
 */
package com.common.app.market;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.common.app.entity.TextLinkInfo;
import com.common.app.http.HttpClient;
import com.common.app.net.Logger;
import com.common.app.web.RequestSigner;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StockNewsLoadTask extends AsyncTask<Void, Void, List<TextLinkInfo>>{

	final StockNewsFragment fragment;


	StockNewsLoadTask(StockNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected  void onPreExecute() {
		super.onPreExecute();
		if(fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected List<TextLinkInfo> doInBackground(Void... params) {
		try {
			Map<String, String> args = new LinkedHashMap<String, String>();
			// The fragment's arguments must hold "kind" and "symbol". If either is missing, an
			// exception is thrown inside the try, the task returns null and the failure toast
			// appears.
			args.put("kind", fragment.getArguments().getString("kind"));
			// drop the leading lowercase letters from the symbol
			String code = fragment.getArguments().getString("symbol").replaceFirst("[a-z]+", "");
			// For example, "sh600000" is sent as "600000".
			args.put("symbol", code);
			args.put("page", fragment.page + "");

			String res = HttpClient.get(RequestSigner.appendParams("http://news.example:81/API/stock/news", args));
			Logger.log(StockNewsFragment.TAG, "res====" + res);
			if (res != null) {
				Type type = new StockNewsTypeToken(this).getType();
				Gson gson = new Gson();
				fragment.newsLinks = gson.fromJson(res, type);
				return fragment.newsLinks;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(List<TextLinkInfo> result) {
		super.onPostExecute(result);
		
		// Returns before touching views or showing a toast if the fragment is no longer attached.
		if(!fragment.isAdded() || fragment.isDetached()) {
			return;
		}
		
		if(fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		
		// A non-null empty list adds nothing and shows no toast. Only null shows the failure
		// toast; null comes from an exception or a null response.
		if(result != null && result.size() > 0) {
			fragment.appendNews(result);
		} else if(result == null) {
			Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}


};
