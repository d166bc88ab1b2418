// Stand-in for the share plugin's entry class (the real plugin is not here): a plain
// KuaiyanSelectShareSdkInterface that reports each start as a success.
package com.kuaiyan.word.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorrodor.dl.listener.PluginSelectShareInitOkListener;
import com.dorrodor.dl.listener.SelectSharePluginInitable;
import com.dorrodor.interfaces.KuaiyanSelectShareSdkInterface;
import com.dorrodor.interfaces.SignActivityStartListener;

import standin.PluginStandIn;

public class SignApplication extends PluginStandIn implements SelectSharePluginInitable, KuaiyanSelectShareSdkInterface {

    @Override
    public void init(Context context, PluginSelectShareInitOkListener listener) {
        listener.initOk(this);
    }

    @Override
    public void startSignActivity(Activity activity, Bundle bundle, SignActivityStartListener listener) {
        listener.lunchSignActivitySuccess();
    }
}
