/*
 * Measures the pager twice: first normally, then with an exact height equal to the tallest
 * attached child's unconstrained height.
 */
package app.home.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension of View Pager Card resizes to the height of its max content inside.
 */
public final class WrapContentViewPager extends ViewPager {

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measureHeight = 0;
    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      // Each child is measured with an UNSPECIFIED height so it reports its full content height;
      // pages of 300 and 420 pixels give 420.
      child.measure(
          widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      Intrinsics.checkExpressionValueIsNotNull(child, "child");
      int childMeasuredHeight = child.getMeasuredHeight();
      if (childMeasuredHeight > measureHeight) {
        measureHeight = childMeasuredHeight;
      }
    }
    // The second pass fixes the pager at that exact height; with no children, it becomes 0 pixels
    // tall.
    super.onMeasure(
        widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
  }

  public WrapContentViewPager(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }
}
