package com.dorrodor.interfaces;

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

import java.util.List;

/**
 * Screen-casting contract; almost every playback call takes a playId that tags the matching
 * ExecuteResultCallBack result.
 */
public interface KuaiyanVideoShadowSdkInterface {

    public void init(Context context, InitResultListener listener);

    /**
     * 获取开发者信息，返回该值不能为null
     */
    public String getSdkInfo();

    /**
     * Returns the context the implementation was initialised with.
     */
    public Context getContext();

    /**
     * 获取sdk版本号
     */
    public String getVersion();

    /**
     * 是否开启日志
     *
     * @param isDebug
     */
    public void setDebug(boolean isDebug);

    /**
     * 搜索成为发送端的手机or盒子
     */
    public void castServiceDiscovery(Context context, CastDeviceServiceCallback callback);

    /**
     * 停止搜索
     */
    public void castServiceStopDiscovery();

    /**
     * 连接服务端
     *
     * @param info
     */
    public void castConnectDevice(CastDeviceInfo info, ConnectStateCallback callback);

    /**
     * 返回是否成功连接成服务端，连接成功状态也可以回调返回
     */
    public boolean isConnect();

    /**
     * stop镜像播放，其余的清空连接信息，重新连接需要重新调用castConnectDevice(CastDeviceInfo, ConnectStateCallback)
     */
    public void castDisconnectDevice();

    /**
     * 显示内置缩放窗口，一般放在横屏播放时使用
     *
     * @param activity
     * @param callBack
     */
    public void showHpplayWindow(Activity activity, HpplayWindowPlayCallBack callBack);

    /**
     * 浮窗播放，可同时播放音乐视频，返回按键是窗口化，其他与showHpplayWindow(Activity的 activity)相同
     *
     * @param activity
     * @param url       播放的地址
     * @param type
     * @param callBack
     * @param time      开始播放时间，没有可不进行处理，默认从0开始
     */
    public void showHpplayWindow(Activity activity, String url, int type, HpplayWindowPlayCallBack callBack, int time);


    /**
     * 浮窗播放，可同时播放音乐视频，返回按键是窗口化，其他与showHpplayWindow(Activity的 activity)相同
     *
     * @param activity
     * @param url      播放的地址
     * @param callBack
     * @param time     开始播放时间，没有可不进行处理，默认从0开始
     */
    public void showHpplayWindow(Activity activity, String url, HpplayWindowPlayCallBack callBack, int time);

    /**
     * 关闭浮窗
     */
    void dismissHpplayWindow();

    /**
     * 获取状态以及播放视频信息 见CastDeviceInfo
     *
     * @see CastDeviceInfo
     */
    public CastDeviceInfo getCastDeviceInfo();

    /**
     * 和castConnectDevice(CastDeviceInfo, ConnectStateCallback)配合使用，确认手机当前已连接的服务端是否投镜像
     */
    public boolean getMirrorState();

    /**
     * 事件监听，网络变化通知
     */
    public void castDeviceCallback(CastDeviceCallback callback);

    /**
     * 开始视频播放
     *
     * @param url String，音频，视频，图片的地址
     * @see ExecuteResultCallBack
     */
    public void castStartMediaPlay(ExecuteResultCallBack callback, int  playId, String url, int type);

    /**
     * 开始视频播放
     *
     * @param url String，音频，视频，图片的地址
     * @see ExecuteResultCallBack
     */
    public void castStartMediaPlay(ExecuteResultCallBack callback,int playId, String url, int type, int time);

    /**
     * 视频播放暂停或者继续
     *
     * @param isPlay boolean
     * @see ExecuteResultCallBack
     */
    public void castPlayControl(ExecuteResultCallBack callback, int playId, boolean isPlay);

    /**
     * 视频播放拖动
     *
     * @param time int，单位是毫秒
     * @see ExecuteResultCallBack
     */
    public void castSeek(ExecuteResultCallBack callback, int playId, int time);

    /**
     * 手机设备音量控制
     *
     * @param isMute boolean false代表设备解除静音，true代表设备不加静音
     * @see ExecuteResultCallBack
     */
    public void castDeviceVolume(ExecuteResultCallBack callback, int playId, boolean isMute);

    /**
     * 手机设备音量控制
     *
     * @param volume int 代表设备音量，取值范围 0-100，代表0-100%
     * @see ExecuteResultCallBack
     */
    public void castDeviceVolume(ExecuteResultCallBack callback, int playId, int volume);

