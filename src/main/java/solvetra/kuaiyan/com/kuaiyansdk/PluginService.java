/*
 * Keeps a long-lived background service that listens for an in-app broadcast asking to check one
 * plugin for updates. The receiver is registered when the service is created and unregistered when
 * it is destroyed, so checks happen only while the service is alive. Each broadcast names a
 * plugin; its stored plugin and SDK versions are sent to that plugin's check URL, and the reply
 * goes to an update listener.
 */
package solvetra.kuaiyan.com.kuaiyansdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.evnelix.PluginRegistry;
import com.evnelix.NetConfig;
import com.evnelix.RequestConfig;
import com.evnelix.NetBuilder;
import com.evnelix.NetBuilderFactory;
import com.evnelix.PluginConfigManager;
import com.evnelix.PluginUpdater;
import com.evnelix.PluginUpdateListener;
import com.evnelix.SdkLogger;

public class PluginService extends Service {
    public static final String Action = "com.kuaiyan.plugin.check";
    public UpdateBroadcastReciver broadcastReceiver = new UpdateBroadcastReciver();

    public PluginService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Action);
        // Android 13 (API 33) and later accept an export flag; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver,intentFilter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which registers
        // the receiver again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver!=null){
            unregisterReceiver(broadcastReceiver);
        }
    }

    public class UpdateBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            SdkLogger.getLogger("KuaiyanSdk").debug("begin check update");
            // Only the check action continues; any other intent is ignored.
            if(Action.equals(intent.getAction())){
                String apkName = intent.getStringExtra("apkName");
                SdkLogger.getLogger("KuaiyanSdk").debug("begin check update plugin:"+apkName);
                // A missing or empty plugin name skips the network request entirely.
                if(!TextUtils.isEmpty(apkName)) {
                    PluginUpdater updater = PluginUpdater.create(SdkInit.getAppContext());
                    double pluginVersion = PluginConfigManager.getInstance().getConfig(apkName).pluginVersion;
                    int sdkVersion = PluginConfigManager.getInstance().getConfig(apkName).sdkVersion;
                    NetBuilder netBuilder = NetBuilderFactory.create(updater.context);
                    NetConfig netConfig = netBuilder.config;
                    // Build the update check request with the installed versions
                    RequestConfig requestConfig = netConfig.request.setUrl(PluginRegistry.getCheckUrl(apkName))
                            .addParam("sdkVersion", String.valueOf(sdkVersion))
                            .addParam("pluginVersion", String.valueOf(pluginVersion));
                    requestConfig.type = 1;
                    requestConfig.charset = "utf-8";
                    // The request settings were changed in place on the builder's config; setting
                    // it back makes sure the builder uses them.
                    netBuilder.setConfig(netConfig);
                    // The listener receives the updater and plugin name, so it can act on the
                    // response for this plugin.
                    netBuilder.execute(new PluginUpdateListener(updater, apkName));
                }
            }
        }
    }
}
