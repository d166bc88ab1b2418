/*
 * create builds a throwaway factory, gives it a new NetBuilder and returns that builder, so each
 * call yields an independent builder with the default config; the Context is only stored on the
 * factory.
 */
package com.evnelix;

import android.content.Context;

public final class NetBuilderFactory<T extends NetBuilder> {

    private NetBuilder builder;

    private Context context;
    private NetBuilder newBuilder;

    private NetBuilderFactory(Context context) {
        this.context = context;
    }

    public static <TR extends NetBuilder> NetBuilder
    create(Context context) {
        NetBuilderFactory factory = new NetBuilderFactory(context);
        factory.newBuilder = new NetBuilder();
        factory.builder = factory.newBuilder;
        return factory.builder;
    }
}
