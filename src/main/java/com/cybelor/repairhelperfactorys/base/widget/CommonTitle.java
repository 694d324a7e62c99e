/*
 * Title bar inflated from a layout, with a center title, a left button and a right button that
 * each hold text and an icon, and an unread-count badge. The constructor reads five styled
 * attributes, fills the views and registers itself as the click listener for both buttons. onClick
 * then reports 0 or 1 to the listener set through setOnTitleClickListener.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

/**
 * 普遍使用的标题栏
 * 
 */
public class CommonTitle extends RelativeLayout implements View.OnClickListener {
    private String title;
    private String leftText;
    private String rightText;
    private int leftIconRes;
    private int rightIconRes;
    private OnTitleClickListener titleClickListener;
    private TextView titleView;
    private ImageView leftIconView;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightIconView;
    private TextView messageNumberView;
    private View leftButton;
    private View rightButton;

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 to 4 must follow the order of R.styleable.common_title: title, left text, right
        // text, left icon, right icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.common_title);
        title = a.getString(0);
        leftText = a.getString(1);
        rightText = a.getString(2);
        // Missing icon attributes give -1, so the positive checks below skip them and leave the
        // layout's default.
        leftIconRes = a.getResourceId(3, -1);
        rightIconRes = a.getResourceId(4, -1);

        LayoutInflater.from(context).inflate(R.layout.common_titlebar, this, true);
        titleView = (TextView) findViewById(R.id.text);
        leftIconView = (ImageView) findViewById(R.id.left_btn_img);
        leftTextView = (TextView) findViewById(R.id.left_btn_text);
        messageNumberView = (TextView) findViewById(R.id.message_number);
        leftButton = findViewById(R.id.left_btn);
        rightTextView = (TextView) findViewById(R.id.right_btn_text);
        rightIconView = (ImageView) findViewById(R.id.right_btn_img);
        rightButton = findViewById(R.id.right_btn);

        titleView.setText(title);
        rightTextView.setText(rightText);

        leftTextView.setText(leftText);
        if (leftIconRes > 0) {
            // Icons are set as the view's background, not as its image.
            leftIconView.setBackgroundResource(leftIconRes);
        }
        if (rightIconRes > 0) {
            rightIconView.setBackgroundResource(rightIconRes);
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The TypedArray is recycled only after every value has been read.
        a.recycle();
    }

    public void hideLeftButton() {
        // GONE removes the button from the layout, not just from view.
        leftButton.setVisibility(View.GONE);
    }

    /**
     * 填充标题文本
     * 
     * @param newTitle
     *            标题文本
     */
    public void setText(String newTitle) {
        titleView.setText(newTitle);
    }

    /**
     * 设置用户未读信息的数目
     * 
     * @param number
     *            用户未读信息的总数
     */
    public void setMessageNumber(int number) {
        // A zero or negative count hides the badge; for example, 5 shows "5".
        if (number > 0) {
            messageNumberView.setText(number + "");
            messageNumberView.setVisibility(View.VISIBLE);
        } else {
            messageNumberView.setVisibility(View.GONE);
        }

    }

    /**
     * 获得标题文本
     */
    public String getText() {
        return titleView.getText().toString();
    }

    /**
     * 设置公共标题按钮点击事件
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before either button is clicked, because it is called without a
        // null check.
        if (v.getId() == R.id.left_btn) {
            titleClickListener.onTitleClick(0);
        } else if (v.getId() == R.id.right_btn) {
            titleClickListener.onTitleClick(1);
        }
    }
}