    /**
     * 停止投屏，设备返回非投屏界面
     *
     * @see ExecuteResultCallBack
     */
    public void stopPlay(ExecuteResultCallBack callback, int playId);

    /**
     * 后台投屏控制
     *
     * @param isBackgroundPlay boolean, 手机进后台，电视是否继续播放，true 继续播放 false 不继续播放，仅传音频
     * @see ExecuteResultCallBack
     */
    public void setIsBackgroundPlay(ExecuteResultCallBack callback, int playId, boolean isBackgroundPlay);

    /**
     * 网页推送，判断投屏页面是否位于H5网页推送界面
     */
    public boolean isHasWebPush();

    /**
     * 网页推送，网页大小调节
     *
     * @param size int 调节大小，百分比，0为隐藏，100为应用，取值范围为0-100
     * @see ExecuteResultCallBack
     */
    public void setWebPushSize(ExecuteResultCallBack callback, int playId, int size);

    /**
     * 网页推送，网页位置调节
     *
     * @param isBottom boolean，true 网页显示在屏幕下方。false 网页显示在屏幕上方
     * @see ExecuteResultCallBack
     */
    public void setWebPushIsBottom(ExecuteResultCallBack callback, int playId, boolean isBottom);

    /**
     * 网页推送，网页覆盖模式调节
     *
     * @param isOverlap boolean 网页是否覆盖全屏。true 网页覆盖全屏。false 网页小窗口模式
     * @see ExecuteResultCallBack
     */
    public void setWebPushOverlap(ExecuteResultCallBack callback, int playId, boolean isOverlap);

    /**
     * 网页推送，网页显示调节
     *
     * @param isVisibility boolean true 显示网页。false 隐藏网页
     * @see ExecuteResultCallBack
     */
    public void setWebPushVisibility(ExecuteResultCallBack callback, int playId, boolean isVisibility);

    /**
     * 网页推送，网页播放暂停控制
     *
     * @param isPlay boolean true 播放。false 暂停
     * @see ExecuteResultCallBack
     */
    public void setWebPushPlay(ExecuteResultCallBack callback, int playId, boolean isPlay);

    /**
     * 网页推送，网页透明度调节
     *
     * @param alpha int 调节透明度，百分比，0-100
     * @see ExecuteResultCallBack
     */
    public void setWebPushAlpha(ExecuteResultCallBack callback, int playId, int alpha);

    /**
     * 网页推送，设置滚动条显示行数
     *
     * @param maxLine int 显示多少行
     * @see ExecuteResultCallBack
     */
    public void setWebPushMaxLine(ExecuteResultCallBack callback, int playId, int maxLine);

    /**
     * 网页推送，设置滚动速度
     *
     * @param speed float
     * @see ExecuteResultCallBack
     */
    public void setWebPushSpeed(ExecuteResultCallBack callback, int playId, float speed);

    /**
     * 网页推送，给推送端发送数据
     *
     * @see ExecuteResultCallBack
     */
    public void sendOtherBeantoJSon(ExecuteResultCallBack callback, int playId, List<WebPushInfo> tv, int type);

    /**
     * Single-item counterpart of sendOtherBeantoJSon; type has the same meaning in both.
     */
    public void sendOtherSingleBeantoJSon(ExecuteResultCallBack callback, int playId, WebPushInfo tv, int type);

    /**
     * 网页推送，接收推送端发送数据
     *
     * @see ExecuteResultCallBack
     */
    public void sendUserSingleBeantoJSon(ExecuteResultCallBack callback, int playId, WebPushInfo phone, int type);


    /**
     * 调起镜像权限请求
     */
    public void castStartMirror(Activity activity, MirrorStateCallback callback);

    /**
     * 启动镜像服务
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void castStartMirrorResult(int requestCode, int resultCode, Intent data);

    /**
     * 停止镜像服务
     */
    public void castStopMirror();

    /**
     * 图片浏览
     *
     * @param url String 带有baseUrl的图片浏览地址
     * @param playId     int 自定义id，回调中可标识
     */
    public void startPhotoPlay(ExecuteResultCallBack callback, int playId, String url);

    /**
     * 停止图片浏览
     *
     * @param playId int 自定义id，回调中可标识
     */
    public void stopPhotoPlay(ExecuteResultCallBack callback, int playId);


    /**
     * 关闭图片浏览
     *
     * @param playId int 自定义id，回调中可标识
     */
    public void quitPhotoPlay(ExecuteResultCallBack callback, int playId);
}
