/*
 * Adds pull-to-refresh and load-more to a plain ListView using two text rows. Touch handling
 * records where the finger went down, and a release far enough from that point, at the top or the
 * bottom, calls the listener. A single loading flag guards both actions. It is set when onRefresh
 * or onLoadMore is called and cleared only by stopRefresh or stopLoadMore, which the caller must
 * invoke when the work is done.
 */
package com.cybelor.repairhelperfactorys.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

/**
 * A ListView with one header, which a pull down past it turns into a refresh, and a footer whose
 * tap, or a pull up past it, loads more. Rows are offset by the header: the first row has position 1.
 */
public class XListView extends ListView implements View.OnClickListener {

	/**
	 * Header and footer are plain TextViews whose text shows the state. They do not move with the
	 * pull.
	 */
	private final TextView header;
	private final TextView footer;
	private XListViewListener listener;
	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;
	private boolean hasMore = true;
	private boolean loading;
	/**
	 * Only the vertical position is kept, so sideways movement plays no part in the pull checks.
	 */
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, R.string.xlistview_header_hint);
		footer = row(context, R.string.xlistview_footer_hint);
		footer.setOnClickListener(this);
		// Passing false keeps both rows out of selection and item clicks, while the footer still
		// gets its own click listener.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	private static TextView row(Context context, int text) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		// The padding is in raw pixels, not dp.
		row.setPadding(0, 24, 0, 24);
		row.setText(text);
		return row;
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Pull refresh starts disabled, but the header stays visible until this is called with false.
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		header.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** With no more to load, the footer says so and a tap on it does nothing. */
	public void setHasMore(boolean more) {
		hasMore = more;
		footer.setText(more ? R.string.xlistview_footer_hint : R.string.xlistview_footer_no_more);
	}

	public void setHasMoreData(boolean more) {
		setHasMore(more);
	}

	/**
	 * Only shows or hides the footer. pullLoadEnable and the tap guard stay as they were.
	 */
	public void setLoadMoreVisible(boolean visible) {
		footer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Clears the shared flag, so load more works again as well.
	 */
	public void stopRefresh() {
		header.setText(R.string.xlistview_header_hint);
		loading = false;
	}

	public void stopLoadMore() {
		// With no more data, the footer keeps its no-more text.
		if (hasMore) {
			footer.setText(R.string.xlistview_footer_hint);
		}
		loading = false;
	}

	@Override
	public void onClick(View v) {
		if (pullLoadEnable && hasMore && !loading && listener != null) {
			loading = true;
			// Shown even if setLoadMoreVisible had hidden it.
			footer.setVisibility(View.VISIBLE);
			footer.setText(R.string.xlistview_loading);
			listener.onLoadMore();
		}
	}

	/** Where the finger goes down, whether a row, the footer or the list itself then takes the touch. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * A pull of a fifth of the list's height from the top starts a refresh, which may find more again;
	 * the same pull up from the bottom loads more, as a tap on the footer does.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Example: a list 1000 px high needs a downward pull of over 200 px, with position 0, the
		// header, in view.
		if (ev.getAction() == MotionEvent.ACTION_UP && pullRefreshEnable && !loading
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > getHeight() / 5 && listener != null) {
			loading = true;
			setHasMore(true);
			header.setText(R.string.xlistview_loading);
			listener.onRefresh();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && getLastVisiblePosition() == getCount() - 1
				&& downY - ev.getY() > getHeight() / 5) {
			// Goes through the tap path and its guards, so pullLoadEnable, hasMore, loading and
			// the listener still decide whether anything loads.
			onClick(footer);
		}
		// Always passed on, so normal scrolling and row clicks keep working after a refresh or
		// load starts.
		return super.onTouchEvent(ev);
	}
}
