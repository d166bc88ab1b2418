/*
 * Unchecked exception with no message, which BaseCallback logs under its wifi label.
 */
package com.evnelix;

public final class WifiException extends RuntimeException {

    public WifiException() {
    }
}
