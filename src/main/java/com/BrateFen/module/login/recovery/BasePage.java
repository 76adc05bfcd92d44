/*
 * Base for the recovery pages: a subclass inflates rootView, binds one shared click listener and
 * answers handleClick for the ids it owns.
 */
package com.BrateFen.module.login.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePage {
	protected ViewGroup rootView;  //布局视图
	protected int state = 0;    //指示状态
	protected boolean hidden = true;
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	protected Context context;
	
	public BasePage(Context c){
		context = c;
	}

	public boolean isHidden() {
		return hidden;
	}
	
	public ViewGroup getRootView() {
		if (rootView == null) {
			throw new NullPointerException(getClass().getName() + "must be inflate");
		} else {
			return rootView;
		}
	}
	public abstract void inflate(LayoutInflater inflater, ViewGroup container);
	public abstract void bindClickListener(View.OnClickListener listener);
	public abstract boolean handleClick(int id);
	
	/**
	 * The page is visible only when the passed state equals its own state, so one shared state
	 * value shows one page and hides the others; inflate must run first.
	 */
	public void setVisibility(int state) {
		if (state != this.state) {
			rootView.setVisibility(View.GONE);
			hidden = true;
		} else {
			rootView.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}
	
	/**
	 * After this, getRootView throws until inflate runs again.
	 */
	public void release() {
		rootView.removeAllViews();
		rootView = null;
	}
}
