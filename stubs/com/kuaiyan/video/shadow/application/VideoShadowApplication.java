// Stand-in for the video shadow plugin's entry class (the real plugin and the casting devices it
// drives are not here): a plain KuaiyanVideoShadowSdkInterface that finds no device, so it is never
// connected and every casting call does nothing.
package com.kuaiyan.video.shadow.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrodor.dl.listener.PluginVideoShadowInitOkListener;
import com.dorrodor.dl.listener.VideoShadowPluginInitable;
import com.dorrodor.interfaces.KuaiyanVideoShadowSdkInterface;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.bean.WebPushInfo;
import com.hpplay.callback.CastDeviceCallback;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.callback.MirrorStateCallback;

import java.util.List;

import standin.PluginStandIn;

public class VideoShadowApplication extends PluginStandIn implements VideoShadowPluginInitable, KuaiyanVideoShadowSdkInterface {

    private Context context;

    @Override
    public void init(Context context, PluginVideoShadowInitOkListener listener) {
        this.context = context;
        listener.initOk(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public CastDeviceInfo getCastDeviceInfo() {
        return null;
    }

    @Override
    public boolean getMirrorState() {
        return false;
    }

    @Override
    public boolean isHasWebPush() {
        return false;
    }

    // No casting device: the calls below have nothing to act on.
    @Override public void setDebug(boolean isDebug) {}
    @Override public void castServiceDiscovery(Context context, CastDeviceServiceCallback callback) {}
    @Override public void castServiceStopDiscovery() {}
    @Override public void castConnectDevice(CastDeviceInfo info, ConnectStateCallback callback) {}
    @Override public void castDisconnectDevice() {}
    @Override public void showHpplayWindow(Activity activity, HpplayWindowPlayCallBack callBack) {}
    @Override public void showHpplayWindow(Activity activity, String url, int type, HpplayWindowPlayCallBack callBack, int time) {}
    @Override public void showHpplayWindow(Activity activity, String url, HpplayWindowPlayCallBack callBack, int time) {}
    @Override public void dismissHpplayWindow() {}
    @Override public void castDeviceCallback(CastDeviceCallback callback) {}
    @Override public void castStartMediaPlay(ExecuteResultCallBack callback, int playId, String url, int type) {}
    @Override public void castStartMediaPlay(ExecuteResultCallBack callback, int playId, String url, int type, int time) {}
    @Override public void castPlayControl(ExecuteResultCallBack callback, int playId, boolean isPlay) {}
    @Override public void castSeek(ExecuteResultCallBack callback, int playId, int time) {}
    @Override public void castDeviceVolume(ExecuteResultCallBack callback, int playId, boolean isMute) {}
    @Override public void castDeviceVolume(ExecuteResultCallBack callback, int playId, int volume) {}
    @Override public void stopPlay(ExecuteResultCallBack callback, int playId) {}
    @Override public void setIsBackgroundPlay(ExecuteResultCallBack callback, int playId, boolean isBackgroundPlay) {}
    @Override public void setWebPushSize(ExecuteResultCallBack callback, int playId, int size) {}
    @Override public void setWebPushIsBottom(ExecuteResultCallBack callback, int playId, boolean isBottom) {}
    @Override public void setWebPushOverlap(ExecuteResultCallBack callback, int playId, boolean isOverlap) {}
    @Override public void setWebPushVisibility(ExecuteResultCallBack callback, int playId, boolean isVisibility) {}
    @Override public void setWebPushPlay(ExecuteResultCallBack callback, int playId, boolean isPlay) {}
    @Override public void setWebPushAlpha(ExecuteResultCallBack callback, int playId, int alpha) {}
    @Override public void setWebPushMaxLine(ExecuteResultCallBack callback, int playId, int maxLine) {}
    @Override public void setWebPushSpeed(ExecuteResultCallBack callback, int playId, float speed) {}
    @Override public void sendOtherBeantoJSon(ExecuteResultCallBack callback, int playId, List<WebPushInfo> tv, int type) {}
    @Override public void sendOtherSingleBeantoJSon(ExecuteResultCallBack callback, int playId, WebPushInfo tv, int type) {}
    @Override public void sendUserSingleBeantoJSon(ExecuteResultCallBack callback, int playId, WebPushInfo phone, int type) {}
    @Override public void castStartMirror(Activity activity, MirrorStateCallback callback) {}
    @Override public void castStartMirrorResult(int requestCode, int resultCode, Intent data) {}
    @Override public void castStopMirror() {}
    @Override public void startPhotoPlay(ExecuteResultCallBack callback, int playId, String url) {}
    @Override public void stopPhotoPlay(ExecuteResultCallBack callback, int playId) {}
    @Override public void quitPhotoPlay(ExecuteResultCallBack callback, int playId) {}
}
