/*
 * Loads optional feature plugins from separate APK files and hands their entry objects to the
 * matching SDK singletons. Every public init method follows the same steps with its own fixed APK
 * name: mark that APK as loading, store the app key and application context in static fields,
 * resolve the APK path through PluginConfigManager, load it with DLPluginManager, instantiate the
 * registered class and check that it implements the expected init interface. The plugin reports
 * back through an anonymous listener whose initOk calls the completeInit overload for its
 * interface type; that overload installs the interface, applies the stored app key and notifies
 * the caller. Every init method ends by making sure PluginService is running and broadcasting the
 * APK name to it.
 */
package solvetra.kuaiyan.com.kuaiyansdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorrodor.KuaiyanAppDataStatisticsSdk;
import com.dorrodor.KuaiyanDataStatisticsSdk;
import com.dorrodor.KuaiyanMenuWealSdk;
import com.dorrodor.KuaiyanSdk;
import com.dorrodor.KuaiyanSelectShareSdk;
import com.dorrodor.KuaiyanSignSdk;
import com.dorrodor.KuaiyanVideoShadowSdk;
import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.dorrodor.dl.dl.internal.DLPluginPackage;
import com.dorrodor.dl.listener.AppDataStatisticsPluginInitble;
import com.dorrodor.dl.listener.DataStatisticsPluginInitable;
import com.dorrodor.dl.listener.Initable;
import com.dorrodor.dl.listener.MenuPluginInitable;
import com.dorrodor.dl.listener.PluginAppDataStatisticsInitOkListener;
import com.dorrodor.dl.listener.PluginDataStatisticsInitOkListener;
import com.dorrodor.dl.listener.PluginInitOkListener;
import com.dorrodor.dl.listener.PluginMenuInitOkListener;
import com.dorrodor.dl.listener.PluginSelectShareInitOkListener;
import com.dorrodor.dl.listener.PluginSignInitOkListener;
import com.dorrodor.dl.listener.PluginVideoShadowInitOkListener;
import com.dorrodor.dl.listener.SelectSharePluginInitable;
import com.dorrodor.dl.listener.SignPluginInitable;
import com.dorrodor.dl.listener.VideoShadowPluginInitable;
import com.dorrodor.interfaces.KYSdkInterface;
import com.dorrodor.interfaces.KuaiyanAppDataStatisticsInterface;
import com.dorrodor.interfaces.KuaiyanDataStatisticsInterface;
import com.dorrodor.interfaces.KuaiyanMenuSdkInterface;
import com.dorrodor.interfaces.KuaiyanSelectShareSdkInterface;
import com.dorrodor.interfaces.KuaiyanSignSdkInterface;
import com.dorrodor.interfaces.KuaiyanVideoShadowSdkInterface;
import com.evnelix.PluginRegistry;
import com.evnelix.PluginBootstrap;
import com.evnelix.PluginLoader;
import com.evnelix.PluginConfigManager;
import com.evnelix.SdkLogger;

import java.util.List;

import solvetra.kuaiyan.com.kuaiyansdk.listener.KuaiyanSdkInitListener;

public class SdkInit {

	/**
	 * Application context shared by all plugin loads; it stays null until the first init call, and
	 * each later init call overwrites it.
	 */
	private static Context appContext;
	/**
	 * Built when the class loads and bound to the main looper, so posted work always runs on the
	 * UI thread whichever thread called init.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static Handler getMainHandler(){
		return mainHandler;
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Overwritten by any init call with a non-null config, and read by completeInit only when a
	 * plugin finishes. The most recent key therefore wins: if init is called with key A and
	 * initSignSdk with key B before the core plugin reports back, the core completion applies B.
	 */
	public static String appKey;

	/**
	 * SDK初始化
	 */
	public static void init(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		// PluginBootstrap is set up before the loading check, so this step runs on every call,
		// including repeats that return early.
		PluginBootstrap.init(context);
		final String apkName = "sdkPlugin.apk";
		// A repeat call for an APK already marked as loading returns here with no callback to its
		// listener. The flag is set to true immediately after this check, and nothing in this
		// class clears it.
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			// A null config leaves the key from the previous init call in place.
			appKey = config.getAppKey();
		}
		// Stored as the application context so the static field does not hold on to a caller's
		// Activity.
		appContext = context.getApplicationContext();

