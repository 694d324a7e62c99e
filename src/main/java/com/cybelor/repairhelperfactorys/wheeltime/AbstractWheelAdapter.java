package com.cybelor.repairhelperfactorys.wheeltime;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds item views either as plain TextViews or by inflating a layout. The item at currentIndex
 * gets the selected color.
 */
public abstract class AbstractWheelAdapter extends ObservableWheelAdapter {

	/** 文字Size */
	private int textSize;

	/** 文字padding */
	private int textPadding;

	/**
	 * As itemResource, this value makes a TextView in code. 0 gives no view, and any other value
	 * is inflated as a layout id.
	 */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	/** 当前项的索引 */
	protected int currentIndex = -1;

	/** 未选中的Text字体颜色 */
	private int itemTextColor = 0xffb8b8b8;

	/** 已选中的Text字体颜色 */
	private int selectedTextColor = 0xff333e4c;

	/**
	 * Item resources
	 */
	protected int itemResource;
	protected int itemTextResource;

	/** 是否循环 */
	protected boolean cyclic;

	/** 上下文 */
	protected Context context;

	/** Inflater */
	protected LayoutInflater inflater;

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 *            ，上下文
	 */
	protected AbstractWheelAdapter(Context context) {

		// The default is built-in TextView items, with text resource 0, meaning the item view is
		// itself the TextView.
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 *            ，上下文
	 * @param itemResource
	 *            ，新的Item布局
	 */
	protected AbstractWheelAdapter(Context context, int itemResource) {
		this(context, itemResource, 0);
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 *            ，上下文
	 * @param itemResource
	 *            ，新的Item布局
	 * @param itemTextResource
	 *            ,新的Text元素Id
	 */
	protected AbstractWheelAdapter(Context context, int itemResource,
			int itemTextResource) {
		this.context = context;
		//默认不循环
		cyclic = false;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// textSize is in pixels. configureTextView converts it to sp because TextView.setTextSize
		// takes sp.
		textSize = this.context.getResources().getDimensionPixelSize(
				com.cybelor.repairhelperfactorys.R.dimen.text_size_title_40);
		textPadding = this.context.getResources().getDimensionPixelSize(
				com.cybelor.repairhelperfactorys.R.dimen.text_8);
	}

	/**
	 * 可以获得Wheel-Picker选中字体颜色
	 */
	public int getSelectedTextColor() {
		return selectedTextColor;
	}

	/**
	 * 可以获得Wheel-Picker未被选中字体颜色
	 */
	public int getItemTextColor() {
		return itemTextColor;
	}

	/**
	 * Updates selected item
	 * 
	 * @param index
	 */
	public boolean updateSelection(int index) {
		boolean updated = false;
		if (currentIndex != index) {
			currentIndex = index;
			updated = true;
		}
		return updated;
	}

	/**
	 * 返回显示该项文字的TextView, 索引越界时返回null
	 */
	public View getView(int index, View cachedView, ViewGroup parent) {
		TextView textView;
		if (index >= 0 && index < getItemsCount()) {
			textView = getTextView(cachedView == null ? createView(itemResource, parent) : cachedView,
					itemTextResource);
			if (textView != null) {
				CharSequence text = getItemText(index);
				textView.setText(text == null ? "" : text);

				if (itemResource == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView, index, getItemsCount());
				}
			}
		} else {
			textView = null;
		}
		return textView;
	}

	/**
	 * 配置 text view, 子类可覆盖此方法
	 * 
	 * @param view
	 *            ,
	 *            text 视图
	 * @param index
	 *            ，Item索引
	 * @param itemsCount
	 *            ，items统计
	 */
    protected void configureTextView(TextView view, int index, int itemsCount) {
        // With no items the view is left as it is. Otherwise it shows one line, cut at the end.
        if (itemsCount != 0) {
            view.setTextSize(UnitConverter.pxToSp(context, textSize));
            if (currentIndex == index) {
                view.setTextColor(selectedTextColor);
            } else {
                view.setTextColor(itemTextColor);
            }
            view.setGravity(Gravity.CENTER);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setLines(1);
        }
    }

	/**
	 * Gets the TextView of an item view by text resource id
	 * 
	 * @param spec
	 * @param resource
	 * @return
	 */
	public TextView getTextView(View spec, int resource) {
		try {
			if (resource == 0 && spec instanceof TextView) {
				return (TextView) spec;
			} else if (resource != 0) {
				return (TextView) spec.findViewById(resource);
			}
		} catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		return null;
	}

	/**
	 * Create a view by resource set for AbstractWheelTextAdapter
	 * 
	 * @param spec
	 * @param parent
	 * @return
	 */
	public View createView(int spec, ViewGroup parent) {
		// Returns null for resource 0, so getTextView then gets null.
		View view;
		switch (spec) {
		case TEXT_VIEW_ITEM_RESOURCE:
			view = new TextView(context);
			break;
		case 0:
			// Set empty resource
			view = null;
			break;
		default:
			view = inflater.inflate(spec, parent, false);
			break;
		}
		return view;
	}

	/**
	 * 获得Wheel列表Item
	 * 
	 * @return 项的文字
	 */
	public abstract CharSequence getItemText(int index);

	/**
	 * 建议一个ID去索引Item
	 * 
	 * @param item
	 *            列表Item
	 * @return index，数据项对应索引
	 */
	public abstract int indexOf(String item);

}
