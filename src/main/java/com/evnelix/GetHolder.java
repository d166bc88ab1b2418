package com.evnelix;

/**
 * Held only through the weak reference that HttpGetTask checks before it runs.
 */
public final class GetHolder {
}
