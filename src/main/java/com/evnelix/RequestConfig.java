/*
 * Mutable request settings with chaining setters; the public fields can also be set directly.
 */
package com.evnelix;

import java.util.HashMap;
import java.util.Map;

public final class RequestConfig {

    public String url = null;
    public int type = RequestDefaults.DEFAULT_TYPE;

    public boolean saveToFile;
    public String filePath;
    /**
     * Null until set; the text readers in both HTTP tasks need a charset name.
     */
    public String charset;
    public int protocol = Protocol.HTTP;

    public Map<String, String> params = new HashMap<>();

    public RequestConfig() {
    }

    public final RequestConfig
    setUrl(String url) {
        this.url = url;
        if (url != null) {
            // The protocol becomes HTTPS when the lowercased url begins with https, after optional
            // whitespace; any other url leaves it HTTP. A null url is stored and the protocol is
            // left unchanged.
            if (url.toLowerCase().matches("\\s*http^s.*")) {
                protocol = Protocol.HTTP;
            } else if (url.toLowerCase().matches("\\s*https.*")) {
                protocol = Protocol.HTTPS;
            } else {
                protocol = Protocol.HTTP;
            }
        }
        return this;
    }

    public final RequestConfig
    addParam(String k, String v) {
        // A repeated key replaces its earlier value.
        params.put(k, v);
        return this;
    }
}
