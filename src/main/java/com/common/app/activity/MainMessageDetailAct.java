/*
 * Shows one message passed as the "object" extra, with its title, publish time, source, optional
 * view count and an HTML body. All the work happens in initViews, which reads views from the
 * layout set in onCreate. It then prepends a fixed CSS block to the message content and loads the
 * result into a WebView.
 */
package com.common.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.MainMessageData;
import com.common.app.net.Logger;
import com.common.app.web.HtmlContentFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自己组织内容
 */
public class MainMessageDetailAct extends BaseActivity {

	String TAG = "MainMessageDetailAct";
	private TextView textTitle;
	private TextView textTime;
	private TextView textSource;
	private WebView webViewContent;
	MainMessageData mainMessageData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mainmessage_detail);

		
	}
	
	@Override
	public void initViews() {
		// No null check follows, so a missing "object" extra makes getTitle throw.
		mainMessageData=(MainMessageData) getIntent()
				.getSerializableExtra("object");
		textTitle = (TextView) findViewById(R.id.text_mainmessage_title);
		textTime = (TextView) findViewById(R.id.text_mainmessage_time);
		textSource=(TextView)findViewById(R.id.text_mainmessage_source);
		
		TextView tv_views = (TextView) findViewById(R.id.tv_views);
		
		webViewContent = (WebView) findViewById(R.id.web_mainmessage_detailcontent);
		initWebViewConfig();
		
		textTitle.setText(mainMessageData.getTitle());
		

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The publish time is passed to Date's millisecond constructor and formatted in the
        // device's default time zone.
        String time = formatter.format(new Date(mainMessageData.getPub_time()));
        textTime.setText(time);
        
        textSource.setText(mainMessageData.getSource());
        
        // With zero or negative views the label keeps whatever text the layout gives it.
        if(mainMessageData.getViews()>0){
        	tv_views.setText("阅读量:" + mainMessageData.getViews());
        }
        // The styles scale images to the page width and remove link underlines. They are placed in
        // front of the content without a head element, and the WebView applies them to the whole
        // body.
        String style="<style type='text/css'> " +
        		"img{ border:0;margin:0;max-width:100%;width:100%;text-align:center;   " +
        		" vertical-align:middle;" +
        		"overflow:hidden;}" +
        		"body{padding:5;" +
        		"font-size:16px; " +
        		"font-family:'微软雅黑';" +
        		"font-style: normal;" +
        		"color:#343c48;}" +
        		"a:link {" +
        		"text-decoration:none;" +
        		"color:black;}\n" +
        		"a:hover {" +
        		"text-decoration:none;" +
        		"color:red;}\n"+
        		"a:active {" +
        		"text-decoration:none;" +
        		"color:red;}\n" +
        		"a:visited {" +
        		"text-decoration:none;" +
        		"color:gray;}" +
        		"</style>";
        // A null content becomes "" before image centering, so the page then holds only the style
        // block.
        String middle= HtmlContentFormatter.centerImages(StringUtils.valueOrDefault(mainMessageData.getContent(), ""));
        String after=style+middle;
        Logger.log(TAG, "after content="+after);
        // The base URL is null, so the page has no base URL to resolve against.
        webViewContent.loadDataWithBaseURL(null, after,"text/html", "utf-8", null);
        
	}
	
	@Override
	public void initListener() {
	}
	
	/**
	 * Must run before loadDataWithBaseURL so the loaded page can run its JavaScript.
	 */
	void initWebViewConfig(){
		WebSettings settings = webViewContent.getSettings();
		settings.setJavaScriptEnabled(true);
	}
}
