/*
 * Builds HostActivity under Robolectric, lets the main looper run 20 ms of queued work, and prints
 * every message logged under HostActivity.TAG. It then takes the activity intent the host started
 * and prints its target class and plugin class extra. Next it builds DLProxyActivity from that
 * same intent and prints the text of the proxy's first content child and the class of
 * DLActivityManager's current activity.
 */
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrodor.dl.dl.DLProxyActivity;
import com.dorrodor.dl.dl.internal.DLActivityManager;
import com.dorrodor.dl.dl.internal.DLIntent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs HostActivity under Robolectric, which stands in for the device here, and prints what came
 * back. Only the example profile runs it: mvn test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Log lines from work still queued after these 20 ms are not printed below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HostActivity.TAG)) {
            System.out.println(item.msg);
        }

        Intent started = shadowOf(host).getNextStartedActivity();
        System.out.println("started " + started.getComponent().getClassName() + " for "
                + started.getStringExtra(DLIntent.EXTRA_PLUGIN_CLASS));
        DLProxyActivity proxy = Robolectric.buildActivity(DLProxyActivity.class, started).setup().get();
        ViewGroup content = proxy.findViewById(android.R.id.content);
        System.out.println("the proxy shows: " + ((TextView) content.getChildAt(0)).getText());
        System.out.println("current plugin activity: " + DLActivityManager.getInstance().currentActivity().getClass().getName());
    }
}
