/*
 * Runs NetBuilder requests against a local HttpServer to check the request type, where parameters
 * go, saving to a file and error reporting. /echo answers with the method, query and body, /file
 * with fixed bytes, and /fail with status 500 and no body. Each request's callback is a Recorder,
 * and the test waits with waitFor until a result, a file or an error arrives.
 */
package com.evnelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvetra.kuaiyan.com.kuaiyansdk.TestSdk.waitFor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetBuilderTest {

    /**
     * Mixes zero and negative bytes, so the final assertion demands a byte-exact saved file.
     */
    private static final byte[] FILE_BYTES = {1, 2, 3, 0, -1};

    private HttpServer server;
    private String base;

    static class Recorder extends StringCallback {
        String result;
        String file;
        Exception error;
        String errorMsg;

        @Override
        public void onSuccess(Object o, String result) {
            this.result = result;
        }

        @Override
        public void onError(Exception e, String errorMsg) {
            super.onError(e, errorMsg);
            this.error = e;
            this.errorMsg = errorMsg;
        }

        @Override
        public void onFileDownloaded(String path) {
            this.file = path;
        }

        /**
         * Any one of the three outcomes ends the wait.
         */
        boolean done() {
            return result != null || file != null || error != null;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(exchange, 200, (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery()
                    + " " + body).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/file", exchange -> answer(exchange, 200, FILE_BYTES));
        server.createContext("/fail", exchange -> answer(exchange, 500, new byte[0]));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        // A length of -1 tells HttpServer there is no body, which the empty 500 reply needs.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Recorder execute(String url, int type) throws InterruptedException {
        NetBuilder netBuilder = NetBuilderFactory.create(null);
        // Every request carries sdkVersion=1, so its place in the query or in the body shows up in
        // the echo.
        RequestConfig request = netBuilder.config.request.setUrl(url).addParam("sdkVersion", "1");
        request.type = type;
        request.charset = "utf-8";
        Recorder recorder = new Recorder();
        netBuilder.execute(recorder);
        waitFor(recorder::done);
        return recorder;
    }

    @Test
    public void defaultTypeIsGetWithParamsInUrl() throws Exception {
        NetBuilder netBuilder = NetBuilderFactory.create(null);
        // No type is set, so the default type 2 (GET) applies and sdkVersion is appended after the
        // existing a=b.
        netBuilder.config.request.setUrl(base + "/echo?a=b").addParam("sdkVersion", "1").charset = "utf-8";
        Recorder recorder = new Recorder();
        netBuilder.execute(recorder);
        waitFor(recorder::done);
        // The trailing space stands for the empty body of the GET.
        assertEquals("GET a=b&sdkVersion=1 ", recorder.result);
    }

    @Test
    public void typeOnePostsParamsAsForm() throws Exception {
        // Type 1 sends the params as a form body, so the missing query echoes as null.
        assertEquals("POST null sdkVersion=1", execute(base + "/echo", 1).result);
    }

    @Test
    public void getSavedToFileReachesOnFileDownloaded() throws Exception {
        // The sub folder doesn't exist yet, so saving must create parent folders.
        File target = new File(Files.createTempDirectory("dl").toFile(), "sub/plugin.apk");
        NetBuilder netBuilder = NetBuilderFactory.create(null);
        netBuilder.config.request.setUrl(base + "/file").saveToFile = true;
        netBuilder.config.request.filePath = target.getAbsolutePath();
        Recorder recorder = new Recorder();
        netBuilder.execute(recorder);
        waitFor(recorder::done);
        assertEquals(target.getAbsolutePath(), recorder.file);
        assertArrayEquals(FILE_BYTES, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void errorCodesAndExceptionsReachOnError() throws Exception {
        Recorder get = execute(base + "/fail", 2);
        assertNull(get.result);
        // The GET and POST branches word their failure messages differently, but both end with the
        // status 500.
        assertEquals("网络请求失败HttpGetSend500", get.errorMsg);

        assertEquals("网络请求失败500", execute(base + "/fail", 1).errorMsg);

        // With the server stopped the connection fails, and both request types hand over the
        // IOException itself.
        server.stop(0);
        assertTrue(execute(base + "/echo", 2).error instanceof IOException);
        assertTrue(execute(base + "/echo", 1).error instanceof IOException);
    }

    @Test(expected = RuntimeException.class)
    public void emptyUrlThrows() {
        // No URL was set, so execute throws instead of calling back.
        NetBuilderFactory.create(null).execute(new Recorder());
    }
}
