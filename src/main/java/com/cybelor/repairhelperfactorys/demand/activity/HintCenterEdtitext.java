/*
 * Text field that, while empty, draws a search icon and a fixed hint text, centred together, on
 * top of its normal drawing. The icon is loaded when the view is attached and dropped when it is
 * detached, so drawHint checks it for null. The paint's colour and size are set once, in the
 * constructor.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.cybelor.repairhelperfactorys.R;

/**
 * <p>
 * Title: HintCenterEdtitext
 * </p>
 * <p>
 * Description: 自定义edittext，让提示文字居中显示
 * </p>
 */
@SuppressLint("ResourceAsColor")
public class HintCenterEdtitext extends EditText {

	private float density;
	private float iconSize;
	private Drawable hintIcon;
	private Paint hintPaint;

	public HintCenterEdtitext(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.density = context.getResources().getDisplayMetrics().density;
		// 18 dp in pixels plus 0.5, so that the int cast in setBounds rounds it; at density 2 this
		// is 36.5, which gives a 36 px icon.
		this.iconSize = (18.0f * density + 0.5f);
		initPaint();
	}

	private void initPaint() {
		hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		hintPaint.setColor(getResources().getColor(R.color.text_instructions));
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int densityDPI = dm.densityDpi;
		// 按屏幕密度调整提示文字大小
		if (320 < densityDPI) {
			hintPaint.setTextSize(40);
		} else {
			hintPaint.setTextSize(26);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHint(canvas);
	}

	private void drawHint(Canvas canvas) {
		// Any entered text, even a single space, hides the hint.
		if (this.getText().toString().length() != 0) {
			return;
		}
		float yMark11 = 8.0f;

		float textWidth = hintPaint.measureText("请输入车牌号");
		float textHeigth = getTextHeight(hintPaint);
		// Centres the icon, an 8 px gap and the text as one block: a width of 400, an icon of 36.5
		// and text of 150 give (400 - 36.5 - 150 - 8) / 2 = 102.75.
		float wdith11 = (getWidth() - iconSize - textWidth - yMark11) / 2;
		float height11 = (getHeight() - iconSize) / 2;

		canvas.save();
		// Adding the scroll offset keeps the hint in place when the field's content is scrolled.
		canvas.translate(wdith11 + this.getScrollX(), height11
				+ this.getScrollY());

		if (hintIcon != null) {
			hintIcon.draw(canvas);
		}
		// The y value is the bottom of a font-height box centred in the view, minus the font's
		// bottom to reach the baseline, minus height11 to undo the translation.
		canvas.drawText("请输入车牌号", iconSize + yMark11 + this.getScrollX(),
				this.getHeight()
						- (this.getHeight() - textHeigth) / 2
						+ this.getScrollY() - hintPaint.getFontMetrics().bottom
						- height11, hintPaint);
		canvas.restore();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (hintIcon == null) {
			try {
				hintIcon = getContext().getResources().getDrawable(
						R.drawable.all_search_icon);
				hintIcon.setBounds(0, 0, (int) iconSize, (int) iconSize);
			} catch (Exception localException) {
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (hintIcon != null) {
			// Clearing the callback drops the drawable's link back to this view; a later attach
			// loads the icon again.
			hintIcon.setCallback(null);
			hintIcon = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 计算paint要画的text字体高度，不是实际文字的高度
	 */
	public float getTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.bottom - fm.top;
	}
}
