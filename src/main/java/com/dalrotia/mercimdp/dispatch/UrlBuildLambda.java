/*
 * A boolean callback used with ButtonActionHandler. It replaces the shared url holder's value with
 * the URL built for the booking reference. It also puts the handler's flow code for that reference
 * into the shared default-URL holder, then opens the URL with the name and tag. The boolean
 * argument does not change this path.
 */
package com.dalrotia.mercimdp.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Builds the request urls and hands them to the handler
final class UrlBuildLambda extends Lambda implements Function1 {
    /**
     * The url and defaultUrl holders are shared with the code that created this callback, so their
     * new values stay visible there afterwards.
     */
    final Ref.ObjectRef url;
    final String recLoc;
    final Ref.ObjectRef defaultUrl;
    final ButtonActionHandler handler;
    final String flowCode;
    final String name;
    final String tag;

    @Override
    public Object invoke(Object hasUrl) {
        this.onUrlReady(((Boolean) hasUrl).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onUrlReady(boolean hasUrl) {
        Ref.ObjectRef urlRef = this.url;
        urlRef.element = ButtonActionHandler.buildUrl(this.handler, (String) urlRef.element, this.recLoc);
        this.defaultUrl.element = ButtonActionHandler.flowCodeOf(this.handler, this.recLoc);
        ButtonActionHandler handler = this.handler;
        String name = this.name;
        String tag = this.tag;
        String urlValue = (String) this.url.element;
        // A null built URL throws here, before openUrlWith runs.
        Intrinsics.checkExpressionValueIsNotNull(urlValue, "url");
        ButtonActionHandler.openUrlWith(handler, name, tag, urlValue, (String) this.defaultUrl.element);
    }

    UrlBuildLambda(Ref.ObjectRef url, String recLoc, Ref.ObjectRef defaultUrl, ButtonActionHandler handler, String flowCode, String name, String tag) {
        super(1);
        this.url = url;
        this.recLoc = recLoc;
        this.defaultUrl = defaultUrl;
        this.handler = handler;
        this.flowCode = flowCode;
        this.name = name;
        this.tag = tag;
    }
}
