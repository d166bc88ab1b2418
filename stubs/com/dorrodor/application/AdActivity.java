// Stand-in for the ad plugin's activity (the real plugin is not here): run by DLProxyActivity, it
// shows a plain text on the proxy.
package com.dorrodor.application;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrodor.dl.dl.internal.DLPluginPackage;
import com.evnelix.ProxyActivity;

public class AdActivity extends Activity implements ProxyActivity {

    private Activity that;
    private String packageName;

    @Override
    public void attach(Activity proxyActivity, DLPluginPackage pluginPackage) {
        that = proxyActivity;
        packageName = pluginPackage.packageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TextView text = new TextView(that);
        text.setText("ad plugin activity");
        that.setContentView(text);
    }

    @Override
    public Activity getThat() {
        return that;
    }

    /**
     * The plugin's package, by which DLActivityManager tells plugins' activities apart.
     */
    @Override
    public String getPackageName() {
        return packageName;
    }
}
