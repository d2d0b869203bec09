/*
 * Image-load listener tied to one adapter row; when a load delivers both a drawable and a view, it
 * prints that row's position to standard output, and otherwise does nothing.
 */
package com.common.app.test;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.common.app.image.ImageWorker;

class ImageLoadCallback implements ImageWorker.ImageLoadListener{

	final int position;
	final ImageFetcherActivity.ImageAdapter adapter;

	ImageLoadCallback(ImageFetcherActivity.ImageAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onImageLoaded(BitmapDrawable drawable, ImageView view) {
		if(drawable!=null&&view!=null){
			System.out.println("callback--"+position);
		}
	}
	

}
