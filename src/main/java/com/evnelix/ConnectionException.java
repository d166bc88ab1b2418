/*
 * Unchecked exception with no message, which BaseCallback logs under its network-connection label.
 */
package com.evnelix;

public final class ConnectionException extends RuntimeException {

    public ConnectionException() {
    }

}
