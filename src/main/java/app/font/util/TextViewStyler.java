/*
 * Styles a TextView by name: ViewStyler applies the general style, then the font that StyleKit
 * finds for the same name. Also keeps a static scale factor, 1.0 until updateScale runs, and
 * resolves color names.
 */
package app.font.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import ui.style.StyleKit;
import ui.style.ViewStyler;
import app.font.model.FontObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TextViewStyler {

    private static float scale = 1.0f;

    public static final float getScale() {
        return scale;
    }

    public static final void applyStyle(Context context, TextView view, String style) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(style, "style");
        ViewStyler.applyStyle(view, style);
        applyFontStyle(context, view, style);
    }

    public static final void applyFontStyle(Context context, TextView view, String style) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(style, "style");
        FontObject fontObject = StyleKit.helper.findFont(style);
        // The font step is skipped when no font is found for the style or no context is given.
        if (!(fontObject == null || context == null)) {
            ViewStyler.applyFont(view, context, fontObject);
        }
    }

    // Scale relative to a smallest screen width of 462dp
    public static final void updateScale(Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "it.resources");
            // The scale is the smallest screen width in dp divided by 462, e.g. 360dp gives about
            // 0.78 and 600dp about 1.30; a null context keeps the previous value.
            scale = 1.0f / 462 * resources.getConfiguration().smallestScreenWidthDp;
        }
    }

    public static final int parseColor(String color) {
        Intrinsics.checkParameterIsNotNull(color, "color");
        List<String> colors = StyleKit.helper.findColors(color);
        // Only the first color found is parsed; no match returns 0.
        return !colors.isEmpty() ? Color.parseColor(colors.get(0)) : 0;
    }
}
