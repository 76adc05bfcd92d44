/*
 * Receives ImageHolder messages from ImageLoader and sets the bitmap on the view, on the looper of
 * the thread that first called displayImage.
 */
package com.BrateFen.module.point;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UiHandler extends Handler{
	final ImageLoader loader;

	UiHandler(ImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		FloatUtils.log("Floatload  loadImage");
		
		ImageLoader.ImageHolder holder = (ImageLoader.ImageHolder) msg.obj;
		Bitmap bm = holder.bitmap;
		ImageView iv = holder.view;
		String url = holder.url;
		// 仅当视图仍对应该地址时才设置图片
        if (iv.getTag().toString().equals(url))
        {
            iv.setImageBitmap(bm);
            FloatUtils.log("Floatload  loadImage setImageBitmap"+bm);
        }
	}
}
