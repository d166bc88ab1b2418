package com.evnelix;

/**
 * Held by its one static field, and through the weak reference that HttpGetTask checks before it runs.
 */
public final class GetHolder {
}
