/*
 * One-argument Kotlin callback that stores a cookie string for a fixed URL in the cookie manager
 * that WebViewManager exposes. The URL is turned into text on each call, and a null cookie throws
 * before anything is stored.
 */
package com.dalrotia.mdp.webview;

import java.net.URL;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CookieSetter extends Lambda implements Function1 {
    final WebViewManager helper;
    final URL url;

    CookieSetter(WebViewManager webViewHelper, URL url) {
        super(1);
        this.helper = webViewHelper;
        this.url = url;
    }

    @Override
    public Object invoke(Object obj) {
        setCookieForUrl((String) obj);
        return Unit.INSTANCE;
    }

    public final void setCookieForUrl(String cookie) {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        this.helper.getCookieManager().setCookie(this.url.toString(), cookie);
    }
}
