package app.font.util;

import android.content.Context;
import android.graphics.Typeface;

import ui.style.StyleKit;
import app.font.model.FontObject;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import java.util.Hashtable;

/**
 * A simple cache for typefaces loaded from the assets, so each font file is read only once.
 */
public final class FontCache {

    public final static FontCache INSTANCE = new FontCache();
    /**
     * Keyed by typeface name, the same string getFont receives. Hashtable synchronizes each single
     * call, but not a check followed by a put.
     */
    private final static Hashtable<String,Typeface> fontCache = new Hashtable<>();

    /**
     * Private constructor to prevent instantiation outside of this class
     */
    private FontCache() {

    }

    /**
     * Load font based on the font name
     * @param context the context of the current view
     * @param fontName the name of the font
     */
    private void loadFont(Context context, String fontName) {
        try {
            if (fontName != null) {
                // For example, typeface "Body" is read from the asset path fonts/Body.ttf.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName
                        + ".ttf");
                fontCache.put(fontName, typeface);
            }
        } catch (RuntimeException runtimeException) {
            // A failed load is only logged and leaves no entry. getFont then returns null, and the
            // next request for that name tries the load again.
            Logger.error(runtimeException);
        }
    }

    /**
     * Retrieve font from cache or load font and cache
     * @param context the context of the current view
     * @param fontName the name which is being requested
     * @return the cached instance of typeface
     */
    public Typeface getFont(Context context, String fontName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fontName, "fontName");

        // Only a name not yet cached triggers a read. A cached typeface is returned without
        // touching the assets.
        if (!fontCache.containsKey(fontName)) {
            loadFont(context, fontName);
        }

        return fontCache.get(fontName);
    }

    /**
     * Loads the six date picker fonts (month, year, week, day, selected date text, multi-select text)
     * into the cache.
     *
     * @param context the context of the current view
     */
    public void preloadFonts(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        FontObject fontObject;

        // Cache keys are typefaces, not style names, so later getFont calls must pass
        // fontObject.getTypeface() to hit these entries. A style without a font passes null, which
        // loadFont skips. A typeface already cached is read again and its entry replaced.
        fontObject = StyleKit.helper.findFont("datePickerMonth");
        loadFont(context, fontObject != null ? fontObject.getTypeface() : null);

        fontObject = StyleKit.helper.findFont("datePickerYear");
        loadFont(context, fontObject != null ? fontObject.getTypeface() : null);

        fontObject = StyleKit.helper.findFont("datePickerWeek");
        loadFont(context, fontObject != null ? fontObject.getTypeface() : null);

        fontObject = StyleKit.helper.findFont("datePickerDay");
        loadFont(context, fontObject != null ? fontObject.getTypeface() : null);

        fontObject = StyleKit.helper.findFont("datePickerSelectedDateText");
        loadFont(context, fontObject != null ? fontObject.getTypeface() : null);

        fontObject = StyleKit.helper.findFont("datePickerMultiSelectText");
        loadFont(context, fontObject != null ? fontObject.getTypeface() : null);
    }
}
