/*
 * Test helpers that put the SDK's static state back to the start of a process, record init
 * callbacks, pump the main looper and check the started service. Call reset before each test. It
 * clears the loading flags, the plugin manager singleton and the prepared configs, which would
 * otherwise carry over from test to test.
 */
package solvetra.kuaiyan.com.kuaiyansdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.evnelix.PluginConfigManager;
import com.evnelix.PluginRegistry;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import solvetra.kuaiyan.com.kuaiyansdk.listener.KuaiyanSdkInitListener;

/** Clears the SDK's static state between tests, as a new process would. */
public final class TestSdk {

    public static void reset() throws Exception {
        // Each known apk goes back to not loading, and its key stays in the map.
        for (String apkName : PluginRegistry.loadingMap.keySet()) {
            PluginRegistry.loadingMap.put(apkName, false);
        }
        // The manager singleton is private, so it is set to null by reflection.
        Field manager = DLPluginManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        Field configs = PluginConfigManager.class.getDeclaredField("configs");
        configs.setAccessible(true);
        ((Map<?, ?>) configs.get(PluginConfigManager.getInstance())).clear();
    }

    public static class InitRecorder implements KuaiyanSdkInitListener {
        public int finished;
        /**
         * Holds the last error message, which a later onCoreInitFinished does not clear.
         */
        public String error;

        @Override
        public void onCoreInitFinished() {
            finished++;
        }

        @Override
        public void onCoreInitError(String msg) {
            error = msg;
        }
    }

    /**
     * Runs the main looper, its clock going on, until done or a few seconds have passed: the SDK posts
     * its broadcasts and answers to it from other threads.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // After a 5000 ms deadline it returns without failing, so the caller must still assert the
        // outcome. Each round moves the looper clock on 10 ms and sleeps 10 ms of real time so
        // that posts from other threads can arrive.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    public static void assertPluginServiceStarted(Application app) {
        // If no service was started, Robolectric returns null here and getComponent throws a
        // NullPointerException.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PluginService.class.getName(), started.getComponent().getClassName());
    }
}
