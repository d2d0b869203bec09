/*
 * Shows one message-interpretation detail, fetched by the "id" extra of the launching Intent.
 * onCreate starts GetDetailTask, which loads the item off the main thread behind a progress dialog
 * and, on success, hands it to initMessageDetailItem. That method sets the summary title, builds
 * one clickable row per related stock via setCompanyNames, and renders the HTML content in the
 * WebView that initViews looked up. Each row asks StockNewDataLoader for live figures and fills
 * its change and price cells when the callback arrives; tapping a row opens the product detail
 * screen.
 */
package com.common.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.market.ProductDetailAct;
import com.common.app.dao.FmstockDao;
import com.common.app.entity.MessageReadDetailItem;
import com.common.app.entity.Product;
import com.common.app.image.BaseLoadTask;
import com.common.app.image.AsyncImageLoader;
import com.common.app.net.Logger;
import com.common.app.net.NewsService;
import com.common.app.crypto.NumberFormatter;
import com.common.app.crypto.StringUtils;
import com.common.app.stock.StockNewDataLoader;
import com.common.app.stock.StockNewDataLoader.StockCallback;

/**
 * 消息解读详情
 */
public class MessageReadDetailActivity extends BaseActivity{
	/**
	 * Activity reference used as the Context for the inflater, the data loaders and the listeners
	 * below.
	 */
	MessageReadDetailActivity mContext;
	/**
	 * Comma-separated string from the "code_rate" extra; null when the caller did not supply it.
	 */
	private String code_rate = null;
	private String code_price = null;
	/**
	 * Assigned in initViews; initMessageDetailItem renders the content into it.
	 */
	WebView webview=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Id of the detail item, passed as the only parameter of GetDetailTask.
		String data_id=getIntent().getStringExtra("id");
		setContentView(R.layout.frag_onlive_message_detail);
		mContext=this;
		code_rate = getIntent().getStringExtra("code_rate");
		code_price = getIntent().getStringExtra("code_price");
		setAppCommonTitle("消息解读");
		new GetDetailTask().execute(data_id);
	}
	
	/**
	 * Fills the screen from a fetched item; a null item leaves every view untouched.
	 */
	public void initMessageDetailItem(MessageReadDetailItem msgItem){
		if(msgItem==null) return;
		TextView txt_title=(TextView)findViewById(R.id.txt_title);
		if(txt_title!=null){
			txt_title.setText(msgItem.getSummary());
		}
		LinearLayout lin_container_titles=(LinearLayout)findViewById(R.id.lin_container_titles);
		LinearLayout lin_container_names=(LinearLayout)findViewById(R.id.lin_container_names);
		if(lin_container_names!=null){
			String names=msgItem.getStock_names();
			String codes=msgItem.getStock_codes();
			// No stock names means no stock section, so both the header and the row container are
			// hidden.
			if(TextUtils.isEmpty(names)){
				lin_container_names.setVisibility(View.GONE);
				lin_container_titles.setVisibility(View.GONE);
			}else{
				// Names and codes are parallel comma-separated lists: names "A,B" with codes
				// "600000,000001" give two rows, row i pairing ns[i] with cs[i].
				String[] ns=names.split(",");
				String[] cs=codes.split(",");
				lin_container_titles.setVisibility(View.VISIBLE);
				String[] rates = null;
				if (code_rate != null) {
					rates = code_rate.split(",");
				}
				String[] prices = null;
				if (code_price != null) {
					prices = code_price.split(",");
				}
				setCompanyNames(lin_container_names, LayoutInflater.from(mContext), ns, cs, prices,rates);
			}
		}
		
		String content=msgItem.getContent();
		content=StringUtils.processContent(content, "");
		// Only non-null processed content is loaded; the base URL lets relative links and images
		// in the HTML resolve against that host.
		if(content!=null){
			webview.loadDataWithBaseURL("http://app.stock.example:81", content, "text/html", "utf-8", null);
		}
	}

	/**
	 * Rebuilds the container from scratch, one inflated row per name; codes is read at the same
	 * positions, so it needs at least as many entries as names.
	 */
	public void setCompanyNames(LinearLayout contain_context,
			LayoutInflater mInflater, String[] names, String[] codes,
			String[] prices, String[] rates) {
		if (contain_context != null) {
			contain_context.removeAllViews();
			contain_context.setVisibility(View.VISIBLE);
		}
		// Rows are added only when an inflater exists and both arrays are non-empty.
		if (mInflater != null && names.length > 0 && codes.length > 0) {
			int length2 = 0;
			if (rates != null) {
				length2 = rates.length;
			}
			for (int i = 0; i < names.length; i++) {
				// Final copy of the loop index, so each click listener reads the entries for its
				// own row.
				final int index = i;
				View itemview = mInflater.inflate(R.layout.item_message_detail_names, null);
				final TextView txt_company = (TextView) itemview.findViewById(R.id.txt_company);
				final TextView txt_company_code = (TextView) itemview.findViewById(R.id.txt_company_code);
				final TextView txt_company_price = (TextView) itemview.findViewById(R.id.txt_company_price);
				final TextView txt_company_value = (TextView) itemview.findViewById(R.id.txt_company_value);
				// 股票最新数据
				StockNewDataLoader.getInstance().loadStockNewData(mContext,codes[i],new StockCallback() {
					@Override
					public void stockCallback(String code, String stockValue,String stockPrice) {
						// Runs when live data for this row's code arrives; a value containing "--"
						// shows "--" in both cells, otherwise the change is shown to two decimals
						// with a percent sign.
						if (txt_company_value != null) {
							if (stockValue != null && stockValue.contains("--")) {
								txt_company_value.setText("--");
							} else {
								txt_company_value.setText(NumberFormatter.formatFixedString(stockValue, 2)+"%");
							}
							try {
								if (stockValue != null && stockValue.contains("--")) {
									txt_company_price.setText("--");
								} else {
									// The percent sign is stripped before parsing: "1.25%" gives
									// 1.25 and a red background, "-0.80%" gives -0.8 and green,
									// and exactly 0 keeps the layout's background. A non-numeric
									// value is caught below and leaves the price cell unset.
									double sv = Double.parseDouble(stockValue.replace("%", ""));
									if (sv > 0) {
										txt_company_value.setBackgroundResource(R.drawable.common_round_red);
									}
									if (sv < 0) {
										txt_company_value.setBackgroundResource(R.drawable.common_round_green);
									}
									txt_company_price.setText(NumberFormatter.formatFixedString(stockPrice, 2));
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
				});
				txt_company.setText(names[i]);
				txt_company_code.setText(codes[i]);
				itemview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Looks up this row's code through FmstockDao and opens ProductDetailAct
						// with a Product carrying that code and the row's name.
						Product product = new Product();
						String code = new FmstockDao(mContext).findCode(codes[index]);
						product.setCode(code);
						product.setName(names[index]);
						startActivity(new Intent(mContext, ProductDetailAct.class).putExtra("object",product));
					}
				});
				contain_context.addView(itemview);
			}
		}
	}

	/**
	 * Loads the detail for the id given to execute; the dialog shown before the request is hidden
	 * once it finishes, whether or not it succeeded.
	 */
	class GetDetailTask extends BaseLoadTask<String, Void, MessageReadDetailItem> {
		@Override
		protected MessageReadDetailItem doInBackground(String... params) {
			return NewsService.getLiveMessageDetail(mContext,params[0]);
		}

		@Override
		protected void onPreExecute() {
			showNetLoadingProgressDialog("请稍候....");
		}

		@Override
		protected void onPostExecute(MessageReadDetailItem result) {
			hideNetLoadingProgressDialog();
			// A null result leaves the screen empty and shows a failure toast instead.
			if(result!=null){
				initMessageDetailItem(result);
			}else{
				showCusToast("获取数据失败");
			}
		}

	}
	/**
	 * Supplies drawables for HTML image tags by loading each source through AsyncImageLoader; its
	 * callback only logs the id.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
        TextView textView = null;
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                drawable=new AsyncImageLoader().loadDrawable(mContext, source, null, new AsyncImageLoader.ImageLoadCallback() {
                	@Override
    				public void imageLoaded(Drawable imageDrawable,String id) {
                		Logger.log("devuser", "imageAsyncLoader==="+id);
            		}
                });
                int width=0;
                int height=0;
                if(drawable!=null){
                	width=drawable.getIntrinsicWidth();
                    height=drawable.getIntrinsicHeight();
                }
                // Bounds are raised to at least 10 in each direction, so an image reporting 4×30
                // gets bounds 10×30.
                if (width<10){
                    width=10;
                }
                if (height<10){
                    height=10;
                }
                drawable.setBounds(0,0,width,height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }
    };

	@Override
	public void initViews() {
		// initMessageDetailItem writes into this WebView, so it must be assigned before the detail
		// task finishes.
		webview=(WebView)findViewById(R.id.webview);
	}

	@Override
	public void initListener() {
	}
}
