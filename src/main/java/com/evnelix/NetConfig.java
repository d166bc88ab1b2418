package com.evnelix;

import java.util.HashMap;

public abstract class NetConfig {

    public NetConfig() {
        int type = RequestDefaults.DEFAULT_TYPE;
        new HashMap<>();
        new HashMap<>();
        this.request = new RequestConfig();
        new Placeholder();
    }

    public RequestConfig request;
}
