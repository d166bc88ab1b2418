/*
 * Holds one message; PluginBootstrap returns it for a missing manifest entry and throws with it.
 */
package com.evnelix;

public final class ErrorResult {
    public String message;
    public ErrorResult(String message) {
        this.message = message;
    }
}
