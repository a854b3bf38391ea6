/*
 * Draws one dot per adapter page, following the pager's page selections and adapter changes. It
 * has no animation.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): one dot per page
 * of the ViewPager it follows, the current page's dot in the selected colour (stretched into a
 * short bar for the worm types), the others in the unselected colour.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private static final int DEFAULT_RADIUS_DP = 3;
    private static final int DEFAULT_PADDING_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };
    private int count;
    private int selection;
    private int radiusPx;
    private int paddingPx;
    private int selectedColor = Color.parseColor("#ffffff");
    private int unselectedColor = Color.parseColor("#33ffffff");
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radiusPx = dpToPx(DEFAULT_RADIUS_DP);
        paddingPx = dpToPx(DEFAULT_PADDING_DP);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(adapterObserver);
            }
            selection = pager.getCurrentItem();
        }
        updateCount();
    }

    /** Space between dots, in dp. */
    public void setPadding(int paddingDp) {
        paddingPx = dpToPx(Math.max(0, paddingDp));
        requestLayout();
    }

    /**
     * The type only decides whether the selected dot is drawn stretched (WORM, THIN_WORM). Nothing
     * animates, unlike the library.
     */
    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count) {
            return;
        }
        selection = position;
        invalidate();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        if (selection >= count) {
            selection = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    private boolean stretchesSelected() {
        return animationType == AnimationType.WORM || animationType == AnimationType.THIN_WORM;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = radiusPx * 2;
        int width = count == 0 ? 0 : count * diameter + (count - 1) * paddingPx + (stretchesSelected() ? diameter : 0);
        int height = diameter;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radiusPx;
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            boolean selected = i == selection;
            paint.setColor(selected ? selectedColor : unselectedColor);
            float width = radiusPx * 2 + (selected && stretchesSelected() ? radiusPx * 2 : 0);
            float thickness = selected && animationType == AnimationType.THIN_WORM ? radiusPx * 0.7f : radiusPx;
            rect.set(x, cy - thickness, x + width, cy + thickness);
            canvas.drawRoundRect(rect, thickness, thickness, paint);
            x += width + paddingPx;
        }
    }

    /**
     * Empty here, so the indicator does not follow a swipe in progress; the library animates with
     * the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
