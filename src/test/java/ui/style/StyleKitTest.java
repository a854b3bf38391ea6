/*
 * Reads colors.json and fonts.json from the assets through the local readAsset and hands both
 * texts to StyleKit.helper.initialize. It then checks a plain colour, a multi-part style value,
 * and a font whose typeface name is also a font file in the assets.
 */
package ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.font.model.FontObject;

/** StyleKit, set up as AppInitializer.initThemes does, gives colours and fonts from the assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyleKitTest {

    @Test
    public void givesAColourAndAFontFromTheAssets() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        StyleKit.helper.initialize(readAsset(context, "colors.json"), readAsset(context, "fonts.json"));

        assertEquals("#1565C0", StyleKit.helper.getColor("primaryColor"));
        // getStyleValues gives a style's parts as a list in order, here two colours and a third
        // value.
        assertEquals(Arrays.asList("#0D47A1", "#1565C0", "L_R"), StyleKit.helper.getStyleValues("homeHeaderBg"));

        FontObject font = StyleKit.INSTANCE.getFont("toastMsgText");
        assertEquals("Regular", font.getTypeface());
        assertEquals(14, font.getSize());
        // The typeface name maps to an asset path, so "Regular" gives fonts/Regular.ttf.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font.getTypeface() + ".ttf");
        assertNotNull(typeface);
    }

    // Reads an asset as CoreUtilsKt.readAsset does for AppInitializer.
    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream stream = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end, and decodes once at the end
            // so a UTF-8 character split across two chunks stays whole.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
