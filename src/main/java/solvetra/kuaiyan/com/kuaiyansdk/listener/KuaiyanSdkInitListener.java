package solvetra.kuaiyan.com.kuaiyansdk.listener;

/**
 * 快眼core初始化相关
 */
public interface KuaiyanSdkInitListener {
	/**
	 * Kuaiyan sdk初始化完成回调方法
	 */
	void onCoreInitFinished();

	/**
	 * 初始化失败,kuaiyan sdk里可能用到的功能可能不可用,可以提醒用户或者不处理
	 */
	void onCoreInitError(String msg);
}
