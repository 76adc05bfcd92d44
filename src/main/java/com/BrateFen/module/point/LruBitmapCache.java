/*
 * Memory cache of bitmaps sized in bytes, so ImageLoader's maximum, an eighth of the heap limit,
 * is a byte budget.
 */
package com.BrateFen.module.point;

import android.graphics.Bitmap;
import android.util.LruCache;

class LruBitmapCache extends LruCache<String, Bitmap>{
	final ImageLoader loader;
	
	LruBitmapCache(ImageLoader loader, int cacheSize) {
		super(cacheSize);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String key, Bitmap value)
	{
		// 4*1102*1102=4861616
		return value.getRowBytes() * value.getHeight();
	}
}
