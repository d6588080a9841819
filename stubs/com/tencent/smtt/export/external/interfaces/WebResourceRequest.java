// Stand-in for the X5 resource request: only named in WebViewClient.shouldInterceptRequest, which the stand-in never asks.
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here, unlike the X5 interface, which exposes the request URL.
 */
public interface WebResourceRequest {
}
