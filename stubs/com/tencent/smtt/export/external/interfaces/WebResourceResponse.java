// Stand-in for the X5 resource response: only named in WebViewClient.shouldInterceptRequest, which the stand-in never asks.
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here, unlike the X5 class, which carries a MIME type, encoding and data.
 */
public class WebResourceResponse {
}
