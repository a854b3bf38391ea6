/*
 * Click handler that opens the profile-editing web page. It looks up a localized title in the
 * resource cache and asks the web-view navigator to open the "editProfileUrl" target, using the
 * captured text view's context; a null context throws before navigation.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.dalrotia.mdp.webview.a.WebViewNavigator;
import app.resources.cache.ResourceCache;
import kotlin.jvm.internal.Intrinsics;

final class EditProfileClickListener implements View.OnClickListener {
    final TextView textView;

    EditProfileClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        String string = ResourceCache.INSTANCE.getString("tx_merci_dl_myProfile");
        WebViewNavigator webViewNavigator = WebViewNavigator.INSTANCE;
        Context context = this.textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        webViewNavigator.openWebView(context, "editProfileUrl", null, string, "", "Profile", true);
    }
}
