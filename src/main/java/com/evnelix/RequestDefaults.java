package com.evnelix;

public final class RequestDefaults {
    /**
     * 2 is a GET request, 1 a POST request.
     */
    public static final int DEFAULT_TYPE = 2;
}
