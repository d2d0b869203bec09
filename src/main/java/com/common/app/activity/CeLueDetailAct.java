/*
 * Shows one strategy's detail screen. The strategy passed in the launching Intent fills the title
 * and a list of linked stocks, and two background requests fetch the full strategy body and its
 * author's profile. The body is rendered as HTML in a WebView; the profile fills the avatar, name,
 * rank, average income and a collapsible description. Each linked stock row subscribes to live
 * quote updates for its rate and price, and opens the product detail screen when tapped. Both
 * requests read the ceLueData field, so it must be set from the Intent before their background
 * work runs.
 */
package com.common.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.market.ProductDetailAct;
import com.common.app.crypto.NumberFormatter;
import com.common.app.crypto.StringUtils;
import com.common.app.dao.FmstockDao;
import com.common.app.entity.CeLueData;
import com.common.app.entity.FenXiShiData;
import com.common.app.entity.Product;
import com.common.app.http.HttpClient;
import com.common.app.imageloader.ImageOptions;
import com.common.app.net.Logger;
import com.common.app.stock.StockNewDataLoader;
import com.common.app.stock.StockNewDataLoader.StockCallback;
import com.common.app.view.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CeLueDetailAct extends BaseActivity {
	String TAG = "CeLueDetailAct";
	/**
	 * Strategy received under the "object" extra; its id and teacher id drive both requests, and
	 * its stock names and codes build the header rows.
	 */
	CeLueData ceLueData;
	/**
	 * Written by the profile task on its worker thread and read again in onPostExecute, so the
	 * returned result and this field are the same object.
	 */
	FenXiShiData fenXiShiData=null;
	
	CircleImageView imgTeacherIcon;

	TextView textTeacherName;
	TextView textTeacherRank;
	TextView textTeacherInCome;
	TextView textTeacherDescription;
	TextView textCeLueDetail;
	WebView webCeLueContent;

	
	ImageLoader imageLoader; 
	
	/**
	 * Activity reference captured by the anonymous tasks and listeners for HTTP calls, image
	 * options, database lookups and starting activities.
	 */
	CeLueDetailAct context = this;
	
	 private String code_rate=null;
     private String code_price =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_celuedetail);
		// Both tasks start here and run independently, so either the body or the profile may
		// arrive first; each one only touches its own views.
		getCeLueData();
		getFenXiShiData();	
		setAppCommonTitle("策略详情");
	}

	@Override
	public void initViews() {
		ceLueData=(CeLueData) getIntent().getSerializableExtra("object");
		
		// Without this extra the stock header is skipped.
		if(ceLueData!=null){
			initHeader();
		}
			
		imageLoader=ImageLoader.getInstance();
		imgTeacherIcon=(CircleImageView) findViewById(R.id.img_teacher_icon);
		textTeacherName=(TextView) findViewById(R.id.text_teachername);
		textTeacherRank=(TextView) findViewById(R.id.text_teacherrank);
		textTeacherInCome=(TextView) findViewById(R.id.text_teacher_income);
		textTeacherDescription=(TextView) findViewById(R.id.text_teacher_description);
		
		textCeLueDetail=(TextView) findViewById(R.id.text_celue_detailtitle);
		textCeLueDetail.setText(ceLueData.getTitle());
		
		webCeLueContent=(WebView) findViewById(R.id.web_celue_detailcontent);
		
	}

	@Override
	public void initListener() {

	}
	
	
	void getCeLueData(){
		AsyncTask<Void, Void, CeLueData> task = new AsyncTask<Void, Void, CeLueData>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected CeLueData doInBackground(Void... params) {
				try {
					// The strategy id fills the %1$s placeholder, e.g. id 42 requests
					// .../tactics/detail?id=42.
					String res =HttpClient.get(context,String.format("http://api.strategy.example:81/API/tactics/detail?id=%1$s", ceLueData.getId()));
					
					Logger.debug(TAG, "res===="+res);
					if (res!=null) {
						// Any exception, including malformed JSON, is caught below and yields
						// null, which onPostExecute reports with a failure toast.
						return new Gson().fromJson(res, CeLueData.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(CeLueData result) {
				super.onPostExecute(result);
				if (result!=null && result.getContent()!=null) {
					// Content is wrapped into an HTML body and loaded with the API host as base
					// URL, so relative links and images in it resolve against that host.
					webCeLueContent.loadDataWithBaseURL("http://api.strategy.example:81", StringUtils.toHtmlBody(result.getContent().toString()), "text/html", "utf-8", null);
				} else {
					showCusToast("获取数据失败");
				}
			}
		};
		
		task.execute();
	}
	
	void getFenXiShiData(){
		AsyncTask<Void, Void, FenXiShiData> task = new AsyncTask<Void, Void, FenXiShiData>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected FenXiShiData doInBackground(Void... params) {
				try {
					String res =HttpClient.get(context,String.format("http://api.strategy.example:81/API/teacher/detail?id=%1$s", ceLueData.getTeacher_id()));
					Logger.debug(TAG, "res===="+res);
					if (res!=null) {
						// A null response or a parse failure leaves the field null, so none of the
						// profile views are updated.
						fenXiShiData = new Gson().fromJson(res, FenXiShiData.class);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				return fenXiShiData;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(FenXiShiData result) {
				super.onPostExecute(result);
				// Without a profile the views keep their layout defaults; unlike the body request,
				// no toast is shown.
				if (result!=null) {
					imageLoader.displayImage(fenXiShiData.getLogo(), imgTeacherIcon,ImageOptions.create(context, R.drawable.icon_person_default));
					textTeacherName.setText(fenXiShiData.getName());
					textTeacherRank.setText(fenXiShiData.getRank());
					
					// e.g. max_income "12.5" shows the label on one line and "12.5%" on the next.
					textTeacherInCome.setText("策略平均收益率\n"+fenXiShiData.getMax_income()+"%");
					textTeacherDescription.setText(Html.fromHtml(StringUtils.valueOrDefault(StringUtils.toHtmlBody(fenXiShiData.getIntro()), "")));
					// Kept hidden until the posted runnable has measured the text, so it doesn't
					// appear at full length before collapsing.
					textTeacherDescription.setVisibility(View.GONE);
					final ImageView imgMore=(ImageView) findViewById(R.id.imgMore);
					// once laid out, collapse long descriptions to three lines and toggle on click
					textTeacherDescription.post(new Runnable() {
						public void run() {
							// The full line count is captured once, at the first layout, and
							// reused as the expanded height by the click handler.
							final int lineCount = textTeacherDescription.getLineCount();
							if (lineCount>3) {
								imgMore.setVisibility(View.VISIBLE);
								textTeacherDescription.setLines(3);
								textTeacherDescription.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										// While more than three lines are reported, the text
										// collapses back to three with a down arrow; otherwise it
										// expands to the measured count with an up arrow.
										if (textTeacherDescription.getLineCount()>3) {
											textTeacherDescription.setLines(3);
											imgMore.setImageResource(R.drawable.icon_more_down);
										}else {
											textTeacherDescription.setLines(lineCount);
											imgMore.setImageResource(R.drawable.icon_more_up);
										}
									}
								});
								// Taps anywhere on the teacher info block are forwarded to the
								// description, so the whole block toggles it.
								View view=findViewById(R.id.teacherInfoView);
								if (view!=null) {
									view.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											textTeacherDescription.performClick();
										}
									});
								}
							}else {
								imgMore.setVisibility(View.GONE);
							}
							textTeacherDescription.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		};
		
		task.execute();
	}
	


	/**
	 * Builds the linked-stock header from the comma-separated names and codes on ceLueData; both
	 * containers must exist in the layout for it to run fully.
	 */
	public void initHeader() {
		LinearLayout lin_container_titles = (LinearLayout) findViewById(R.id.lin_container_titles);
		LinearLayout lin_container_names = (LinearLayout) findViewById(R.id.lin_container_names);

		if (null != lin_container_names) {
			String stock_names = ceLueData.getStock_names();
			String stock_codes = ceLueData.getStock_codes();
			// An empty name list hides both the column titles and the rows.
			if (TextUtils.isEmpty(stock_names)) {
				lin_container_names.setVisibility(View.GONE);
				lin_container_titles.setVisibility(View.GONE);
			} else {
				String names[] = stock_names.split(",");
				// Names and codes are paired by position, e.g. "A,B" with "600000,000001" gives
				// two rows; the codes list needs at least as many entries as the names list.
				String codes[] = stock_codes.split(",");

				lin_container_titles.setVisibility(View.VISIBLE);
				setCompanyNames(lin_container_names, LayoutInflater.from(context),
						names, codes);
			}
		}
	}

	public void setCompanyNames(LinearLayout parentlayout, LayoutInflater inflater,
			final String names[], final String codes[]) {
		if (null != parentlayout) {
			// Clears earlier rows so that a repeated call doesn't duplicate them.
			parentlayout.removeAllViews();
			parentlayout.setVisibility(View.VISIBLE);
		}
		if (null != inflater && names.length > 0 && codes.length > 0) {
			for (int i = 0; i < names.length; i++) {

				View layout = inflater.inflate(
						R.layout.item_message_detail_names, null);

				TextView mTextCompany = (TextView) layout.findViewById(R.id.txt_company);
				TextView mTextCompanyCode = (TextView) layout.findViewById(R.id.txt_company_code);
				final TextView mTextCompanyPrice = (TextView) layout.findViewById(R.id.txt_company_price);
				final TextView mTextCompanyValue = (TextView) layout
						.findViewById(R.id.txt_company_value);
				
				// The quote callback writes into this row's own views through the final locals, so
				// each row updates on its own whenever data for its code arrives.
				StockNewDataLoader.getInstance().loadStockNewData(context,codes[i] , new StockCallback() {
					
					@Override
					public void stockCallback(String newCode, String rate, String newGPZJ) {
	                	if (mTextCompanyValue != null) {

							// A rate containing "--" is shown as is; any other rate is fixed to
							// two decimals and given a percent sign.
							if (rate != null
									&& rate.contains("--")) {
								mTextCompanyValue.setText("--");
							} else {
								mTextCompanyValue
										.setText(NumberFormatter
												.formatFixedString(rate, 2)
												+ "%");
							}

							// Colour follows the sign of the rate: "1.5%" parses to 1.5 and turns
							// red, "-0.3" turns green, and exactly 0 keeps the current background.
							// A rate that doesn't parse is caught, which leaves the price
							// unchanged.
							double rate_int = 0;
							try {
								if (newGPZJ != null
										&& newGPZJ.contains("--")) {
									mTextCompanyPrice.setText("--");
								} else {
									rate_int = Double.parseDouble(rate
											.replace("%", ""));
									if (rate_int > 0) {
										mTextCompanyValue
												.setBackgroundResource(R.drawable.common_round_red);
									}
									if (rate_int < 0) {
										mTextCompanyValue
												.setBackgroundResource(R.drawable.common_round_green);
									}
									mTextCompanyPrice.setText(NumberFormatter
											.formatFixedString(newGPZJ, 2));
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
				});

				// Copy of the loop index for the click listener, which needs a final value.
				final int index = i;
				layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Product product = new Product();
						FmstockDao db=new FmstockDao(context);
						// The displayed code is mapped through the local stock database, then the
						// product detail screen opens with it and the row's name.
						product.setCode(db.findCode(codes[index]));
						product.setName(names[index]);
						context.startActivity(new Intent(context,ProductDetailAct.class).putExtra("object", product));
					}
				});

				mTextCompany.setText(names[i]);
				mTextCompanyCode.setText(codes[i]);

				parentlayout.addView(layout);
			}
		}
	}
	
}
