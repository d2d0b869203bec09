/*
 * Demo screen showing a paged, endlessly growing list of remote images. onCreate wires the list, a
 * footer view, the adapter and a scroll listener, then configures an ImageFetcher with a cache
 * named "thumbs" and requests the first page. The adapter sizes each row from the item's aspect
 * ratio, hands its URL to the fetcher, and requests another page whenever the last row is bound.
 * Lifecycle callbacks switch early exit of fetch tasks on and off, flush the cache on pause and
 * close it on destroy.
 */
package com.common.app.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.entity.Item;
import com.common.app.image.ImageCacheConfig;
import com.common.app.image.ImageFetcher;
import com.common.app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ImageFetcherActivity extends BaseActivity{
	ImageFetcherActivity activity = null;



	MyListView listView = null;
	ImageAdapter adapter = null;


	ImageFetcher imageFetcher = null;

	
	String snapshotUrl = "http://localhost:8080/snapshotMovie?action=getSnapshotMovie&start={start}&rows=20";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The inner adapter uses this field as its inflation context.
		this.activity = this;

		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		
		listView = (MyListView) this.findViewById(R.id.listview);
		View v = View.inflate(activity, R.layout.foot_view, null);
		listView.addFooterView(v);
		
		adapter = new ImageAdapter(activity, 0, new ArrayList<Item>());
		listView.setAdapter(adapter);
		listView.setFooterDividersEnabled(false);
		// The listener pauses the fetcher while the list is flinging.
		listView.setOnScrollListener(new ImageScrollListener(this));
		
        ImageCacheConfig.Builder cacheParams =
        		new ImageCacheConfig.Builder(this, "thumbs");// 缓存文件夹名称
        cacheParams.setCacheSizePercent(0.25f); // 默认可使用的缓存空间的百分比.

        final int width = 400;
        final int height = 400;
        // Every image is requested at a fixed 400 by 400 target size.
        imageFetcher = new ImageFetcher(this, width, height);
        imageFetcher.addImageCache(getSupportFragmentManager(), cacheParams);
        imageFetcher.setImageFadeIn(false);
        imageFetcher.setLoadingImage(R.drawable.ic_launcher);
        
        // Only the first page is requested here; later pages come from getView.
        loadSnapshots();
	}
	
	
	
	


	void loadSnapshots() {
		// Each call starts a fresh task, one per page request.
		SnapshotLoadTask task = new SnapshotLoadTask(this);
		task.execute();
	}
	
	
	
	class ImageAdapter extends ArrayAdapter<Item>{

		ImageAdapter(Context context, int resource,
				List<Item> objects) {
			super(context, resource, objects);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ImageView found earlier through the holder stored in the
			// view's tag.
			if(convertView == null){
				convertView = View.inflate(activity, R.layout.item, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			Item item = getItem(position);
			
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			// Example: with screenWidth 1080 and an item 300 wide and 450 high, width is 540 and
			// height is 540*450/300 = 810. Multiplying before dividing keeps integer truncation to
			// one step, and an item width of 0 throws ArithmeticException.
			lp.width = screenWidth/2;
			lp.height =  lp.width * item.getHeight()/item.getWidth(); 
			holder.imageView.setLayoutParams(lp);
				
				
			imageFetcher.loadImage(item.getImageUrl(), holder.imageView);
			
			// Each bind installs a new listener on the shared fetcher, replacing the previous one.
			imageFetcher.setImageLoadListener(new ImageLoadCallback(this,position));

			// Reaching the last row loads the next page
			if(position == this.getCount()-1){
				loadSnapshots();
			}

			
			return convertView;
		}

		class ViewHolder{
			ImageView imageView;
		}


	}



	@Override
	public void initViews() {
		
	}
	
	@Override
	public void initListener() {
		
	}

	@Override
	public void onResume() {
		super.onResume();

		// Turns off the early exit that onPause switched on.
		imageFetcher.setExitTasksEarly(false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pending fetch tasks are told to exit early while the screen is paused, then the cache is
		// flushed.
		imageFetcher.setExitTasksEarly(true);

		imageFetcher.flushCache();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing happens only here, after the last pause has already flushed.
		imageFetcher.closeCache();
	}
	
}
