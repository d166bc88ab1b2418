package com.dorrodor.dl.dl;

/**
 * Differs from DLProxyActivity in its manifest entry only.
 */
public class DLTranslucentProxyActivity extends DLProxyActivity {
}
