/*
 * Makes a substring of a TextView's current text clickable. It copies the whole text into a
 * SpannableStringBuilder, puts a ClickableSpan over the first occurrence of the substring, and
 * turns on LinkMovementMethod so touches reach the span. A lazily created singleton holds the last
 * text and builder in fields, and each call overwrites them. Each span hands its click to a
 * SpanClickListener supplied by the caller.
 */
package com.BrateFen.util2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 为TextView中的指定文字添加点击事件的工具类
 * 
 */
public class SpanUtils {

	private String currentText = "";
	private SpannableStringBuilder spannableText;

	private SpanUtils() {
	}

	private static SpanUtils instance;

	/**
	 * 获取工具类实例
	 * 
	 * @return
	 */
	public static SpanUtils getInstance() {
		if (instance == null) {
			// The check is repeated under the class lock so that threads racing on first use
			// construct the object only once.
			synchronized (SpanUtils.class) {
				if (instance == null) {
					instance = new SpanUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 对特定字符添加点击事件
	 * 
	 * @param textView
	 *            操作的文本控件
	 * @param result
	 *            具体应用到的字符串
	 * @param listener
	 *            点击事件接口对象
	 */
	public void setClickableSpan(TextView textView, String result,
			SpanClickListener listener) {
		currentText = textView.getText().toString();
		spannableText = new SpannableStringBuilder(currentText);
		// indexOf finds only the first occurrence, and the text must contain result, because a
		// start of -1 makes setSpan throw. For example, text "Read terms" with result "terms"
		// gives a span from 5 to 10.
		spannableText.setSpan(new ClickSpan(listener),
				currentText.indexOf(result), currentText.indexOf(result)
						+ result.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		// Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
		// clicks would do nothing.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableText);
	}

	/**
	 * 对特定的两个字符添加不同的 点击事件
	 * 
	 * @param textView
	 *            操作的文本控件
	 * @param firstText
	 *            第一个具体应用到的字符串
	 * @param listener1
	 *            第一个点击事件接口对象
	 * @param secondText
	 *            第二个具体应用到的字符串
	 * @param listener2
	 *            第二个点击事件接口对象
	 */
	public void setTwoClickableSpans(TextView textView, String firstText,
			SpanClickListener listener1, String secondText,
			SpanClickListener listener2) {
		currentText = textView.getText().toString();
		spannableText = new SpannableStringBuilder(currentText);
		spannableText.setSpan(new ClickSpan(listener1),
				currentText.indexOf(firstText), currentText.indexOf(firstText)
						+ firstText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// secondText is also searched from the start of the text, so if it occurs inside firstText
		// its span lands there.
		spannableText.setSpan(new ClickSpan(listener2),
				currentText.indexOf(secondText), currentText.indexOf(secondText)
						+ secondText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableText);
	}

	// -------------------------------------------------------------接口和内部类
	/**
	 * 点击事件的接口回调对象
	 */
	public interface SpanClickListener {
		void onSpanClick(View v);
	}

	/**
	 * ClickSpan also implements View.OnClickListener, whose onClick has the same signature, so
	 * this one method serves both.
	 */
	private class ClickSpan extends ClickableSpan implements View.OnClickListener {
		private SpanClickListener listener;

		public ClickSpan(SpanClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			// A null listener throws when the span is clicked, not when it is set.
			listener.onSpanClick(widget);
		}

	}

}
