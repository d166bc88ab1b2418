// Shared by the plugin stand-ins (the real plugins are not here): the members that every plugin
// interface has.
package standin;

import android.content.Context;

import com.dorrodor.interfaces.InitResultListener;

public abstract class PluginStandIn {

    public void init(Context context, InitResultListener listener) {
        listener.initResult(0);
    }

    public String getSdkInfo() {
        return "stand-in " + getClass().getName();
    }

    public String getVersion() {
        return "1.0";
    }
}
