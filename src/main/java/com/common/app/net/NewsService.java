/*
 * Fetches news, quick buttons, live messages and question lists from the server and turns the JSON
 * replies into entity objects. Each method builds a URL by replacing placeholders, gets the body
 * as a string through HttpClient, and parses it with Response4List or Gson. Exceptions are caught,
 * printed and turned into a null result, so callers must run these off the UI thread and check for
 * null.
 */
package com.common.app.net;

import android.content.Context;
import android.text.TextUtils;

import com.common.app.entity.HomeNewsDetailItem;
import com.common.app.entity.HomeNewsItem;
import com.common.app.entity.HomeQuickItem;
import com.common.app.entity.MainMessageData;
import com.common.app.entity.MessageReadDetailItem;
import com.common.app.entity.MessageReadItem;
import com.common.app.entity.OnLiveTalkItem;
import com.common.app.entity.response.Response4List;
import com.common.app.http.HttpClient;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsService {
	/**
	 * Formats as year-month-day; getNewsList uses it when no day is given.
	 */
	public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取新闻列表
     */
    public static List<HomeNewsItem> getNewsList(Context context, String day) {
        String pattern = "http://api.example:81/API/main/tzck/list?date={date}";
    	try {
            // When day is empty the "?date={date}" part is stripped, so the request carries no
            // date filter. Otherwise {date} is replaced by day as given, e.g. day "d" gives
            // "?date=d".
            if (TextUtils.isEmpty(day)) {
                day = dayFormat.format(new Date());
                pattern = "http://api.example:81/API/main/tzck/list?date={date}".replace("?date={date}", "");
            }

    		String httpUrl = pattern.replace("{date}", day);
			String res = HttpClient.get(context, httpUrl);
			if (!TextUtils.isEmpty(res)) {
                Response4List<HomeNewsItem> response = Response4List.fromJson(res, HomeNewsItem.class);
                if (response != null) {
                    // Null comes back for an empty body, an unparsable reply, a null parse result
                    // or any exception.
                    return response.getList();
                }
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return null;
	}

    /**
     * Uses the same URL rules as getNewsList but returns the whole Response4List wrapper rather
     * than only its list. Returns null on an empty body or an exception.
     */
    public static Response4List<HomeNewsItem> getNewsResponse(Context context, String day) {
        String pattern;
        try {
            if (TextUtils.isEmpty(day)) {
                pattern = "http://api.example:81/API/main/tzck/list?date={date}".replace("?date={date}", "");
            } else {
                pattern = "http://api.example:81/API/main/tzck/list?date={date}".replace("{date}", day);
            }

            String res = HttpClient.get(context, pattern);
            if (!TextUtils.isEmpty(res)) {
                return Response4List.fromJson(res, HomeNewsItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<HomeQuickItem> getQuickItems(Context context) {
        List<HomeQuickItem> items = null;
        String pattern = "http://api.example:81/API/button/list";
        try {
            String res = HttpClient.get(context, pattern);
            if (!TextUtils.isEmpty(res)) {
                Gson gson= new Gson();
                // The body is parsed straight into items with Gson, using the type that
                // QuickItemListType supplies, rather than through Response4List.
                items = gson.fromJson(res, new QuickItemListType().getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

	/**
	 * 获取新闻详情
	 */
	public static HomeNewsDetailItem getNewsDetail(Context context, String id) {
		HomeNewsDetailItem item = null;
		// An empty id skips the request and returns null. Otherwise the id is put into the query
		// as is.
		if (!TextUtils.isEmpty(id)) {
			String url = "http://api.example:81/API/main/tzck/detail?id={id}".replace("{id}", id);
			try {
				String res = HttpClient.get(context, url);
				if(!TextUtils.isEmpty(res)) {
                    Gson gson= new Gson();
                    item = gson.fromJson(res, HomeNewsDetailItem.class);
                }
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return item;
	}

    public static List<MessageReadItem> getLiveMessages(Context context, int pno) {
        try {
            // The page number is turned into text for the query, e.g. pno 2 gives "?pno=2". The
            // URL and the raw reply are both logged.
            String pattern = "http://api.example:81/API/live/list?pno={pno}".replace("{pno}", pno+"");
            String res = HttpClient.get(context, pattern);
            Logger.debug("tester", "getOnLiveMessage===" + pattern + "====" +res);
            if (!TextUtils.isEmpty(res)) {
                Response4List<MessageReadItem> response = Response4List.fromJson(res, MessageReadItem.class);
                if (response != null) {
                    return response.getList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MainMessageData> getMainMessages(Context context, int pno) {
        try {
            String res = HttpClient.get(context, "http://api.example:81/API/message/list?pno=" + pno);
            if (!TextUtils.isEmpty(res)) {
                // fromJson's result is used without a null check, so a null parse result throws
                // inside the try and ends in the null return below.
                return Response4List.fromJson(res, MainMessageData.class).getList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MessageReadDetailItem getLiveMessageDetail(Context context, String id) {
        MessageReadDetailItem item = null;
        // Works like getNewsDetail: an empty id gives null without a request, and the whole body
        // is parsed by Gson into one detail item.
        if (!TextUtils.isEmpty(id)) {
            String url = "http://api.example:81/API/live/detail?id={id}".replace("{id}", id);
            try {
                String res = HttpClient.get(context, url);
                if(!TextUtils.isEmpty(res)) {
                    Gson gson= new Gson();
                    item = gson.fromJson(res, MessageReadDetailItem.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    public static List<OnLiveTalkItem> getLiveTalkList(Context context, int pno, String filter) {
        List<OnLiveTalkItem> list = null;
        // An empty filter returns null without any request. Otherwise pno and filter fill the
        // query, e.g. pno 1 and filter "f" give "?pno=1&filter=f".
        if (!TextUtils.isEmpty(filter)) {
            try {
                String url = "http://api.example:81/API/ask/list?pno={pno}&filter={filter}".replace("{pno}", pno+"").replace("{filter}", filter);
                String res = HttpClient.get(context, url);
                Logger.debug("tester", "getOnLiveTalkList===" + url + "====" + res);
                if(!TextUtils.isEmpty(res)) {
                    Response4List<OnLiveTalkItem> response = Response4List.fromJson(res, OnLiveTalkItem.class);
                    if (response != null) {
                        return response.getList();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
