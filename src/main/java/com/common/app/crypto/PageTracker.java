package com.common.app.crypto;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计API工具类
 */  
public class PageTracker {
    /** 
     * 页面统计-记时开始
     * @param pageName 
     */  
    public static void onPageStart(String pageName){
    	// Null is passed on as is. Other names are trimmed so that " Home" and "Home" count as one
    	// page.
    	MobclickAgent.onPageStart(pageName == null ? pageName : pageName.trim());
    }
    /** 
     * 页面统计-记时结束
     * @param pageName 
     */  
    public static void onPageEnd(String pageName){
    	MobclickAgent.onPageEnd(pageName == null ? pageName : pageName.trim());
    }
    
    /**
     * 页面统计：暂停
     * @param context
     */
    public static void onPause(Context context){
    	MobclickAgent.onPause(context);
    }
    
    /**
     * 页面统计：恢复
     * @param context
     */
    public static void onResume(Context context){
    	MobclickAgent.onResume(context);
    }
    
    /**
     * 页面统计：带参数的 onResume，参数去除首尾空白后传入
     * 
     * @param context
     */
    public static void onResumeWithParams(Context context,String pageName,String params){
    	// The page name and params are trimmed the same way as in onPageStart, and null is passed
    	// through unchanged.
    	MobclickAgent.onResume(context, pageName == null ? pageName : pageName.trim(),
    			params == null ? params : params.trim());
    }
    
    
    
    /**
     * 错误统计
     * @param context
     * @param error
     */
    public static void reportError(Context context,String error){
    	// Unlike the other calls, the error text is passed untrimmed.
    	MobclickAgent.reportError(context, error);
    }
    
    
    /** 
     * 自定义事件统计
     *  
     * @param context 上下文对象  
     * @param eventId 事件ID  
     */  
    public static void trackEvent(Context context, String eventId){
    	MobclickAgent.onEvent(context, eventId == null ? eventId : eventId.trim());
    }
    
    /** 
     * 自定义事件统计(具有类别)
     *  
     * @param context 上下文对象  
     * @param eventId 事件ID  
     * @param label 事件标签
     */  
    public static void trackEventWithLabel(Context context, String eventId, String label){
    	MobclickAgent.onEvent(context, eventId == null ? eventId : eventId.trim(),
    			label == null ? label : label.trim());
    }
    
    /**
     * 事件统计开始，与 endEvent 配对使用
     * @param context
     * @param eventId
     */
    public static void beginEvent(Context context, String eventId){
    	// The id is trimmed here and in endEvent, so a begin/end pair still matches when the
    	// callers differ only in outer whitespace.
    	MobclickAgent.onEventBegin(context, eventId == null ? eventId : eventId.trim());
    }
    
    /**
     * 事件统计结束
     * @param context
     * @param eventId 与 beginEvent 中的 eventId 对应
     */
    public static void endEvent(Context context, String eventId){
    	// The id must equal the one given to beginEvent after trimming, or the timed event is not
    	// closed.
    	MobclickAgent.onEventEnd(context, eventId == null ? eventId : eventId.trim());
    }
    
    /**
     * 事件统计开始(具有类别)
     * @param context
     * @param eventId
     * @param label 事件标签
     */
    public static void beginEventWithLabel(Context context, String eventId, String label){
    	MobclickAgent.onEventBegin(context, eventId == null ? eventId : eventId.trim(),
    			label == null ? label : label.trim());
    }
    
    /**
     * 事件统计结束(具有类别)
     * @param context
     * @param eventId
     * @param label
     */
    public static void endEventWithLabel(Context context, String eventId, String label){
    	// The eventId and label must both match, after trimming, those given to
    	// beginEventWithLabel.
    	MobclickAgent.onEventEnd(context, eventId == null ? eventId : eventId.trim(),
    			label == null ? label : label.trim());
    }
    
    
}
