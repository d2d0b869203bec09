/*
 * Loads images into ImageViews. loadImage serves a hit from an optional LRU memory cache;
 * otherwise it shows the loading image and starts a task on the thread pool that calls the
 * subclass's processBitmap. Running tasks read pauseWork and exitTasksEarly, so setPauseWork can
 * hold them and setExitTasksEarly can skip them. Each view is tagged with its URL, so a finished
 * task shows its result only if the view still wants that URL. Without addImageCache every load
 * goes through processBitmap.
 */
package com.common.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

/** 在后台加载图片放进 ImageView，内存缓存；子类取图 */
public abstract class ImageWorker {

	public interface ImageLoadListener {
		void onImageLoaded(BitmapDrawable drawable, ImageView view);
	}

	final Context context;
	private LruCache<String, BitmapDrawable> cache;
	private int loadingImage;
	private ImageLoadListener listener;
	private boolean exitTasksEarly;
	private boolean pauseWork;
	private final Object pauseLock = new Object();

	ImageWorker(Context context) {
		this.context = context;
	}

	protected abstract Bitmap processBitmap(String url);

	public void addImageCache(FragmentManager fm, ImageCacheConfig.Builder config) {
		// Cache size in KB: 0.1 of a 64 MB heap gives 67108864 * 0.1 / 1024, about 6553 KB.
		int kb = (int) (config.cacheSizePercent * Runtime.getRuntime().maxMemory() / 1024);
		cache = new LruCache<String, BitmapDrawable>(kb) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				// Entries are weighed in KB to match the limit; a 100 x 100 ARGB_8888 bitmap has
				// 40000 bytes and counts as 39.
				return value.getBitmap().getByteCount() / 1024;
			}
		};
	}

	public void setImageFadeIn(boolean fadeIn) {
		// 不做渐显
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setImageLoadListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public void loadImage(final String url, final ImageView view) {
		// The tag records which URL the view wants now. onPostExecute checks it, because the view
		// may have been reused for another row meanwhile.
		view.setTag(url);
		BitmapDrawable cached = cache == null ? null : cache.get(url);
		if (cached != null) {
			show(cached, view);
			return;
		}
		view.setImageResource(loadingImage);
		new AsyncTask<Void, Void, BitmapDrawable>() {
			@Override
			protected BitmapDrawable doInBackground(Void... params) {
				synchronized (pauseLock) {
					// Sleeps on pauseLock until setPauseWork(false) calls notifyAll; an interrupt
					// only repeats the check.
					while (pauseWork && !isCancelled()) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
				// With exitTasksEarly set, no bitmap is made and the task returns null.
				Bitmap bitmap = exitTasksEarly ? null : processBitmap(url);
				if (bitmap == null) {
					return null;
				}
				BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				if (cache != null) {
					cache.put(url, drawable);
				}
				return drawable;
			}

			@Override
			protected void onPostExecute(BitmapDrawable drawable) {
				// Shown only if loading was not stopped and the view's tag still equals this URL.
				if (drawable != null && !exitTasksEarly && url.equals(view.getTag())) {
					show(drawable, view);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void show(BitmapDrawable drawable, ImageView view) {
		view.setImageDrawable(drawable);
		if (listener != null) {
			listener.onImageLoaded(drawable, view);
		}
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// Unpausing wakes any waiting tasks so that they see exitTasksEarly and finish.
		setPauseWork(false);
	}

	public void setPauseWork(boolean pauseWork) {
		synchronized (pauseLock) {
			this.pauseWork = pauseWork;
			if (!pauseWork) {
				pauseLock.notifyAll();
			}
		}
	}

	public void flushCache() {
		// 只有内存缓存，无须写出
	}

	public void closeCache() {
		if (cache != null) {
			// Removes every entry, so later loads go through processBitmap again.
			cache.evictAll();
		}
	}
}
