/*
 * Picks a decode size for an ImageView and the matching BitmapFactory sample factor.
 * computeTargetSize falls back, per side, from the measured size to the layout params, then the
 * view's max dimension, then the screen size.
 */
package com.BrateFen.module.point;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageSizer {

	public static int calculateInSampleSize(BitmapFactory.Options options, int
		reqWidth, int reqHeight)
	{

		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;

		// Example: a 2000x1000 image for a 500x400 target gives round(4.0)=4 and round(2.5)=3, so
		// the sample size is 4; an image within the target stays at 1.
		if (width > reqWidth || height > reqHeight)
		{
			int widthRadio = Math.round(width * 1.0f / reqWidth);
			int heightRadio = Math.round(height * 1.0f / reqHeight);

			inSampleSize = Math.max(widthRadio, heightRadio);
		}
		return inSampleSize;
	}

	public static class ImageSize
	{
		int width;
		int height;
	}

	public static ImageSize computeTargetSize(ImageView v)
	{
		ImageSize im = new ImageSize();
		DisplayMetrics displayMetrics = v.getContext().getResources()
			.getDisplayMetrics();
		ViewGroup.LayoutParams params = v.getLayoutParams();

		int targetWidth = v.getWidth();
		// A zero or negative value, as before layout or with MATCH_PARENT or WRAP_CONTENT params,
		// falls through to the next source.
		if(targetWidth <= 0){
			targetWidth = params.width;
		}
		if( targetWidth <= 0){
			targetWidth = readMaxDimension(v,"mMaxWidth");
		}
		if( targetWidth <= 0){
			targetWidth = displayMetrics.widthPixels;
		}

		int targetHeight = v.getHeight();
		if(targetHeight <= 0){
			targetHeight = params.height;
		}
		if( targetHeight <= 0){
			targetHeight = readMaxDimension(v,"mMaxHeight");
		}
		if( targetHeight <= 0){
			targetHeight = displayMetrics.heightPixels;
		}

		im.width = targetWidth;
		im.height = targetHeight;
		return im;
	}

	private static int readMaxDimension(Object v,String fieldName)
	{
		int value = 0;
		try
		{
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = field.getInt(v);
			// Only values strictly between 0 and Integer.MAX_VALUE count; any reflection failure
			// also yields 0, which moves on to the screen size.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)
			{
				value = fieldValue;
			}
		} catch (Exception e)
		{
		}
		return value;

	}
}
