/*
 * Robolectric tests that call SdkInit's init methods and then drive each plugin through its
 * facade, checking that the listener gets one finish and no error and that PluginService was
 * started. Other tests cover the failure paths: an entry class that cannot be initialised, a
 * repeated init, and a host manifest missing an activity or permission. The rest check which
 * plugin file init prepares, the one recorded in shared preferences or the copy bundled in assets,
 * chosen by plugin version. Each test starts from TestSdk.reset, so plugins loaded in one test are
 * not seen as already loaded in the next.
 */
package solvetra.kuaiyan.com.kuaiyansdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static solvetra.kuaiyan.com.kuaiyansdk.TestSdk.assertPluginServiceStarted;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.dorrodor.KuaiyanAppDataStatisticsSdk;
import com.dorrodor.KuaiyanDataStatisticsSdk;
import com.dorrodor.KuaiyanMenuWealSdk;
import com.dorrodor.KuaiyanSdk;
import com.dorrodor.KuaiyanSelectShareSdk;
import com.dorrodor.KuaiyanSignSdk;
import com.dorrodor.KuaiyanVideoShadowSdk;
import com.dorrodor.defaultImp.DefaultGuangaoAdapter;
import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.dl.bean.SDKConfigUtils;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.dorrodor.interfaces.MenuAddListener;
import com.dorrodor.interfaces.SignActivityStartListener;
import com.evnelix.PluginConfigManager;
import com.evnelix.PluginRegistry;
import com.evnelix.ProgressInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solvetra.kuaiyan.com.kuaiyansdk.TestSdk.InitRecorder;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    /** The ad plugin packaged at versionName 2.0 by the build. */
    static final File NEWER_AD_PLUGIN = new File("target/plugin-host/sdkPlugin.apk");
    /**
     * The plugin as bundled in assets, which the version tests expect to report pluginVersion 1.0;
     * a cached file is compared byte for byte with it after init replaces that file.
     */
    static final File BUNDLED_AD_PLUGIN = new File("target/assets/sdkPlugin.apk");

    private Application app;
    /**
     * JUnit 4 makes a new test instance for each test method, so the counts start at zero in every
     * test.
     */
    private InitRecorder listener = new InitRecorder();

    /**
     * Counts successful starts; any error fails the test with the description it gives.
     */
    static class SignListener implements SignActivityStartListener {
        int success;

        @Override
        public void lunchSignActivitySuccess() {
            success++;
        }

        @Override
        public void lunchSignActivityError(int code, String des, Exception e) {
            fail(des);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private SDKConfig config(String appKey) {
        return new SDKConfig.Buillder().setAppKey(appKey).build();
    }

    /**
     * getNextStartedService takes the started intent off Robolectric's queue, so a test that calls
     * this twice needs two service starts.
     */
    private void assertInitFinished() {
        assertEquals(1, listener.finished);
        assertNull(listener.error);
        assertPluginServiceStarted(app);
    }

    @Test
    public void initLoadsAdPluginAndPassesAppKey() {
        SdkInit.init(app, config("key-1"), listener);
        assertInitFinished();
        // The ad plugin is loaded under its package name, not under its apk name.
        assertTrue(DLPluginManager.getInstance(app).isLoaded("solvetra.kuaiyan.com.pluginsdk"));

        FrameLayout slot = new FrameLayout(app);
        Object[] shown = new Object[1];
        // The plugin adds a TextView to the slot and passes that same view to onSuccess, so child
        // 0 and shown[0] are one object, with text "ad " + tagId, here "ad banner".
        KuaiyanSdk.getInstance().requestAd("tips", slot, "banner", new DefaultGuangaoAdapter() {
            @Override
            public void onSuccess(Object data) {
                shown[0] = data;
            }
        });
        assertSame(slot.getChildAt(0), shown[0]);
        assertEquals("ad banner", ((TextView) shown[0]).getText().toString());
        // The trailing appKey=key-1 shows that the config's key reached the plugin.
        assertEquals("stand-in com.dorrodor.application.AdApplication, appKey=key-1", KuaiyanSdk.getInstance().getSdkInfo());
    }

    @Test
    public void initSignSdkReachesSignPlugin() {
        SdkInit.initSignSdk(app, config("key"), listener);
        assertInitFinished();
        SignListener sign = new SignListener();
        KuaiyanSignSdk.getInstance().startSignActivity(new Bundle(), sign);
        assertEquals(1, sign.success);
    }

    @Test
    public void initSelectShareSdkGivesBundleThePluginClassLoader() {
        SdkInit.initSelectShareSdk(app, config("key"), listener);
        assertInitFinished();
        Bundle bundle = new Bundle();
        SignListener share = new SignListener();
        // An activity that has not gone through its lifecycle is enough here, since it is only
        // passed on.
        KuaiyanSelectShareSdk.getInstance().startSignActivity(Robolectric.buildActivity(Activity.class).get(), bundle, share);
        assertEquals(1, share.success);
        // The bundle's class loader must be the share plugin's, looked up by package
        // "com.kuaiyan.word", so that Bundle can resolve the plugin's classes when it unparcels
        // them.
        assertSame(DLPluginManager.getInstance(app).getPackage("com.kuaiyan.word").classLoader, bundle.getClassLoader());
    }

    @Test
    public void initMenuWealSdkReachesMenuPlugin() {
        SdkInit.initMenuWealSdk(app, config("key"), listener);
        assertInitFinished();
        View[] menu = new View[1];
        KuaiyanMenuWealSdk.getInstance().addMenuLayout(app, new MenuAddListener() {
            public void loadSuccess(View view) {
                menu[0] = view;
            }

            public boolean cacheInLocal() {
                return false;
            }

            public void loadError(int ercode, String des, Exception e) {
                fail(des);
            }
        });
        assertEquals("menu", ((TextView) menu[0]).getText().toString());
    }

    @Test
    public void initVideoShadowSdkReachesVideoPlugin() {
        SdkInit.initKuaiyanVideoShadowSdk(app, config("key"), listener);
        assertInitFinished();
        assertEquals("stand-in com.kuaiyan.video.shadow.application.VideoShadowApplication", KuaiyanVideoShadowSdk.getInstance().getSdkInfo());
    }

    @Test
    public void initDataStatisticsSdkReachesStatisticsPlugin() {
        SdkInit.initKuaiyanDataStatisticsSdk(app, config("key"), listener);
        assertInitFinished();
        // The three arguments are stored joined by commas, giving "a,r,u" in the info string.
        KuaiyanDataStatisticsSdk.getInstance().setExtentionInfoFroKuaiyan("a", "r", "u");
        assertEquals("stand-in com.kuaiyan.datastatistics.application.DataStatisticsApplication, extention=a,r,u", KuaiyanDataStatisticsSdk.getInstance().getSdkInfo());
    }

    @Test
    public void initAppDataStatisticsSdkReachesAppStatisticsPlugin() {
        SdkInit.initKuaiyanAppDataStatisticsSdk(app, config("key"), listener);
        assertInitFinished();
        KuaiyanAppDataStatisticsSdk.getInstance().setExtentionInfo("x");
        assertEquals("stand-in com.kuaiyan.kydatastatistics.application.DataStatisticsApplication, extention=x", KuaiyanAppDataStatisticsSdk.getInstance().getSdkInfo());
    }

    @Test
    public void notInitableEntryClassIsAnErrorOnlyWhereTheListenerSaysSo() throws Exception {
        // applications is private and static and maps an apk name to the class name of its entry;
        // the test reaches it by reflection.
        Field field = PluginRegistry.class.getDeclaredField("applications");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> classNames = (Map<String, String>) field.get(null);
        // With java.lang.Object as the entry class, the loaded object implements none of the init
        // interfaces. put returns the old names, and the finally block puts them back, since the
        // map outlives this test.
        String ad = classNames.put("sdkPlugin.apk", "java.lang.Object");
        String sign = classNames.put("SignsdkPlugin.apk", "java.lang.Object");
        String share = classNames.put("SelectSharePlugin.apk", "java.lang.Object");
        try {
            // Even when the entry class cannot be initialised, the plugin service is still
            // started, as checked below.
            SdkInit.init(app, null, listener);
            assertEquals("sdk inner error ! object not initable", listener.error);
            assertEquals(0, listener.finished);
            assertPluginServiceStarted(app);

            // The sign and share inits report the error too, and their facades are left not ready.
            SdkInit.initSignSdk(app, null, listener);
            assertEquals(0, listener.finished);
            // A sign facade that was never given a plugin reports the string "null" as its
            // version.
            assertEquals("null", KuaiyanSignSdk.getInstance().getVersion());
            SdkInit.initSelectShareSdk(app, null, listener);
            // The share init adds the class to the message (Class.toString gives "class
            // java.lang.Object"); error keeps only the latest message.
            assertEquals("sdk inner error ! object not initableclass java.lang.Object", listener.error);
            assertEquals(0, listener.finished);
        } finally {
            classNames.put("sdkPlugin.apk", ad);
            classNames.put("SignsdkPlugin.apk", sign);
            classNames.put("SelectSharePlugin.apk", share);
        }
    }

    @Test
    public void repeatedInitWhileLoadingIsIgnored() {
        // The second call gives no second finish callback.
        SdkInit.init(app, null, listener);
        SdkInit.init(app, null, listener);
        assertEquals(1, listener.finished);
    }

    @Test
    public void hostLackingAComponentOrPermissionIsRefused() {
        // The mutable PackageInfo is what the shadow package manager returns for the host, so
        // dropping its last activity makes init see a manifest without that activity.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        ActivityInfo[] activities = info.activities;
        info.activities = Arrays.copyOf(activities, activities.length - 1);
        String missing = activities[activities.length - 1].name;
        assertRefused(missing);
        // The activities are restored before the permission case, so each refusal has just one
        // thing missing.
        info.activities = activities;

        String[] permissions = info.requestedPermissions;
        info.requestedPermissions = Arrays.copyOfRange(permissions, 1, permissions.length);
        assertRefused(permissions[0]);
    }

    /**
     * init must throw before it finishes. The colon and trailing space around the name keep a
     * longer name that merely starts with it from matching: for a missing entry X the message must
     * contain ":X ".
     */
    private void assertRefused(String missing) {
        try {
            SdkInit.init(app, null, listener);
            fail("init must refuse a host without " + missing);
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(":" + missing + " "));
        }
        assertEquals(0, listener.finished);
    }

    /**
     * Writes the record that init reads for the ad plugin, under key "sdkPlugin.apksp". For
     * example, record("/a.apk", 3.0) stores
     * {"pluginPath":"/a.apk","pluginVersion":3.0,"sdkVersion":1}. commit writes synchronously, so
     * the record is in place before init runs.
     */
    private void record(String path, double pluginVersion) {
        app.getSharedPreferences("sibuSp", Context.MODE_PRIVATE).edit().putString("sdkPlugin.apksp",
                "{\"pluginPath\":\"" + path + "\",\"pluginVersion\":" + pluginVersion + ",\"sdkVersion\":1}").commit();
    }

    /** Prepares the ad plugin the way init does, and returns what was prepared. */
    private ProgressInfo prepare() {
        // Resetting the loading flag lets init prepare the plugin again when one test calls this
        // more than once.
        PluginRegistry.loadingMap.put("sdkPlugin.apk", false);
        SdkInit.init(app, null, listener);
        // Gives an empty ProgressInfo with no apkPath if init prepared nothing.
        return PluginConfigManager.getInstance().getConfig("sdkPlugin.apk");
    }

    private File copyOfNewerPlugin() throws Exception {
        // The test gets a temporary copy, because init may overwrite the file at the recorded
        // path.
        File copy = File.createTempFile("plugin", ".apk");
        Files.copy(NEWER_AD_PLUGIN.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    @Test
    public void withoutUsableRecordTheBundledPluginIsCopied() throws Exception {
        File bundled = new File(SDKConfigUtils.getPluginDir(app, "sdcard"), "sdkPlugin.apk");
        // With no record in preferences, init copies the bundled plugin into the plugin dir and
        // reads sdkVersion 1 and pluginVersion 1.0 from it.
        ProgressInfo info = prepare();
        assertEquals(bundled.getAbsolutePath(), info.apkPath);
        assertEquals(1, info.sdkVersion);
        assertEquals(1.0, info.pluginVersion, 0);

        File notAnApk = File.createTempFile("plugin", ".apk");
        // Both a missing file and an empty file that is not an apk are recorded at 3.0, above the
        // bundled 1.0, and still fall back to the bundled copy. Deleting the copy first makes
        // exists() prove that a fresh copy was written.
        for (String path : new String[] {"/no/such/plugin.apk", notAnApk.getAbsolutePath()}) {
            bundled.delete();
            record(path, 3.0);
            info = prepare();
            assertEquals(bundled.getAbsolutePath(), info.apkPath);
            assertEquals(1.0, info.pluginVersion, 0);
            assertTrue(bundled.exists());
        }
    }

    @Test
    public void recordedNewerPluginIsKept() throws Exception {
        File newer = copyOfNewerPlugin();
        // Recorded at 2.0, above the bundled 1.0, so init keeps this file instead of copying.
        record(newer.getAbsolutePath(), 2.0);
        ProgressInfo info = prepare();
        assertEquals(newer.getAbsolutePath(), info.apkPath);
        assertEquals(2.0, info.pluginVersion, 0);
        // The loaded package's versionName shows that the recorded file was actually loaded, not
        // just chosen.
        assertEquals("2.0", DLPluginManager.getInstance(app).getPackage("solvetra.kuaiyan.com.pluginsdk").packageInfo.versionName);
    }

    @Test
    public void recordedPluginNotNewerIsReplacedByTheBundledOne() throws Exception {
        // A recorded version of 0.5 is below the bundled 1.0 and 1.0 equals it, and init replaces
        // the file in both cases. It writes the bundled plugin over the recorded path and keeps
        // that path.
        for (double recorded : new double[] {0.5, 1.0}) {
            File cached = copyOfNewerPlugin();
            record(cached.getAbsolutePath(), recorded);
            ProgressInfo info = prepare();
            assertEquals(cached.getAbsolutePath(), info.apkPath);
            assertEquals(1.0, info.pluginVersion, 0);
            assertArrayEquals(Files.readAllBytes(BUNDLED_AD_PLUGIN.toPath()), Files.readAllBytes(cached.toPath()));
        }
    }

    @Test
    public void loadPluginFromAssetsCopiesAndReadsVersions() {
        // This call skips the preference record. The asset is copied to a file, and its versions
        // are read from that file.
        ProgressInfo info = SDKConfigUtils.loadPluginFromAssets(app, "SignsdkPlugin.apk");
        assertTrue(new File(info.apkPath).exists());
        assertEquals(1, info.sdkVersion);
        assertEquals(1.0, info.pluginVersion, 0);
        // A name with no matching asset gives null rather than an empty ProgressInfo.
        assertNull(SDKConfigUtils.loadPluginFromAssets(app, "missing.apk"));
    }
}
