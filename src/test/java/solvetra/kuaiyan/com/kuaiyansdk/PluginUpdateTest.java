/*
 * Tests the plugin update path end to end. SdkInit starts PluginService, whose check request is
 * routed through an HTTP proxy to a local PluginHost that serves plugins.properties and apk files.
 * A newer version leads to a download and a JSON record in sibuSp under sdkPlugin.apksp, which the
 * next init then loads. An equal version, a broadcast without an apk name or a failing download
 * must leave no record.
 */
package solvetra.kuaiyan.com.kuaiyansdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solvetra.kuaiyan.com.kuaiyansdk.TestSdk.waitFor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrodor.dl.bean.SDKConfigUtils;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.evnelix.PluginConfigManager;
import com.evnelix.PluginRegistry;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pluginhost.PluginHost;
import solvetra.kuaiyan.com.kuaiyansdk.TestSdk.InitRecorder;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

    private static final File PLUGINS = new File("target/plugin-host");

    private Application app;
    private PluginHost host;
    private SharedPreferences records;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        app = RuntimeEnvironment.getApplication();
        records = app.getSharedPreferences("sibuSp", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        host.stop();
        // Clearing the proxy properties keeps later tests away from the stopped host.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Points the SDK's plugin host address at a stand-in serving that folder. */
    private void startHost(File folder) throws Exception {
        host = new PluginHost(0, folder);
        // The JVM's http.proxyHost and http.proxyPort send plain HTTP requests to the local host
        // whatever address they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.getPort()));
    }

    /** Inits the ad plugin and creates the PluginService that the init started, as Android would. */
    private void initAndStartService() {
        SdkInit.init(app, null, new InitRecorder());
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric only records startService, so the test builds the service from that intent
        // and runs its start command itself.
        Robolectric.buildService(PluginService.class, started).create().startCommand(0, 1);
    }

    private static File folderWithIndexOnly(String index) throws Exception {
        File folder = Files.createTempDirectory("host").toFile();
        Files.writeString(new File(folder, "plugins.properties").toPath(), index);
        return folder;
    }

    @Test
    public void newerPluginIsDownloadedRecordedAndLoadedByTheNextInit() throws Exception {
        startHost(PLUGINS);
        initAndStartService();
        // Waits for the record that PluginUpdater writes under the key for sdkPlugin.apk.
        waitFor(() -> records.contains("sdkPlugin.apksp"));

        JSONObject record = new JSONObject(records.getString("sdkPlugin.apksp", "{}"));
        File downloaded = new File(SDKConfigUtils.getPluginDir(app, "download"), "sdkPlugin.apk");
        assertEquals(downloaded.getAbsolutePath(), record.getString("pluginPath"));
        // Both versions are read from the downloaded apk: plugin version 2.0 and SDK version code
        // 1.
        assertEquals(2.0, record.getDouble("pluginVersion"), 0);
        assertEquals(1, record.getInt("sdkVersion"));

        // Resets the loading flag for sdkPlugin.apk before the second init.
        PluginRegistry.loadingMap.put("sdkPlugin.apk", false);
        SdkInit.init(app, null, new InitRecorder());
        assertEquals(2.0, PluginConfigManager.getInstance().getConfig("sdkPlugin.apk").pluginVersion, 0);
        // The loaded package's versionName 2.0 shows that the downloaded apk is the one in use.
        assertEquals("2.0", DLPluginManager.getInstance(app).getPackage("solvetra.kuaiyan.com.pluginsdk").packageInfo.versionName);
    }

    @Test
    public void answerWithoutNewerPluginLeavesNoRecord() throws Exception {
        // The index lists version 1.0 for the plugin, so no newer plugin is reported and no record
        // is expected.
        startHost(folderWithIndexOnly("sdkVersions=sdkPlugin.apk 1 1.0\n"));
        initAndStartService();
        waitFor(() -> false); // lets any request run its course
        assertFalse(records.contains("sdkPlugin.apksp"));
    }

    @Test
    public void broadcastWithoutApkNameMakesNoRequest() throws Exception {
        startHost(PLUGINS);
        Robolectric.buildService(PluginService.class).create();
        // The broadcast carries no apk name extra, so the service has nothing to check.
        app.sendBroadcast(new Intent(PluginService.Action));
        waitFor(() -> false); // lets any request run its course
        assertTrue(records.getAll().isEmpty());
    }

    @Test
    public void failingDownloadReachesOnErrorAndLeavesNoRecord() throws Exception {
        // The index announces 2.0, but the folder holds no apk, so the download gets a 404.
        startHost(folderWithIndexOnly("sdkVersions=sdkPlugin.apk 1 2.0\n"));
        initAndStartService();
        waitFor(() -> !ShadowLog.getLogsForTag("BaseCallback").isEmpty());
        // The failure reaches the callback's log under the BaseCallback tag, with the GET failure
        // text and its status.
        assertTrue(ShadowLog.getLogsForTag("BaseCallback").stream().anyMatch(log -> log.msg.contains("HttpGetSend404")));
        assertFalse(records.contains("sdkPlugin.apksp"));
    }
}
