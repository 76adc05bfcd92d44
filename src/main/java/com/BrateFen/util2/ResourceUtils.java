package com.BrateFen.util2;

import android.content.Context;

/**
 * <p>
 * 用于获取资源ID的工具类
 * </p>
 * 
 */
public class ResourceUtils {
	
	/**
	 * 根据资源名称和类型动态获取相应资源的id值
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @param defType
	 *            资源类型
	 * @return int 资源id，context为空时返回 -1
	 */
	public static int getResourceId(Context context, String resName,
			String defType) {
		// -1 marks a null context. getIdentifier itself returns 0 for an unknown name, so callers
		// can see two different failure values.
		if (context == null)
			return -1;
		// Names resolve in context.getPackageName(), so the resource must exist in that package.
		return context.getResources().getIdentifier(resName, defType,
				context.getPackageName());
	}

	/**
	 * 获取id资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int id资源
	 */
	public static int getIdRes(Context context, String resName) {
		if (context == null)
			return -1;
		// Same lookup as getResourceId, with the type fixed to the resource folder name.
		return context.getResources().getIdentifier(resName, "id",
				context.getPackageName());
	}

	/**
	 * 获取布局资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int 布局资源
	 */
	public static int getLayoutRes(Context context, String resName) {
		if (context == null)
			return -1;
		return context.getResources().getIdentifier(resName, "layout",
				context.getPackageName());
	}

	/**
	 * 获取drawable资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int drawable资源
	 */
	public static int getDrawableRes(Context context, String resName) {
		if (context == null)
			return -1;
		return context.getResources().getIdentifier(resName, "drawable",
				context.getPackageName());
	}

	/**
	 * 获取动画资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int 动画资源
	 */
	public static int getAnimatorRes(Context context, String resName) {
		if (context == null)
			return -1;
		// The type is "animator", so resources under an anim folder are not found here.
		return context.getResources().getIdentifier(resName, "animator",
				context.getPackageName());
	}

	/**
	 * 获取字符串资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int 字符串资源
	 */
	public static int getStringRes(Context context, String resName) {
		if (context == null)
			return -1;
		// Returns the resource id, not the text. Pass it to getString to read the value.
		return context.getResources().getIdentifier(resName, "string",
				context.getPackageName());
	}

	/**
	 * 获取dimen资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int dimen资源
	 */
	public static int getDimenRes(Context context, String resName) {
		if (context == null)
			return -1;
		return context.getResources().getIdentifier(resName, "dimen",
				context.getPackageName());
	}

	/**
	 * 获取style资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int style资源
	 */
	public static int getStyleRes(Context context, String resName) {
		if (context == null)
			return -1;
		return context.getResources().getIdentifier(resName, "style",
				context.getPackageName());
	}

	/**
	 * 获取color资源
	 * 
	 * @param context
	 *            上下文
	 * @param resName
	 *            资源名称
	 * @return int color资源
	 */
	public static int getColorRes(Context context, String resName) {
		if (context == null)
			return -1;
		return context.getResources().getIdentifier(resName, "color",
				context.getPackageName());
	}

}
