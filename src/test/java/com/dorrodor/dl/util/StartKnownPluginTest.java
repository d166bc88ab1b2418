/*
 * Drives StartKnownPlugin and the proxy-activity code end to end under Robolectric. A plugin start
 * returns a status code and starts DLProxyActivity, which the test then builds so that the
 * plugin's AdActivity runs inside it. Each test resets SDK state, finishes every activity
 * DLActivityManager tracks and sets up a fresh host Activity; most tests also call SdkInit.init so
 * the ad plugin is prepared. Together they cover loading a prepared but unloaded plugin,
 * class-name checks, request codes, the manager's finish rules and broadcast forwarding through
 * DLReceiver.
 */
package com.dorrodor.dl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrodor.application.AdActivity;
import com.dorrodor.dl.dl.DLProxyActivity;
import com.dorrodor.dl.dl.DLReceiver;
import com.dorrodor.dl.dl.internal.DLActivityManager;
import com.dorrodor.dl.dl.internal.DLIntent;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.evnelix.ProxyActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;
import solvetra.kuaiyan.com.kuaiyansdk.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class StartKnownPluginTest {

    private static final String AD_PLUGIN = "solvetra.kuaiyan.com.pluginsdk";
    private static final String AD_ACTIVITY = "com.dorrodor.application.AdActivity";

    private Activity host;
    private DLActivityManager manager = DLActivityManager.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        // exitApp drops activities left over from earlier tests, so currentActivity starts out
        // empty.
        manager.exitApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the ad plugin's activity from the host and creates the proxy that was started. */
    private ActivityController<DLProxyActivity> open() {
        assertEquals(StartKnownPlugin.START_SUCCESS, StartKnownPlugin.startPlugin(host, AD_PLUGIN, null));
        Intent started = shadowOf(host).getNextStartedActivity();
        // Robolectric only records the start, so the proxy is built from that intent, and setup
        // takes it through create and resume.
        return Robolectric.buildActivity(DLProxyActivity.class, started).setup();
    }

    @Test
    public void startPluginRunsThePluginActivityInTheProxy() throws Exception {
        SdkInit.init(host, null, null);
        // Prepared but no longer loaded: startPlugin loads it from its prepared path first.
        Field loaded = DLPluginManager.class.getDeclaredField("sInstance");
        loaded.setAccessible(true);
        loaded.set(null, null);
        ActivityController<DLProxyActivity> controller = open();
        DLProxyActivity proxy = controller.get();

        Activity plugin = manager.currentActivity();
        assertTrue(plugin instanceof AdActivity);
        // getThat must return the very proxy that hosts the plugin activity.
        assertSame(proxy, ((ProxyActivity) plugin).getThat());
        ViewGroup content = proxy.findViewById(android.R.id.content);
        // The plugin's view sits in the proxy's own content frame.
        TextView shown = (TextView) content.getChildAt(0);
        assertEquals("ad plugin activity", shown.getText().toString());

        controller.destroy();
        // Destroying the proxy must remove the plugin activity from the manager.
        assertNull(manager.currentActivity());
    }

    @Test
    public void namedActivityMustBeDeclaredByThePlugin() {
        SdkInit.init(host, null, null);
        // A short class name is refused with NO_CLASSNAME and starts nothing; only the fully
        // qualified name gets through.
        assertEquals(StartKnownPlugin.NO_CLASSNAME, StartKnownPlugin.startPlugin(host, AD_PLUGIN, "AdActivity", null));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(StartKnownPlugin.START_SUCCESS, StartKnownPlugin.startPlugin(host, AD_PLUGIN, AD_ACTIVITY, null));
        // The chosen class travels on the started intent as DLIntent.EXTRA_PLUGIN_CLASS.
        assertEquals(AD_ACTIVITY, shadowOf(host).getNextStartedActivity().getStringExtra(DLIntent.EXTRA_PLUGIN_CLASS));
    }

    @Test
    public void unknownOrNotPreparedPluginIsNotInstalled() {
        // Before SdkInit.init nothing is prepared, so even the known plugin is refused with a
        // toast.
        assertEquals(StartKnownPlugin.NO_INSTALL, StartKnownPlugin.startPlugin(host, AD_PLUGIN, null));
        assertEquals("数据加载中，请稍后再试！", ShadowToast.getTextOfLatestToast());
        SdkInit.init(host, null, null);
        ShadowToast.reset();
        // After init, a package the SDK doesn't know gets the same code and toast.
        assertEquals(StartKnownPlugin.NO_INSTALL, StartKnownPlugin.startPlugin(host, "com.unknown.plugin", null));
        assertEquals("数据加载中，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void startPluginForResultPassesItsRequestCode() {
        SdkInit.init(host, null, null);
        assertEquals(StartKnownPlugin.START_SUCCESS, StartKnownPlugin.startPluginForResult(host, 7, AD_PLUGIN, null));
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(DLProxyActivity.class.getName(), started.intent.getComponent().getClassName());
        // The overload that takes a class name passes its request code in the same way.
        assertEquals(StartKnownPlugin.START_SUCCESS, StartKnownPlugin.startPluginForResult(host, 8, AD_PLUGIN, AD_ACTIVITY, null));
        assertEquals(8, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void activityManagerFinishesTheProxiesItShould() {
        SdkInit.init(host, null, null);
        DLProxyActivity a = open().get();
        Activity pluginA = manager.currentActivity();
        DLProxyActivity b = open().get();
        // host is added so that the manager tracks a non-plugin activity next to the two proxies.
        manager.addActivity(host);

        // Finishing the others of pluginA finishes proxy b but keeps a, and currentActivity then
        // falls back to host.
        manager.finishPluginOtherActivity(pluginA);
        assertTrue(b.isFinishing());
        assertFalse(a.isFinishing());
        assertSame(host, manager.currentActivity());

        // Finishing everything of the plugin package reaches the remaining proxy a.
        manager.finishPluginAllActivity(AD_PLUGIN);
        assertTrue(a.isFinishing());
        manager.removeActivity(host);
        // With host removed and both proxies finishing, currentActivity is null.
        assertNull(manager.currentActivity());

        manager.addActivity(host);
        DLProxyActivity c = open().get();
        // Finishing by the plugin class AdActivity reaches the proxy c that hosts it.
        manager.finishActivity(AdActivity.class);
        assertTrue(c.isFinishing());
        assertSame(host, manager.currentActivity());

        DLProxyActivity d = open().get();
        // exitApp finishes proxy d but leaves host running, and currentActivity becomes null.
        manager.exitApp();
        assertTrue(d.isFinishing());
        assertFalse(host.isFinishing());
        assertNull(manager.currentActivity());
    }

    @Test
    public void receiverForwardsToThePluginReceiver() {
        SdkInit.init(host, null, null);
        DLIntent intent = new DLIntent();
        intent.setClass(host, DLReceiver.class);
        intent.setPluginPackage(AD_PLUGIN);
        // DLReceiver passes the intent on to this plugin receiver; the toast text shows that the
        // extra arrived.
        intent.setPluginClass("com.dorrodor.application.AdReceiver");
        intent.putExtra("message", "to the plugin");
        host.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("to the plugin", ShadowToast.getTextOfLatestToast());
    }
}
