package com.evnelix;

/**
 * Held only through the weak reference that HttpPostTask checks before it runs.
 */
public final class PostHolder {
}
