/*
 * Base config whose constructor allocates a RequestConfig, so request starts non-null in every
 * subclass.
 */
package com.evnelix;

public abstract class NetConfig {

    public NetConfig() {
        this.request = new RequestConfig();
    }

    public RequestConfig request;
}