		// The plugin uses this bridge to read the caller's config and to report its result. The
		// code below also calls initError on it for local failures, always with a null interface.
		PluginInitOkListener pluginInitOkListener = new PluginInitOkListener() {
			@Override
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KYSdkInterface kySdkInterface) {
				SdkInit.completeInit(kySdkInterface, listener);
			}
			@Override
			public void initError(KYSdkInterface kySdkInterface, String errorMsg) {
				// A plugin may report an error but still supply an interface; the SDK is then
				// completed normally and the caller receives onCoreInitFinished instead of the
				// error.
				if (kySdkInterface != null) {
					SdkInit.completeInit(kySdkInterface, listener);
				} else {
					if (listener != null) {
						listener.onCoreInitError(errorMsg);
					}
				}
			}
		};

		// The config for this APK name must be prepared before its apkPath is read.
		PluginConfigManager.getInstance().prepare(apkName);
		// With an empty path nothing is loaded and the listener never hears back, although the
		// service broadcast below still goes out.
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			// The class and package names come from PluginRegistry, so they are read only after
			// PluginLoader.init has run.
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			// A null package means the load above did not register the APK under the package name
			// the registry expects.
			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					// The instance must implement the core Initable interface; any other type is
					// reported as "object not initable".
					if (ins instanceof Initable) {
						((Initable)ins).init(appContext, pluginInitOkListener);
					} else {
						pluginInitOkListener.initError(null, "sdk inner error ! object not initable");
						SdkLogger.getLogger("KyInterfacePull").error("sdk inner error ! object not initable");
					}
				} catch (Exception e) {
					// Exceptions from instantiation or from the plugin's own init are caught and
					// passed to the caller's onCoreInitError as the exception message, which may
					// be null.
					e.printStackTrace();
					pluginInitOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("KyInterfacePull").error("sdk inner error "+e.getMessage());
				}
			} else {
				pluginInitOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("KyInterfacePull").error("sdk inner error ! plugin not loaded");
			}
		}

		// Runs whatever happened above, including after a load failure or an empty path.
		startPluginService(context, apkName);
	}

	/**
	 * Reached from both initOk and initError when an interface is present. It installs the core
	 * interface into KuaiyanSdk first, then sets the key, so the key lands on a singleton that
	 * already holds the plugin.
	 */
	private static void completeInit(KYSdkInterface kySdkInterface, KuaiyanSdkInitListener listener) {
		SdkLogger.getLogger("KyInterfacePull").info( "初始化完成" );
		KuaiyanSdk.getInstance().initKYSdkInterface(kySdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}

	/**
	 * 数据统计SDK初始化
	 */
	public static void initKuaiyanDataStatisticsSdk(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		PluginBootstrap.init(context);
		// Same flow as init, but for the data statistics APK, and its failures are logged at info
		// level rather than error.
		final String apkName = "dataStatisticsSdk.apk";
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			appKey = config.getAppKey();
		}
		appContext = context.getApplicationContext();

		PluginDataStatisticsInitOkListener pluginInitOkListener = new PluginDataStatisticsInitOkListener() {
			@Override
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KuaiyanDataStatisticsInterface kySdkInterface) {
				// Java chooses the completeInit overload from the parameter's declared interface
				// type, so each listener reaches its own completion routine.
				SdkInit.completeInit(kySdkInterface, listener);
			}
			@Override
			public void initError(KuaiyanDataStatisticsInterface kySdkInterface, String errorMsg) {
				if (kySdkInterface != null) {
					SdkInit.completeInit(kySdkInterface, listener);
				} else {
					if (listener != null) {
						listener.onCoreInitError(errorMsg);
					}
				}
			}
		};

		PluginConfigManager.getInstance().prepare(apkName);
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					if (ins instanceof DataStatisticsPluginInitable) {
						((DataStatisticsPluginInitable)ins).init(appContext, pluginInitOkListener);
					} else {
						pluginInitOkListener.initError(null, "sdk inner error ! object not initable");
						SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! object not initable");
					}
				} catch (Exception e) {
					e.printStackTrace();
					pluginInitOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("KyInterfacePull").info("sdk inner error "+e.getMessage());
				}
			} else {
				pluginInitOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! plugin not loaded");
			}
		}

		startPluginService(context, apkName);
	}

	private static void completeInit(KuaiyanDataStatisticsInterface kySdkInterface, KuaiyanSdkInitListener listener) {
		SdkLogger.getLogger("KyInterfacePull").info( "初始化完成" );
		// The plugin interface goes to the data statistics singleton, while the app key is still
		// set on the core KuaiyanSdk.
		KuaiyanDataStatisticsSdk.getInstance().initKYDataStatisticsSdkInterface(kySdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}

	/**
	 * 视频遮罩SDK初始化
	 */
	public static void initKuaiyanVideoShadowSdk(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		PluginBootstrap.init(context);
		// Same loading flow, for the video shadow APK.
		final String apkName = "videoShadow.apk";
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			appKey = config.getAppKey();
		}
		appContext = context.getApplicationContext();

		PluginVideoShadowInitOkListener pluginInitOkListener = new PluginVideoShadowInitOkListener() {
			@Override
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KuaiyanVideoShadowSdkInterface kySdkInterface) {
				SdkInit.completeInit(kySdkInterface, listener);
			}
			@Override
			public void initError(KuaiyanVideoShadowSdkInterface kySdkInterface, String errorMsg) {
					// Unlike the other listeners, this one never completes from initError: a
					// non-null interface is ignored and the caller always receives
					// onCoreInitError.
					if (listener != null) {
						listener.onCoreInitError(errorMsg);
					}
			}
		};

		PluginConfigManager.getInstance().prepare(apkName);
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					if (ins instanceof VideoShadowPluginInitable) {
						((VideoShadowPluginInitable)ins).init(appContext, pluginInitOkListener);
					} else {
						pluginInitOkListener.initError(null, "sdk inner error ! object not initable");
						SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! object not initable");
					}
				} catch (Exception e) {
					e.printStackTrace();
					pluginInitOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("KyInterfacePull").info("sdk inner error "+e.getMessage());
				}
			} else {
				pluginInitOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! plugin not loaded");
			}
		}

		startPluginService(context, apkName);
	}

	/**
	 * 视频遮罩SDK初始化完成
	 *
	 * @param videoShadowSdkInterface 视频遮罩接口
	 * @param  listener sdk初始化监听
	 */
	private static void completeInit(KuaiyanVideoShadowSdkInterface videoShadowSdkInterface,
									 KuaiyanSdkInitListener listener) {
		SdkLogger.getLogger("KyInterfacePull").info("初始化完成" );
		// Installs the video shadow interface; the key again goes to the core KuaiyanSdk.
		KuaiyanVideoShadowSdk.getInstance().initKYSdkInterface(videoShadowSdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}

	/**
	 * Loads the sign plugin with the same flow; its listener completes from initError when an
	 * interface is supplied.
	 */
	public static void initSignSdk(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		PluginBootstrap.init(context);
		final String apkName = "SignsdkPlugin.apk";
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			appKey = config.getAppKey();
		}
		appContext = context.getApplicationContext();

		PluginSignInitOkListener initOkListener = new PluginSignInitOkListener() {
			@Override
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KuaiyanSignSdkInterface sign) {
				completeInit(sign, listener);
			}


			@Override
			public void initError(KuaiyanSignSdkInterface sign, String errorMsg) {
				if (sign != null) {
					completeInit(sign, listener);
				} else if (listener != null) {
					listener.onCoreInitError(errorMsg);
				}
			}
		};

		PluginConfigManager.getInstance().prepare(apkName);
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					if (ins instanceof SignPluginInitable) {
						((SignPluginInitable)ins).init(appContext, initOkListener);
					} else {
						initOkListener.initError(null, "sdk inner error ! object not initable");
						SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! object not initable");
					}
				} catch (Exception e) {
					e.printStackTrace();
					initOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("KyInterfacePull").info("sdk inner error "+e.getMessage());
				}
			} else {
				initOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! plugin not loaded");
			}
		}

		startPluginService(context, apkName);
	}

	private static void completeInit(KuaiyanSignSdkInterface signSdkInterface, KuaiyanSdkInitListener listener) {
		SdkLogger.getLogger("KyInterfacePull").info( "初始化完成" );
		// Installs the sign interface, then applies any stored key to KuaiyanSdk.
		KuaiyanSignSdk.getInstance().initKYSdkInterface(signSdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}

	/**
	 * 分享SDK初始化
	 */
	public static void initSelectShareSdk(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		PluginBootstrap.init(context);
		// Same flow for the share APK, but it logs under its own tag, and its "not initable"
		// message includes the class of the object that was created.
		final String apkName = "SelectSharePlugin.apk";
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			appKey = config.getAppKey();
		}
		appContext = context.getApplicationContext();

		PluginSelectShareInitOkListener pluginInitOkListener = new PluginSelectShareInitOkListener() {
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KuaiyanSelectShareSdkInterface sdkInterface) {
				completeInit(sdkInterface, listener);
			}
			@Override
			public void initError(KuaiyanSelectShareSdkInterface kySdkInterface, String errorMsg) {
				if (kySdkInterface != null) {
					completeInit(kySdkInterface, listener);
				} else if (listener != null) {
					listener.onCoreInitError(errorMsg);
				}
			}
		};

		PluginConfigManager.getInstance().prepare(apkName);
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					if (ins instanceof SelectSharePluginInitable) {
						((SelectSharePluginInitable)ins).init(appContext, pluginInitOkListener);
					} else {
						// The class name is added to the message so the caller can see which type
						// the plugin produced instead of SelectSharePluginInitable.
						pluginInitOkListener.initError(null, "sdk inner error ! object not initable" + ins.getClass());
						SdkLogger.getLogger("PluginSelectShareInitOkListener").info("sdk inner error ! object not initable"+ins.getClass());
					}
				} catch (Exception e) {
					e.printStackTrace();
					pluginInitOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("PluginSelectShareInitOkListener").info("sdk inner error "+e.getMessage());
				}
			} else {
				pluginInitOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("PluginSelectShareInitOkListener").info("sdk inner error ! plugin not loaded");
			}
		}

		startPluginService(context, apkName);
	}

	private static void completeInit(KuaiyanSelectShareSdkInterface sdkInterface, KuaiyanSdkInitListener listener) {
		// Logs the concrete class of the installed interface before handing it to
		// KuaiyanSelectShareSdk.
		SdkLogger.getLogger("KuaiyanSelectShareSdkInterface").info( "初始化完成" + sdkInterface.getClass() );
		KuaiyanSelectShareSdk.getInstance().initKYSdkInterface(sdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}

	/**
	 * 菜单SDK初始化
     */
	public static void initMenuWealSdk(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		PluginBootstrap.init(context);
		// Same flow for the menu APK, whose entry class must implement MenuPluginInitable.
		final String apkName = "MenuWealPlugin.apk";
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			appKey = config.getAppKey();
		}
		appContext = context.getApplicationContext();

		PluginMenuInitOkListener pluginInitOkListener = new PluginMenuInitOkListener() {
			@Override
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KuaiyanMenuSdkInterface kySdkInterface) {
				SdkInit.completeInit(kySdkInterface, listener);
			}
			@Override
			public void initError(KuaiyanMenuSdkInterface kySdkInterface, String errorMsg) {
				if (kySdkInterface != null) {
					completeInit(kySdkInterface, listener);
				} else if (listener != null) {
					listener.onCoreInitError(errorMsg);
				}
			}
		};

		PluginConfigManager.getInstance().prepare(apkName);
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					if (ins instanceof MenuPluginInitable) {
						((MenuPluginInitable)ins).init(appContext, pluginInitOkListener);
					} else {
						pluginInitOkListener.initError(null, "sdk inner error ! object not initable");
						SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! object not initable");
					}
				} catch (Exception e) {
					e.printStackTrace();
					pluginInitOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("KyInterfacePull").info("sdk inner error "+e.getMessage());
				}
			} else {
				pluginInitOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! plugin not loaded");
			}
		}

		startPluginService(context, apkName);
	}

	private static void completeInit(KuaiyanMenuSdkInterface kySdkInterface, KuaiyanSdkInitListener listener) {
		SdkLogger.getLogger("KyInterfacePull").info( "初始化完成" );
		// Installs the menu interface into KuaiyanMenuWealSdk and applies the stored key to
		// KuaiyanSdk.
		KuaiyanMenuWealSdk.getInstance().initKYSdkInterface(kySdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}

	/**
	 * Starts PluginService at most once per check and then tells it which APK was just handled.
	 * The check compares running service class names with PluginService's class name.
	 */
	private static void startPluginService(final Context context, final String apkName) {
		boolean isServiceRunning = false;
		try {
			String serviceName = PluginService.class.getName();
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for every running service, so a match cannot be missed
			// because of the list limit.
			List<ActivityManager.RunningServiceInfo> serviceList = manager
					.getRunningServices(Integer.MAX_VALUE);

			// A null or empty list leaves the flag false, so the service is started.
			if (serviceList != null && serviceList.size() > 0) {
				for (int i = 0; i < serviceList.size(); i++) {
					if (serviceList.get(i).service.getClassName().equals(
							serviceName)) {
						isServiceRunning = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any failure while querying is treated as "not running", so the method falls back to
			// starting the service.
			isServiceRunning = false;
		}

		try {
			// 如果服务没有在运行才去启动
			if (!isServiceRunning) {
				// Starting a service that is already running does not create a second instance, so
				// a false "not running" result only repeats the start request.
				Intent intent = new Intent(context, PluginService.class);
				context.startService(intent);
			}
			// The broadcast is posted to the main handler 10 ms later rather than sent at once, so
			// it goes out after the current main-thread work. It is sent whether or not the
			// service was already running, so every init call announces its APK.
			mainHandler.postDelayed(new Runnable() {
				public void run() {
					Intent intent = new Intent(PluginService.Action);
					// The receiver tells the plugins apart by the "apkName" extra, which is one of
					// the fixed file names used by the init methods.
					intent.putExtra("apkName", apkName);
					context.sendBroadcast(intent);
				}
			}, 10);
		} catch (Exception e) {
			SdkLogger.getLogger("KuaiyanSdk").error("启动服务出错" + e.getMessage());
		}
	}

	/**
	 * Same flow for the app data statistics APK; its entry class must implement
	 * AppDataStatisticsPluginInitble.
	 */
	public static void initKuaiyanAppDataStatisticsSdk(final Context context, final SDKConfig config, final KuaiyanSdkInitListener listener) {
		PluginBootstrap.init(context);
		final String apkName = "appDataStatisticsSdk.apk";
		if (PluginRegistry.isLoading(apkName)) {
			return;
		}

		// 初始化状态设置为正在加载
		PluginRegistry.loadingMap.put(apkName, true);

		// 更新 key
		if (config != null) {
			appKey = config.getAppKey();
		}
		appContext = context.getApplicationContext();

		PluginAppDataStatisticsInitOkListener pluginInitOkListener = new PluginAppDataStatisticsInitOkListener() {
			@Override
			public SDKConfig getConfig() {
				return config;
			}
			@Override
			public void initOk(KuaiyanAppDataStatisticsInterface kySdkInterface) {
				SdkInit.completeInit(kySdkInterface, listener);
			}
			@Override
			public void initError(KuaiyanAppDataStatisticsInterface kySdkInterface, String errorMsg) {
				if (kySdkInterface != null) {
					SdkInit.completeInit(kySdkInterface, listener);
				} else {
					if (listener != null) {
						listener.onCoreInitError(errorMsg);
					}
				}
			}
		};

		PluginConfigManager.getInstance().prepare(apkName);
		if (!TextUtils.isEmpty(PluginConfigManager.getInstance().getConfig(apkName).apkPath)) {
			DLPluginManager.getInstance(appContext).loadApk(PluginConfigManager.getInstance().getConfig(apkName).apkPath);
			//加载完成后，通过PluginLoader传入className和PluginPackage初始化
			PluginLoader.init();
			String className = PluginRegistry.getClassName(apkName);
			String packageId = PluginRegistry.getPackageName(apkName);

			DLPluginPackage pluginPackage = DLPluginManager.getInstance(appContext).getPackage(packageId);
			if (null != pluginPackage) {
				try {
					Object ins = PluginLoader.newInstance(className, pluginPackage);
					if (ins instanceof AppDataStatisticsPluginInitble) {
						((AppDataStatisticsPluginInitble)ins).init(appContext, pluginInitOkListener);
					} else {
						pluginInitOkListener.initError(null, "sdk inner error ! object not initable");
						SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! object not initable");
					}
				} catch (Exception e) {
					e.printStackTrace();
					pluginInitOkListener.initError(null, e.getMessage());
					SdkLogger.getLogger("KyInterfacePull").info("sdk inner error "+e.getMessage());
				}
			} else {
				pluginInitOkListener.initError(null, "sdk inner error ! plugin not loaded");
				SdkLogger.getLogger("KyInterfacePull").info("sdk inner error ! plugin not loaded");
			}
		}

		startPluginService(context, apkName);
	}

	private static void completeInit(KuaiyanAppDataStatisticsInterface kySdkInterface, KuaiyanSdkInitListener listener) {
		SdkLogger.getLogger("KyInterfacePull").info( "初始化完成" );
		// Installs the interface into the app data statistics singleton, through a method that
		// takes the app statistics interface type.
		KuaiyanAppDataStatisticsSdk.getInstance().initKYDataStatisticsSdkInterface(kySdkInterface);
		if (!TextUtils.isEmpty(SdkInit.appKey)) {
			KuaiyanSdk.getInstance().setAppKye(SdkInit.appKey);
		}
		if (listener != null) {
			listener.onCoreInitFinished();
		}
	}
}
