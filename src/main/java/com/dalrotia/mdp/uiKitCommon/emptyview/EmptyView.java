/*
 * Builds a vertical, horizontally centred column in code: an icon at its own size, then a heading
 * and a content line. The view sets no text or image itself; screens fill the three children
 * through the getters.
 */
package com.dalrotia.mdp.uiKitCommon.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The UI kit's empty-state view: an icon, a heading and a line of content text, centred. */
public class EmptyView extends LinearLayout {
    private final ImageView emptyIcon;
    private final TextView emptyHeadingText;
    private final TextView emptyContentText;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        emptyIcon = new ImageView(context);
        emptyHeadingText = new TextView(context);
        emptyHeadingText.setGravity(Gravity.CENTER);
        emptyContentText = new TextView(context);
        emptyContentText.setGravity(Gravity.CENTER);
        // The heading and content span the full width, so their centred gravity centres the text;
        // the icon is centred by this layout's gravity.
        addView(emptyIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(emptyHeadingText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(emptyContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getEmptyIcon() {
        return emptyIcon;
    }

    public TextView getEmptyHeadingText() {
        return emptyHeadingText;
    }

    public TextView getEmptyContentText() {
        return emptyContentText;
    }
}
