package com.evnelix;

/**
 * Held by its one static field, and through the weak reference that HttpPostTask checks before it runs.
 */
public final class PostHolder {
}
