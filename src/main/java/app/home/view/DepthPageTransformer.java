/*
 * Scales, shifts and fades ViewPager pages by their offset from the centre, and makes pages more
 * than one page away invisible.
 */
package app.home.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class is for Custom transition of Cards in View Pager It will scale down the cards for
 * neighbouring cards
 */
public final class DepthPageTransformer implements ViewPager.PageTransformer {

  @Override
  public void transformPage(View view, float position) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    int width = view.getWidth();
    int height = view.getHeight();
    if (position < -1) {
      view.setAlpha(0.0F);
    } else if (position <= 1) {
      // Scale falls from 1 at the centre to MIN_SCALE 0.85, which is reached at |position| 0.15
      // and kept beyond that; position 0.1 gives 0.9.
      float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
      float shrink = 1 - scale;
      float verticalMargin = (float) height * shrink / (float) BASE_SCALE;
      float horizontalMargin = (float) width * shrink / (float) BASE_SCALE;
      if (position < 0.0F) {
        // Pages left of centre move right and pages right of centre move left. For a 1000×500 page
        // at 0.1, horizontalMargin is 50 and verticalMargin is 25, so translationX is −50 + 12.5 =
        // −37.5.
        view.setTranslationX(horizontalMargin - verticalMargin / (float) BASE_SCALE);
      } else {
        view.setTranslationX(-horizontalMargin + verticalMargin / (float) BASE_SCALE);
      }

      view.setScaleX(scale);
      view.setScaleY(scale);
      // 0.14999998 is 1 − MIN_SCALE in float, so alpha runs from 0.5 at minimum scale to 1 at full
      // scale; scale 0.9 gives about 0.67.
      view.setAlpha((scale - MIN_SCALE) / 0.14999998F * ALPHA_MULTIPLIER + ALPHA_MULTIPLIER);
    } else {
      view.setAlpha(0.0F);
    }

  }

  public static final DepthPageTransformer.Companion Companion = new DepthPageTransformer.Companion(null);
  private static final float MIN_SCALE = 0.85F;
  private static final int BASE_SCALE = 2;
  private static final float ALPHA_MULTIPLIER = 0.5F;

  public static final class Companion {

    private Companion() {}

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
