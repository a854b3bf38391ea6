package com.dalrotia.mdp.webview.a

/**
 * The answer object handed to web-view plugins (e.g. the chatbot) with each JavaScript bridge call;
 * the bridge returns it to the page as JSON.
 */
class WebViewCallback
