/*
 * Content for a web view: a URL and an HTML string, with the MIME type fixed to text/html and the
 * encoding to UTF-8.
 */
package org.valnoria.ldsmusic.model.repository;

public final class WebViewData {
    public static final int $stable = 0;
    private final String encoding;
    private final String html;
    private final String mimeType;
    private final String url;

    public WebViewData(String url, int defaultsMask, String html) {
        // Bits set in the mask replace the matching argument with an empty string
        url = (defaultsMask & 1) != 0 ? "" : url;
        // Bit 2 governs html independently of bit 1 for url; for example, mask 2 keeps the given
        // url and empties html.
        html = (defaultsMask & 2) != 0 ? "" : html;
        this.url = url;
        this.html = html;
        this.mimeType = "text/html";
        this.encoding = "UTF-8";
    }

    /**
     * Mask 0 keeps both given values unchanged.
     */
    public WebViewData(String url, String html) {
        this(url, 0, html);
    }

    /**
     * Mask 3 sets both low bits, so the no-argument form yields an empty url and empty html.
     */
    public WebViewData() {
        this("", 3, "");
    }

    public final String getEncoding() {
        return this.encoding;
    }

    public final String getHtml() {
        return this.html;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getUrl() {
        return this.url;
    }
}
