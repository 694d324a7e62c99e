/*
 * Text field that shows a clear icon on its right while it is focused and not empty, and clears
 * the text when that icon is tapped. It can also regroup input into blocks separated by spaces.
 * ClearEditTextWatcher calls setClearIconVisible and formatText on every text change, and
 * onFocusChange keeps the icon in step with focus.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cybelor.repairhelperfactorys.R;

/**
 * 清除编辑框
 * 
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable clearIcon;
    /** 是否获得焦点 */
    boolean focused;
    private String formattedText;
    private boolean formatting;
    /**
     * When true, each text change is reformatted. firstGroupThree makes the first group three
     * characters long instead of four.
     */
    public boolean formatEnabled;
    public boolean firstGroupThree;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        formatting = false;
        formattedText = "";
        initClearIcon();
    }

    private void initClearIcon() {
        // A right drawable set in XML is used as the icon if present; otherwise the default
        // resource is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.register_delete_icon);
        }
        // Bounds are required because setCompoundDrawables uses each drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new ClearEditTextWatcher(this));
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the horizontal band between the start of the total right padding,
            // which includes the icon, and the plain right padding, which is roughly the icon
            // itself.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                // The event still goes to super, so normal touch handling continues.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * 将输入文本按四位一组用空格分隔, 可选首组三位
     */
    final void formatText(CharSequence cs) {
        if (this.formatEnabled) {
            // setText below fires onTextChanged again, which calls back into this method. The flag
            // makes that nested call only reset itself instead of reformatting without end.
            if (!formatting) {
                formatting = true;
                formattedText = "";
                // Existing spaces are stripped first, so reformatting already formatted text gives
                // the same result.
                String inputText = cs.toString().replace(" ", "");
                int index = 0;
                if (this.firstGroupThree && index + 3 < inputText.length()) {
                    formattedText += inputText.substring(index, index + 3) + " ";
                    index += 3;
                }
                // For example, "1234567890" becomes "1234 5678 90", and with firstGroupThree
                // "13812345678" becomes "138 1234 5678". The strict comparisons leave no trailing
                // space after a full final group.
                while (index + 4 < inputText.length()) {
                    formattedText += inputText.substring(index, index + 4) + " ";
                    index += 4;
                }
                formattedText += inputText.substring(index, inputText.length());
                this.setText(formattedText);
                // The caret moves to the end after each reformat.
                this.setSelection(getText().length());
            } else {
                formatting = false;
            }
        }
    }
}
