package app.cabin;

import android.graphics.Color;

import ui.style.StyleKit;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ColorParser {

    // Resolves a style color key to its first configured color, or 0 when none is set.
    public static final int parseColor(String color) {
        Intrinsics.checkParameterIsNotNull(color, "color");
        List<String> list = StyleKit.helper.splitColors(color);
        if (!list.isEmpty()) {
            // Only the first color is used. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            return Color.parseColor(list.get(0));
        }
        return 0;
    }
}
