/*
 * Concrete NetConfig with nothing added; NetBuilder starts from it and so gets a fresh
 * RequestConfig.
 */
package com.evnelix;

final class DefaultNetConfig extends NetConfig {
}
