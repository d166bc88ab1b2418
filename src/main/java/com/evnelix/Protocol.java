/*
 * Integer codes for RequestConfig.protocol: HTTP is 1 and HTTPS is 2.
 */
package com.evnelix;

public final class Protocol {
    public static final int HTTP = 1;
    public static final int HTTPS = 2;
}
