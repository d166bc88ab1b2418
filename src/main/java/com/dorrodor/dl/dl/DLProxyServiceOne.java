package com.dorrodor.dl.dl;

/**
 * A second registered proxy service slot.
 */
public class DLProxyServiceOne extends DLProxyService {
}
