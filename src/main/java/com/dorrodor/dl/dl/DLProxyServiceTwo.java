package com.dorrodor.dl.dl;

/**
 * Another registered proxy service slot.
 */
public class DLProxyServiceTwo extends DLProxyService {
}
