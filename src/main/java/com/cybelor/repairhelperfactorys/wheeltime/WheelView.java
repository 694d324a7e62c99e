/*
 * A scrollable one-column picker: the adapter supplies row texts, measuring sizes and lays them
 * out, and drawing shifts the rows by the current offset under two center lines and edge shades.
 * Touches go to a GestureDetector, and a release it does not use calls finishScrolling. Animated
 * moves start the Scroller and queue one MSG_SCROLL or MSG_JUSTIFY on the handler, and doScroll
 * turns the offset into whole-row changes of currentItem. currentItem, scrollOffset, scrolling and
 * scrollStart are shared state that other classes in the package can reach. Anything that changes
 * which rows show must call resetLayouts so the next draw rebuilds them.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel picker that draws the visible rows as one StaticLayout of newline-joined item texts and
 * shifts it by scrollOffset. At rest, the current item is left out of that layout and drawn on its
 * own with labelPaint.
 */
@SuppressLint("FloatMath")
public class WheelView extends View {
    /**
     * One color array backs both edge gradients, which initPaints builds once.
     */
    private static final int[] shadowColors = new int[3];
    private TextPaint itemPaint;
    private TextPaint labelPaint;
    /**
     * Null means the next draw or measure rebuilds it from the adapter around currentItem.
     */
    private StaticLayout itemsLayout;
    private StaticLayout labelLayout;
    /**
     * Exists only at rest, because layoutTexts sets it to null while scrolling.
     */
    private StaticLayout currentItemLayout;
    private String label;
    private Drawable backgroundDrawable;
    private GradientDrawable bottomShadow;
    private GradientDrawable topShadow;
    /**
     * Null until setAdapter. Most methods return early or draw nothing without it, but doScroll
     * and getCurrentText need it.
     */
    WheelViewAdapter adapter = null;
    /**
     * Kept within 0..count-1 by updateCurrentItem, and it starts at 0 even when there are no
     * items.
     */
    int currentItem = 0;
    /**
     * Pixel widths set by measureWidth. An itemsWidth of 0 means nothing has been measured yet,
     * which onDraw checks.
     */
    private int itemsWidth = 0;
    private int labelWidth = 0;
    private int visibleItems = 5;
    /**
     * Row pitch cached by getItemHeight once it is read from a layout. resetLayouts does not clear
     * it, so the first value found is kept.
     */
    private int itemHeight = 0;
    private GestureDetector gestureDetector;
    boolean cyclic = false;
    /**
     * Kept in the order added, and a listener added twice is notified twice.
     */
    private List<OnWheelChangedListener> changeListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();
    private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);
    /**
     * Pixel shift of the rows from their rest position. Each whole item height in it becomes a
     * change of currentItem in doScroll, and a positive offset moves toward lower indices.
     */
    int scrollOffset;
    /**
     * removeMessages clears both codes, so at most one of them is ever pending.
     */
    private final int MSG_SCROLL = 0;
    private final int MSG_JUSTIFY = 1;
    @SuppressLint("HandlerLeak")
	Handler handler = new ScrollHandler(this);
    Scroller scroller;
    /**
     * The y at which the current scroller run started: 0 from finishScrolling, or the offset at
     * the time of the call from smoothScrollToItem.
     */
    int scrollStart;
    /**
     * True between startScrolling and stopScrolling. While it is set, layoutTexts keeps the
     * current item inside itemsLayout.
     */
    boolean scrolling;
    /**
     * Kept for the dipToPx text sizes.
     */
    private Context context;

    public WheelView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    /**
     * Long press is off so that holding a finger still does not end scroll detection.
     */
    private void init(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        // setInterpolator replaces it.
        scroller = new Scroller(context);
    }

    public WheelViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelViewAdapter adapter) {
        // Only the layouts and offset are reset, so currentItem is kept even if it now lies past
        // the new item count.
        this.adapter = adapter;
        resetLayouts();
        invalidate();
    }

    public void setAdapter(final AbstractWheelAdapter items) {
        setAdapter(new WheelViewAdapter() {
            @Override
            public int getItemsCount() {
                return items.getItemsCount();
            }

            @Override
            public String getItemText(int index) {
                return String.valueOf(items.getItemText(index));
            }

            @Override
            public int getMaxTextLength() {
                // Returning 0 makes getMaxTextLength measure the nearby texts instead.
                return 0;
            }
        });
    }

    public String getCurrentText() {
        // Needs an adapter, and throws NullPointerException without one.
        return getAdapter().getItemText(getCurrentItem());
    }

    /**
     * The running scroll is stopped first because its scroller is replaced, so a scroll in
     * progress ends where it is.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public int getVisibleItems() {
        return visibleItems;
    }


    /**
     * count must stay positive, because getItemHeight and drawShadows divide by it.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    /**
     * Setting an equal label does nothing. A different one drops labelLayout so the next
     * layoutTexts builds it again.
     */
    public void setLabel(String newLabel) {
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    public void addChangeListener(OnWheelChangedListener listener) {
        changeListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    protected void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changeListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Does nothing without items. An out-of-range index wraps when cyclic (count 12: -1 gives 11,
     * 13 gives 1) and is ignored otherwise. The animated path only starts a scroll, and
     * currentItem then changes in doScroll.
     */
    public void updateCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }

        if (index < 0 || index >= adapter.getItemsCount()) {
            if (cyclic) {
                while (index < 0) {
                    index += adapter.getItemsCount();
                }
                index %= adapter.getItemsCount();
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                // Scrolls by the difference in rows, for example 3 when going from 2 to 5, over
                // 400 ms.
                smoothScrollToItem(index - currentItem, 400);
            } else {
                // The reset comes first so the next draw rebuilds the rows around the new item
                // with no leftover offset.
                resetLayouts();
                int old = currentItem;
                currentItem = index;
                // Listeners run after currentItem is updated, so getCurrentItem inside them
                // returns the new value.
                notifyChanged(old, currentItem);
                invalidate();
            }
        }
    }

    public void setCurrentItem(int index) {
        updateCurrentItem(index, false);
    }

    /**
     * Layouts are dropped because rows past either end are blank when not cyclic but wrapped when
     * cyclic.
     */
    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
        resetLayouts();
    }

    /**
     * Forces both item layouts to be rebuilt on the next draw and zeroes the offset. Callers that
     * still need the offset must save it first. labelLayout is kept.
     */
    private void resetLayouts() {
        itemsLayout = null;
        currentItemLayout = null;
        scrollOffset = 0;
    }

    /**
     * Called on every measure. Each paint and drawable is created only once, but the background
     * resource is set again on each call.
     */
    private void initPaints() {
        if (itemPaint == null) {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            itemPaint.density = getResources().getDisplayMetrics().density;
            itemPaint.setTextSize(DensityUtil.dipToPx(context, 15.0F));
        }

        if (labelPaint == null) {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
                    | Paint.DITHER_FLAG);
            labelPaint.density = getResources().getDisplayMetrics().density;
            labelPaint.setTextSize(DensityUtil.dipToPx(context, 15.0F));
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }

        if (backgroundDrawable == null) {
            backgroundDrawable = getContext().getResources().getDrawable(
                    R.color.white);
        }

        if (topShadow == null) {
            // The top gradient runs down from the top edge and the bottom one runs up from the
            // bottom edge, so each starts at its own edge.
            topShadow = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);

        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        }

        setBackgroundResource(R.color.white);

    }

    /**
     * Zero until the items layout exists. Example: item height 40 with 5 visible gives 200 - 6 -
     * 35 = 159, unless the suggested minimum is larger.
     */
    private int computeHeight(Layout layout) {

        if (layout == null) {
            return 0;
        } else {
            return Math.max(getItemHeight() * visibleItems - 6 - 35,
                    getSuggestedMinimumHeight());
        }

    }

    /**
     * Returns null with no items, or for an out-of-range index when not cyclic, which leaves a
     * blank row at the ends. Cyclic wraps, so with count 10 index -3 gives 7.
     */
    private String getItemText(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();

        if ((index < 0 || index >= count) && !cyclic) {
            return null;
        } else {
            while (index < 0) {
                index += count;
            }
            index %= count;
        }

        return adapter.getItemText(index);
    }

    /**
     * Builds visibleItems/2+1 rows on each side of the current one. For 5 visible that is indices
     * current-3..current+3: 7 lines joined by 6 newlines. A missing or hidden item still keeps its
     * line break so rows stay in place.
     */
    private String buildItemsText(boolean showCurrent) {
        StringBuilder itemsText = new StringBuilder();
        int addItems = visibleItems / 2 + 1;
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            if (showCurrent || i != currentItem) {
                String text = getItemText(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            // No newline follows the last row, so the line count is exactly 2*addItems+1.
            if (i < currentItem + addItems) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    /**
     * A positive length from the adapter wins. Otherwise it scans from current - visible/2 up to
     * current + visible, capped at the count, and returns characters, not pixels.
     */
    private int getMaxTextLength() {
        WheelViewAdapter mWheelViewAdapter = getAdapter();
        if (mWheelViewAdapter == null) {
            return 0;
        }

        int mMaxLength = mWheelViewAdapter.getMaxTextLength();
        if ((mMaxLength > 0)) {
            return mMaxLength;
        }

        // Example: current 1, visible 5 and count 20 scan indices 0 to 5.
        int start = Math.max(currentItem - visibleItems / 2, 0);
        String longestText = null;
        for (int i = start; i < Math.min(currentItem + visibleItems,
                mWheelViewAdapter.getItemsCount()); i++) {
            String text = mWheelViewAdapter.getItemText(i);
            // On a tie, the first text found is kept.
            if (text != null && (longestText == null || longestText.length() < text.length())) {
                longestText = text;
            }
        }

        return longestText != null ? longestText.length() : 0;
    }

    final int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }

        // Before any layout exists this splits the view height evenly, and it is 0 while the
        // height is still 0.
        return getHeight() / visibleItems;
    }

    /**
     * itemsWidth is characters times the width of "0", plus 10 (4 chars at 9px gives 46). The
     * natural width adds 20, plus 8 when there is a label. When the given width must be used, what
     * is left after the 20 and 8 is split in proportion. Example: width 100, items 46, label 30
     * gives addWidth 72, items 46*72/76 = 43 and label 29. This also builds the text layouts.
     */
    private int measureWidth(int widthSize, int widthMode) {
        boolean recalculate = false;
        int width;
        // The paints must exist before any text width is measured.
        initPaints();

        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            float textWidth = (float) Math.ceil(Layout.getDesiredWidth("0", itemPaint));
            itemsWidth = (int) (maxLength * textWidth);
        } else {
            itemsWidth = 0;
        }
        itemsWidth += 10;
        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) (float) Math.ceil(Layout.getDesiredWidth(label,
                    labelPaint));
        }

        // EXACTLY always takes the given width, while AT_MOST takes it only when the natural width
        // does not fit.
        if (widthMode == MeasureSpec.EXACTLY) {
            recalculate = true;
            width = widthSize;
        } else {
            width = 20 + itemsWidth + labelWidth;
            if (labelWidth > 0) {
                width += 8;
            }
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST && widthSize < width) {
                recalculate = true;
                width = widthSize;
            }

        }

        if (recalculate) {
            int addWidth = width - 8 - 20;
            if (addWidth <= 0) {
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                double textSpace = itemsWidth + labelWidth;
                itemsWidth = (int) ((double) itemsWidth * addWidth / textSpace);
                labelWidth = addWidth - itemsWidth;
            } else {
                // With no label, the 8 px label gap goes to the items: width 100 gives 80.
                itemsWidth = addWidth + 8;
            }
        }

        if (itemsWidth > 0) {
            layoutTexts(itemsWidth, labelWidth);
        }

        return width;
    }

    /**
     * A layout no wider than the target is widened and reused, keeping its old text, so any change
     * of items needs resetLayouts first. While scrolling, the items layout holds the current item
     * and currentItemLayout is dropped. At rest, the current item is drawn separately. The spacing
     * add of 35 sets the row pitch.
     */
    private void layoutTexts(int itemsWidth, int labelWidth) {
        if (itemsLayout != null && itemsLayout.getWidth() <= itemsWidth) {
            itemsLayout.increaseWidthTo(itemsWidth);
        } else {
            // Built with scrolling as showCurrent, so during a scroll the current row is part of
            // the moving text.
            itemsLayout = new StaticLayout(buildItemsText(scrolling),
                    itemPaint, itemsWidth, labelWidth > 0 ? Alignment.ALIGN_OPPOSITE
                            : Alignment.ALIGN_CENTER, 1, 35, false);
        }
        if (!scrolling
                && (currentItemLayout == null || currentItemLayout.getWidth() > itemsWidth)) {
            // Reads the adapter directly, so the index is not wrapped. A null text gives an empty
            // layout.
            String text = getAdapter() != null ? getAdapter().getItemText(
                    currentItem) : null;
            currentItemLayout = new StaticLayout(text != null ? text : "", labelPaint, itemsWidth,
                    labelWidth > 0 ? Alignment.ALIGN_OPPOSITE : Alignment.ALIGN_CENTER,
                    1, 35, false);
        } else {
            if (scrolling) {
                currentItemLayout = null;
            } else {
                currentItemLayout.increaseWidthTo(itemsWidth);
            }
        }
        if (labelWidth > 0) {
            if (labelLayout != null && labelLayout.getWidth() <= labelWidth) {
                labelLayout.increaseWidthTo(labelWidth);
            } else {
                // The label is left-aligned in its own column to the right of the items.
                labelLayout = new StaticLayout(label, labelPaint, labelWidth,
                        Alignment.ALIGN_NORMAL, 1, 35, false);
            }

        }

    }

    /**
     * measureWidth runs first because it builds itemsLayout, which computeHeight needs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = measureWidth(widthSize, widthMode);
        int height;
        // The height is taken as given when exact. Otherwise it comes from the row pitch, is
        // capped under AT_MOST, and is 0 if no items layout was built.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = computeHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Rebuilds the layouts dropped by resetLayouts. If no width has been computed yet, it measures
     * against the present width as exact. Lines and shadows are drawn last, on top and unshifted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout == null) {
            if (itemsWidth == 0) {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                layoutTexts(itemsWidth, labelWidth);
            }
        }
        if (itemsWidth > 0) {
            canvas.save();
            canvas.translate(10, -3);
            drawItems(canvas);
            drawLabel(canvas);
            canvas.restore();
        }
        drawCenterLines(canvas);
        drawShadows(canvas);

    }

    /**
     * Each shade covers one row height, so height 200 with 5 visible gives 40px bands.
     */
    private void drawShadows(Canvas canvas) {
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems,
                getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private void drawLabel(Canvas canvas) {
        // Color and drawable state are set on every draw, so any change made to this paint
        // elsewhere is overwritten.
        labelPaint.setColor(getResources().getColor(R.color.black));
        labelPaint.drawableState = getDrawableState();
        Rect bounds = new Rect();
        itemsLayout.getLineBounds(visibleItems / 2, bounds);
        if (labelLayout != null) {
            canvas.save();
            // This 8 px gap matches the one reserved in measureWidth.
            canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }
        if (currentItemLayout != null) {
            canvas.save();
            // Moves with scrollOffset like the rows, although it exists only at rest.
            canvas.translate(0, bounds.top + scrollOffset);
            currentItemLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        int top = itemsLayout.getLineTop(1);
        canvas.translate(0, -top + scrollOffset);
        itemPaint.setColor(getResources().getColor(R.color.edit_view_hint_color));
        itemPaint.setTextSize(DensityUtil.dipToPx(context, 15.0F));
        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Despite its name, centerX is a y position. Height 200 with item height 40 puts the lines at
     * 80 and 120.
     */
    private void drawCenterLines(Canvas canvas) {
        int centerX = getHeight() / 2;
        int offset = (int) (getItemHeight() / 2);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(getResources().getColor(R.color.blue));
        p.setTextSize(DensityUtil.dipToPx(context, 15.0F) + 5);
        canvas.drawLine(0, centerX - offset, getWidth(), centerX - offset, p);
        canvas.drawLine(0, centerX + offset, getWidth(), centerX + offset, p);
    }

    /**
     * Always consumes the event so the rest of the gesture keeps arriving. A release the detector
     * does not handle settles the wheel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WheelViewAdapter adapter = getAdapter();
        // Without an adapter, touches are ignored but still consumed.
        if (adapter != null) {
            if (!gestureDetector.onTouchEvent(event)
                    && event.getAction() == MotionEvent.ACTION_UP) {
                finishScrolling();
            }
        }
        return true;
    }

    /**
     * Example: item height 40, currentItem 1, offset 95 gives scrollCount 2 and pos -1. While
     * scrolling and not cyclic, this becomes pos 0 with scrollCount 1, leaving 55 as overscroll.
     * Needs an adapter and a nonzero item height.
     */
    void doScroll(int delta) {
        // Deltas accumulate. With item height 40, a total of +40 moves one row toward lower
        // indices.
        scrollOffset += delta;

        int itemHeight = getItemHeight();
        // Integer division truncates toward zero, so -95/40 gives -2 and 35/40 gives 0.
        int scrollCount = scrollOffset / itemHeight;

        int pos = currentItem - scrollCount;
        // Cyclic mode wraps pos the same way updateCurrentItem does.
        if (cyclic && adapter.getItemsCount() > 0) {
            while (pos < 0) {
                pos += adapter.getItemsCount();
            }
            pos %= adapter.getItemsCount();
        } else if (scrolling) {
            if (pos < 0) {
                scrollCount = currentItem;
                pos = 0;
            } else if (pos >= adapter.getItemsCount()) {
                scrollCount = currentItem - adapter.getItemsCount() + 1;
                pos = adapter.getItemsCount() - 1;
            }
        } else {
            // At rest pos is clamped, so the leftover offset can stay larger than one row.
            pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
        }

        // updateCurrentItem resets the offset, so keep it
        int offset = scrollOffset;
        if (pos != currentItem) {
            // The unanimated path changes currentItem at once and notifies the change listeners.
            updateCurrentItem(pos, false);
        } else {
            invalidate();
        }
        // Removes the rows already applied: offset 95, height 40 and count 2 leave 15.
        scrollOffset = offset - scrollCount * getItemHeight();
        // Folds large offsets into (height, 2*height], so 450 with height 200 becomes 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    final void setNextMessage(int message) {
        removeMessages();
        handler.sendEmptyMessage(message);
    }

    final void removeMessages() {
        handler.removeMessages(MSG_SCROLL);
        handler.removeMessages(MSG_JUSTIFY);
    }

    /**
     * Past half a row, and with room to move or cyclic, the target jumps one row plus 1px. The
     * rest is animated over 400 ms. Example: item height 40 and offset 25 give -16. An offset of
     * 1px or less stops at once.
     */
    final void finishScrolling() {
        if (adapter == null) {
            return;
        }
        // Matches the scroller's start y of 0 below.
        scrollStart = 0;

        int offset = scrollOffset;
        int itemHeight = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < adapter
                .getItemsCount() : currentItem > 0;

        boolean needToJustify = needToIncrease || cyclic;
        if (needToJustify && Math.abs((float) offset) > (float) itemHeight / 2) {
            if (offset < 0) {
                offset += itemHeight + 1;
            } else {
                offset -= itemHeight + 1;
            }
        }

        if (Math.abs(offset) > 1) {
            // Queued as MSG_JUSTIFY, which replaces any pending MSG_SCROLL.
            scroller.startScroll(0, 0, 0, offset, 400);
            setNextMessage(MSG_JUSTIFY);
        } else {
            // The wheel is already aligned, so the scroll ends here and listeners are told.
            stopScrolling();
        }
    }

    /**
     * Listeners get exactly one start and one finish per scroll, because both only fire on a
     * change of state.
     */
    final void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            notifyScrollingStarted();
        }
    }

    /**
     * Layouts are reset so the rest-state layout, with the current item drawn apart, is built
     * again.
     */
    void stopScrolling() {
        if (scrolling) {
            // Listeners are notified while scrolling is still true.
            notifyScrollingFinished();
            scrolling = false;
        }
        // This runs even when no scroll was in progress, so any call drops the layouts and the
        // offset.
        resetLayouts();
        invalidate();
    }

    /**
     * The scroll runs from the present offset to numItems row heights, and mSecond is in
     * milliseconds. Example: 3 rows of 40 with offset 10 gives start 10 and distance 110.
     */
    public void smoothScrollToItem(int numItems, int mSecond) {
        // Stops any running animation first, so repeated calls do not stack.
        scroller.forceFinished(true);
        scrollStart = scrollOffset;
        int offset = numItems * getItemHeight();
        scroller.startScroll(0, scrollStart, 0, offset - scrollStart, mSecond);
        // Replaces any pending message, then marks the wheel as scrolling so listeners hear a
        // start.
        setNextMessage(MSG_SCROLL);
        startScrolling();
    }


}
