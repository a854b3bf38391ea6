/*
 * One-argument Kotlin callback that sets a cookie string as the "cookie" request header of a fixed
 * HTTP connection; each call replaces any earlier value for that header.
 */
package com.dalrotia.mdp.webview;

import java.net.HttpURLConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CookieHeaderSetter extends Lambda implements Function1 {
    final HttpURLConnection connection;

    CookieHeaderSetter(HttpURLConnection httpURLConnection) {
        super(1);
        this.connection = httpURLConnection;
    }

    @Override
    public Object invoke(Object obj) {
        setCookieHeader((String) obj);
        return Unit.INSTANCE;
    }

    public final void setCookieHeader(String cookie) {
        // A null cookie throws here, before the connection is touched.
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        this.connection.setRequestProperty("cookie", cookie);
    }
}
