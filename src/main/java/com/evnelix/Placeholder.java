/*
 * Empty final class with no fields or methods.
 */
package com.evnelix;

public final class Placeholder {
}
