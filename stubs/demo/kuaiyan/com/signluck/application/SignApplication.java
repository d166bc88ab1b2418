// Stand-in for the sign plugin's entry class (the real plugin is not here): a plain
// KuaiyanSignSdkInterface that reports each start as a success.
package demo.kuaiyan.com.signluck.application;

import android.content.Context;
import android.os.Bundle;

import com.dorrodor.dl.listener.PluginSignInitOkListener;
import com.dorrodor.dl.listener.SignPluginInitable;
import com.dorrodor.interfaces.KuaiyanSignSdkInterface;
import com.dorrodor.interfaces.SignActivityStartListener;

import standin.PluginStandIn;

public class SignApplication extends PluginStandIn implements SignPluginInitable, KuaiyanSignSdkInterface {

    @Override
    public void init(Context context, PluginSignInitOkListener listener) {
        listener.initOk(this);
    }

    @Override
    public void startSignActivity(Bundle bundle, SignActivityStartListener listener) {
        listener.lunchSignActivitySuccess();
    }
}
