/*
 * Entry point for running a request: a builder holds a NetConfig, DefaultNetConfig unless
 * replaced, and execute dispatches on the request type. POST over HTTP runs HttpPostTask on a
 * fresh single-thread executor, and every other type goes to SDKConfigUtils.startTask. Callers
 * fill config.request before calling execute.
 */
package com.evnelix;

import android.text.TextUtils;

import com.dorrodor.dl.bean.SDKConfigUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetBuilder {

    public NetBuilder() {
        this.config = new DefaultNetConfig();
    }

    public NetConfig config;

    /**
     * Strongly held here, so the weak reference that each POST task checks is never cleared.
     */
    private static final PostHolder postHolder = new PostHolder();

    public final NetBuilder
    setConfig(NetConfig config) {
        // A null config is ignored and the current one is kept; the builder is still returned for
        // chaining.
        if (config == null) {
            SdkLogger.forClass(this).info("config will not changed and use default if config == null");
            return this;
        }
        this.config = config;
        return this;
    }

    public final void
    execute(BaseCallback callback) {

        // TextUtils.isEmpty treats null and "" alike, so a missing url fails at once, before any
        // task starts.
        if (TextUtils.isEmpty(config.request.url)) {
            throw new RuntimeException("网络连接不能为空,请先调用NetBuilderConfig.setUrl方法");
        }

        // the request type is mapped to its branch through the type switch table
        switch (TypeMap.switchMap[config.request.type - 1]) {
            // Post 请求
            case 1:
                // With any protocol other than HTTP this branch starts nothing and calls no
                // callback.
                if (config.request.protocol == Protocol.HTTP) {
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new HttpPostTask(new WeakReference<>(postHolder),
                            callback, config));
                    // shutdown lets the queued task run to its end and then retires the thread, so
                    // each execute uses one short-lived thread.
                    executorService.shutdown();
                }
                break;
            case 2:
                SDKConfigUtils.startTask(config, callback);
                break;
            default:
                SDKConfigUtils.startTask(config, callback);
                break;
        }
    }

}
