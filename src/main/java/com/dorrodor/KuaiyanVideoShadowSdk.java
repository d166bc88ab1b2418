/*
 * Provides one process-wide entry point for a screen-casting SDK and relays every call to a
 * delegate that is installed at runtime, adding no behaviour of its own. Callers obtain the shared
 * object with getInstance, install the real implementation with initKYSdkInterface, then call init
 * and the casting, mirroring, playback, WebPush and photo methods. Until a delegate is installed,
 * each interface method logs a debug line under ERROR_TAG and takes a fallback instead of
 * forwarding. The fallback is the text "null" for string getters, false for boolean queries, a
 * null reference for object getters, code -10 for init's listener, and silently dropping the
 * request for void calls.
 */
package com.dorrodor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.bean.WebPushInfo;
import com.hpplay.callback.CastDeviceCallback;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.callback.MirrorStateCallback;
import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanVideoShadowSdkInterface;
import com.evnelix.SdkLogger;

import java.util.List;

/**
 * 单例模式，所有调用转发给通过 initKYSdkInterface 设置的实现
 */
 public class KuaiyanVideoShadowSdk implements KuaiyanVideoShadowSdkInterface {
    /**
     * Used as the log tag for every not-ready message in this class, so filtering on it shows
     * calls made before a delegate was installed.
     */
    public static final String ERROR_TAG = "KuaiyanVideoShadowSdk";
    /**
     * Holds the lazily created shared instance; it stays null until the first getInstance call
     * creates it.
     */
    private static KuaiyanVideoShadowSdk kuaiyanVideoShadowSdk = null;
    /**
     * Target of every forwarded call; null until initKYSdkInterface runs, and each method re-reads
     * it on every call, so replacing it redirects all later calls at once.
     */
    private KuaiyanVideoShadowSdkInterface videoShadowSdkInterface;

    /**
     * Private so the only way to obtain an instance is getInstance, keeping a single shared
     * delegate slot for the process.
     */
    private KuaiyanVideoShadowSdk() {
    }

    /**
     * Stores the delegate without checking it, so passing null puts the facade back into the
     * not-ready state, and a second call simply replaces the first delegate for all subsequent
     * calls.
     */
    public void initKYSdkInterface(KuaiyanVideoShadowSdkInterface videoShadowSdkInterface) {
        this.videoShadowSdkInterface = videoShadowSdkInterface;
    }

    /**
     * Double-checked creation: the outer test avoids taking the lock once the instance exists, and
     * the inner test stops a thread that was waiting on the lock from building a second instance
     * after another thread already did.
     */
    public static KuaiyanVideoShadowSdk getInstance() {
        if (kuaiyanVideoShadowSdk == null) {
            synchronized (KuaiyanSdk.class) {
                if (kuaiyanVideoShadowSdk == null) {
                    kuaiyanVideoShadowSdk = new KuaiyanVideoShadowSdk();
                }
            }
        }
        return kuaiyanVideoShadowSdk;
    }

    /**
     * 获取Sdk版本号
     */
    @Override
    public String getVersion() {
        // Before a delegate exists this returns the four-character text "null", not a null
        // reference, so callers can print it safely but must compare the string to detect the
        // not-ready case.
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return videoShadowSdkInterface.getVersion();
    }

    /**
     * Sdk初始化
     */
    @Override
    public void init(Context context, InitResultListener listener) {
        // Installing a delegate and initialising it are separate steps: initKYSdkInterface must
        // run first, otherwise this reports failure and nothing retries it later.
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (null == listener) {
                return;
            }
            // -10 is the only result this class itself produces; any other code comes from the
            // delegate's init. A null listener gets no report at all, because the method returns
            // before this line.
            listener.initResult(-10);
            return;
        }
        videoShadowSdkInterface.init(context, listener);
    }

    /**
     * 获取Sdk相关信息
     */
    @Override
    public String getSdkInfo() {
        // Same fallback as getVersion: the text "null" rather than a null reference.
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return videoShadowSdkInterface.getSdkInfo();
    }

    /**
     * 扫描投屏设备
     */
    @Override
    public void castServiceDiscovery(Context context, CastDeviceServiceCallback castDeviceServiceCallback) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The context and callback go to the delegate unchanged; in the not-ready path this class
        // never invokes the callback, so a caller waiting for discovery results receives no
        // signal.
        videoShadowSdkInterface.castServiceDiscovery(context, castDeviceServiceCallback);
    }

    /**
     * 显示当前视频窗口
     */
    @Override
    public void showHpplayWindow(Activity activity, HpplayWindowPlayCallBack hpplayCallback) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Shortest of the three showHpplayWindow overloads; each overload goes to the delegate
        // method with the identical parameter list, so no defaults are filled in here.
        videoShadowSdkInterface.showHpplayWindow(activity, hpplayCallback);
    }

    /**
     * 显示当前视频窗口
     */
    @Override
    public void showHpplayWindow(Activity activity, String clipDuration, int duration, HpplayWindowPlayCallBack hpplayWindowPlayCallBack, int screenPriority) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // This overload and the next differ in where duration sits relative to the callback and in
        // the extra screenPriority, so Java picks the overload from the argument order at the call
        // site.
        videoShadowSdkInterface.showHpplayWindow(activity, clipDuration, duration, hpplayWindowPlayCallBack, screenPriority);
    }

    /**
     * 显示当前视频窗口
     */
    @Override
    public void showHpplayWindow(Activity activity, String clipDuration, HpplayWindowPlayCallBack hpplayWindowPlayCallBack, int duration) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        videoShadowSdkInterface.showHpplayWindow(activity, clipDuration, hpplayWindowPlayCallBack, duration);
    }

    /**
     * 是否连接
     */
    @Override
    public boolean isConnect() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return false;
        }
        // A false result cannot tell "not connected" apart from "no delegate yet"; check the log
        // tag to tell them apart.
        return videoShadowSdkInterface.isConnect();
    }

    /**
     * 返回镜像状态
     */
    @Override
    public boolean getMirrorState() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return false;
        }
        // Returns false when no delegate is installed, just as when the delegate reports mirroring
        // is off.
        return videoShadowSdkInterface.getMirrorState();
    }

    /**
     * 断开设备连接
     */
    @Override
    public void castDisconnectDevice() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Dropped silently when no delegate is installed, so a caller cannot rely on this to
        // confirm that a disconnect happened.
        videoShadowSdkInterface.castDisconnectDevice();
    }

    /**
     * 关闭投屏设备的扫描
     */
    @Override
    public void castServiceStopDiscovery() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Stopping discovery before a delegate exists does nothing, which matches the fact that
        // discovery could not have started either.
        videoShadowSdkInterface.castServiceStopDiscovery();
    }

    /**
     * 开始连接投屏设备
     */
    @Override
    public void castConnectDevice(CastDeviceInfo castDeviceInfo, ConnectStateCallback connectStateCallback) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The connect outcome arrives only through the delegate; in the not-ready path
        // connectStateCallback is never called by this class.
        videoShadowSdkInterface.castConnectDevice(castDeviceInfo, connectStateCallback);
    }

    /**
     * 开始媒体播放
     */
    @Override
    public void castStartMediaPlay(ExecuteResultCallBack callBack, int mediaType, String url, int time) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The four-argument form goes to the delegate's four-argument method, not to the
        // five-argument one with a filled-in supportHttps, so any default for that flag comes from
        // the delegate.
        videoShadowSdkInterface.castStartMediaPlay(callBack, mediaType, url, time);
    }

    /**
     * 开始媒体播放
     */
    @Override
    public void castStartMediaPlay(ExecuteResultCallBack callBack, int mediaType, String url, int time, int supportHttps) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Same forwarding as the four-argument overload, with supportHttps passed unchanged.
        videoShadowSdkInterface.castStartMediaPlay(callBack, mediaType, url, time, supportHttps);
    }

    /**
     * 媒体播放控制
     */
    @Override
    public void castPlayControl(ExecuteResultCallBack callBack, int playStatus, boolean isPlay) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // playStatus and isPlay are passed through as given; this class applies no range check or
        // mapping.
        videoShadowSdkInterface.castPlayControl(callBack, playStatus, isPlay);
    }

    /**
     * Seek媒体
     */
    @Override
    public void castSeek(ExecuteResultCallBack callBack, int mediaType, int time) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The seek position and media type are forwarded unchanged, with no range check or unit
        // conversion in this class.
        videoShadowSdkInterface.castSeek(callBack, mediaType, time);
    }

    /**
     * 设备音量操作
     */
    @Override
    public void castDeviceVolume(ExecuteResultCallBack callBack, int volumeType, boolean isPlus) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Overload resolution picks this form when the third argument is a boolean, e.g.
        // castDeviceVolume(cb, t, true); an int such as castDeviceVolume(cb, t, 5) selects the
        // next method instead.
        videoShadowSdkInterface.castDeviceVolume(callBack, volumeType, isPlus);
    }

    /**
     * 设置设备音量
     */
    @Override
    public void castDeviceVolume(ExecuteResultCallBack callBack, int volumeType, int volume) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Volume value is forwarded without clamping; any range rule belongs to the delegate.
        videoShadowSdkInterface.castDeviceVolume(callBack, volumeType, volume);
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlay(ExecuteResultCallBack callBack, int mediaType) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Like the other void calls, a stop request made before a delegate exists is lost rather
        // than queued.
        videoShadowSdkInterface.stopPlay(callBack, mediaType);
    }

    /**
     * 设置投屏的回调
     */
    @Override
    public void castDeviceCallback(CastDeviceCallback castDeviceCallback) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // A callback registered before initKYSdkInterface is not remembered, so callers must
        // register again after installing the delegate.
        videoShadowSdkInterface.castDeviceCallback(castDeviceCallback);
    }

    /**
     * 设置是否后台播放
     */
    @Override
    public void setIsBackgroundPlay(ExecuteResultCallBack executeResultCallBack, int videoTag, boolean isBackgroundPlay) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // videoTag and the flag are forwarded as given; nothing is cached here for replay.
        videoShadowSdkInterface.setIsBackgroundPlay(executeResultCallBack, videoTag, isBackgroundPlay);
    }

    /**
     * 是否有WebPush
     */
    @Override
    public boolean isHasWebPush() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return false;
        }
        // False here covers both "no WebPush" and "no delegate yet".
        return videoShadowSdkInterface.isHasWebPush();
    }

    /**
     * WebPush设置大小
     */
    @Override
    public void setWebPushSize(ExecuteResultCallBack executeResultCallBack, int webTag, int textSize) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Every WebPush setter passes webTag straight through, so the tag must match whatever the
        // delegate used when it created that WebPush.
        videoShadowSdkInterface.setWebPushSize(executeResultCallBack, webTag, textSize);
    }

    /**
     * WebPush设置是否从底部出现
     */
    @Override
    public void setWebPushIsBottom(ExecuteResultCallBack executeResultCallBack, int webTag, boolean isBottom) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Nothing is remembered between WebPush calls in this class, so each setting takes effect
        // only if a delegate is present at the moment of the call.
        videoShadowSdkInterface.setWebPushIsBottom(executeResultCallBack, webTag, isBottom);
    }

    /**
     * WebPush是否有重叠
     */
    @Override
    public void setWebPushOverlap(ExecuteResultCallBack executeResultCallBack, int webTag, boolean isOverlap) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Forwarded unchanged, with no combined state kept alongside the visibility or bottom
        // settings.
        videoShadowSdkInterface.setWebPushOverlap(executeResultCallBack, webTag, isOverlap);
    }

    /**
     * WebPush是否可见
     */
    @Override
    public void setWebPushVisibility(ExecuteResultCallBack executeResultCallBack, int webTag, boolean isVisibility) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Forwarded unchanged, with no local record of the visibility value.
        videoShadowSdkInterface.setWebPushVisibility(executeResultCallBack, webTag, isVisibility);
    }

    /**
     * WebPush是否播放
     */
    @Override
    public void setWebPushPlay(ExecuteResultCallBack executeResultCallBack, int webTag, boolean isBackgroundPlay) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The boolean parameter is forwarded as given under its existing name.
        videoShadowSdkInterface.setWebPushPlay(executeResultCallBack, webTag, isBackgroundPlay);
    }

    /**
     * WebPush设置透明度alpha
     */
    @Override
    public void setWebPushAlpha(ExecuteResultCallBack executeResultCallBack, int webTag, int alpha) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Alpha is forwarded without clamping to any range.
        videoShadowSdkInterface.setWebPushAlpha(executeResultCallBack, webTag, alpha);
    }

    /**
     * WebPush设置最大行数
     */
    @Override
    public void setWebPushMaxLine(ExecuteResultCallBack executeResultCallBack, int webTag, int maxLine) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // maxLine is forwarded unchanged, including zero or negative values.
        videoShadowSdkInterface.setWebPushMaxLine(executeResultCallBack, webTag, maxLine);
    }

    /**
     * WebPush设置速度
     */
    @Override
    public void setWebPushSpeed(ExecuteResultCallBack executeResultCallBack, int webTag, float speedNum) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Only WebPush method taking a float; the value is passed through unchanged.
        videoShadowSdkInterface.setWebPushSpeed(executeResultCallBack, webTag, speedNum);
    }

    /**
     * WebPush添加多条信息
     */
    @Override
    public void sendOtherBeantoJSon(ExecuteResultCallBack executeResultCallBack, int webTag, List<WebPushInfo> beanList, int duration) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The list reference is handed to the delegate as it is; this class neither copies nor
        // checks it, so a null or empty list reaches the delegate unchanged.
        videoShadowSdkInterface.sendOtherBeantoJSon(executeResultCallBack, webTag, beanList, duration);
    }

    /**
     * WebPush添加单条信息
     */
    @Override
    public void sendOtherSingleBeantoJSon(ExecuteResultCallBack executeResultCallBack, int webTag, WebPushInfo askBean, int duration) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Forwards a single WebPushInfo; use the list variant above to send several items in one
        // call.
        videoShadowSdkInterface.sendOtherSingleBeantoJSon(executeResultCallBack, webTag, askBean, duration);
    }

    /**
     * WebPush添加用户信息
     */
    @Override
    public void sendUserSingleBeantoJSon(ExecuteResultCallBack executeResultCallBack, int webTag, WebPushInfo askBean, int duration) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Same shape as the single-item call above, routed to the delegate's separate user-item
        // method.
        videoShadowSdkInterface.sendUserSingleBeantoJSon(executeResultCallBack, webTag, askBean, duration);
    }

    /**
     * 开启镜像
     */
    @Override
    public void castStartMirror(Activity activity, MirrorStateCallback callBack) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // The mirror outcome is reported through callBack by the delegate; before a delegate is
        // installed the callback is not called.
        videoShadowSdkInterface.castStartMirror(activity, callBack);
    }

    /**
     * 开启镜像回执
     */
    @Override
    public void castStartMirrorResult(int requestCode, int resultCode, Intent data) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Second half of the castStartMirror sequence; the request and result codes and the intent
        // are forwarded unchanged, so if the delegate is replaced or cleared between the two
        // calls, this result goes elsewhere or is dropped.
        videoShadowSdkInterface.castStartMirrorResult(requestCode, resultCode, data);
    }

    /**
     * 停止镜像
     */
    @Override
    public void castStopMirror() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // A stop before a delegate exists is a no-op, not an error.
        videoShadowSdkInterface.castStopMirror();
    }

    /**
     * 开始图片播放
     */
    @Override
    public void startPhotoPlay(ExecuteResultCallBack executeResultCallBack, int type, String urls) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // urls is a single String passed through as given; this class does not split or validate
        // it.
        videoShadowSdkInterface.startPhotoPlay(executeResultCallBack, type, urls);
    }

    /**
     * 停止图片播放
     */
    @Override
    public void stopPhotoPlay(ExecuteResultCallBack executeResultCallBack, int type) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // This and quitPhotoPlay go to separate delegate methods, so how the two differ is up to
        // the delegate.
        videoShadowSdkInterface.stopPhotoPlay(executeResultCallBack, type);
    }

    /**
     * 结束图片播放
     */
    @Override
    public void quitPhotoPlay(ExecuteResultCallBack executeResultCallBack, int type) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Forwarded unchanged with the same type value the caller passes.
        videoShadowSdkInterface.quitPhotoPlay(executeResultCallBack, type);
    }

    /**
     * 获取Context
     */
    @Override
    public Context getContext() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            // Returns a null reference when not ready, so callers must check for null before using
            // the context.
            return null;
        }
        return videoShadowSdkInterface.getContext();
    }

    /**
     * 隐藏当前视频窗口
     */
    @Override
    public void dismissHpplayWindow() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // Dropped silently when no delegate is installed.
        videoShadowSdkInterface.dismissHpplayWindow();
    }

    /**
     * 获取CastDeviceInfo
     */
    @Override
    public CastDeviceInfo getCastDeviceInfo() {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return null;
        }
        // Null when no delegate is installed.
        return videoShadowSdkInterface.getCastDeviceInfo();
    }

    /**
     * 设置debug模式
     */
    @Override
    public void setDebug(boolean isDebug) {
        if (null == videoShadowSdkInterface) {
            SdkLogger.tag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        // A debug setting made before a delegate is installed is not stored, so it must be set
        // again afterwards.
        videoShadowSdkInterface.setDebug(isDebug);
    }

}
