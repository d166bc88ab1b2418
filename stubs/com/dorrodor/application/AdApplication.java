// Stand-in for the ad plugin's entry class (the real plugin and its ad service are not here): a
// plain KYSdkInterface that shows the ad slot's name as text and reports success.
package com.dorrodor.application;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrodor.defaultImp.DefaultChapingAdapter;
import com.dorrodor.dl.listener.Initable;
import com.dorrodor.dl.listener.PluginInitOkListener;
import com.dorrodor.interfaces.GuanggaoListener;
import com.dorrodor.interfaces.KYSdkInterface;
import com.dorrodor.interfaces.SplashAdListener;

import standin.PluginStandIn;

public class AdApplication extends PluginStandIn implements Initable, KYSdkInterface {

    private String appKey;

    @Override
    public void init(Context context, PluginInitOkListener pluginInitOkListener) {
        pluginInitOkListener.initOk(this);
    }

    @Override
    public void setAppKye(String KEY) {
        appKey = KEY;
    }

    @Override
    public String getSdkInfo() {
        return super.getSdkInfo() + ", appKey=" + appKey;
    }

    @Override
    public void requestSplashAd(Activity context, ViewGroup contain, SplashAdListener splashAdListener, String tagId, boolean logo) {
        show(contain, tagId);
        splashAdListener.onAdPresent();
    }

    @Override
    public void requestAd(String tips, ViewGroup contain, String tagId, GuanggaoListener listener) {
        listener.onSuccess(show(contain, tagId));
    }

    @Override
    public void requestChapingAd(String tips, ViewGroup contain, String tagId, DefaultChapingAdapter adapterl) {
        adapterl.onSuccess(show(contain, tagId));
    }

    private TextView show(ViewGroup contain, String tagId) {
        TextView ad = new TextView(contain.getContext());
        ad.setText("ad " + tagId);
        contain.addView(ad);
        return ad;
    }
}
