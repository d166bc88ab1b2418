/*
 * Support code for a plugin-based SDK: it starts a plugin service once DLPluginManager reports
 * success, validates CheckMust-annotated beans by reflection, runs HTTP GET tasks on new threads,
 * builds query URLs and stages plugin APKs. loadPlugin and loadPluginFromAssets copy an APK from
 * assets into the private kyplugin/sdcard directory. They read versionCode and versionName from
 * the archive through PackageManager and return a ProgressInfo with the path and both versions.
 * loadPlugin also reconciles a JSON record in the "sibuSp" preferences with the bundled asset,
 * overwriting the stored APK when the asset is newer or differs.
 */
package com.dorrodor.dl.bean;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrodor.dl.anum.CheckMust;
import com.dorrodor.dl.dl.internal.DLIntent;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.evnelix.PluginRegistry;
import com.evnelix.ProgressInfo;
import com.evnelix.HttpGetTask;
import com.evnelix.NetConfig;
import com.evnelix.Callback;
import com.evnelix.Protocol;
import com.evnelix.GetHolder;
import com.evnelix.Logger;
import com.evnelix.BaseBean;
import com.evnelix.SdkLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONObject;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;

/**
 * 插件service启动回调，以及插件加载相关的工具方法
 */
public final class SDKConfigUtils implements DLPluginManager.ServiceResultListener {

    /**
     * Instance state used only by onResult: the intent is retargeted at the reported service class
     * and started with this context, and the result code is written back to this manager.
     */
    private DLIntent intent;
    private Context context;
    private DLPluginManager manager;
    private static Toast lastToast;
    /**
     * Strongly held here, so the weak reference that each GET task checks is never cleared.
     */
    private static final GetHolder getHolder = new GetHolder();

    public SDKConfigUtils(DLPluginManager manager, DLIntent intent, Context context) {
        this.manager = manager;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void onResult(int resultCode, Class<? extends Service> serviceClass) {

        // Zero is the only code that starts the service; any other code is just recorded.
        if (resultCode == 0) {
            intent.setClass(context, serviceClass);
            context.startService(intent);
        }
        // Stored on the manager for every result, success or not, after any start attempt.
        manager.mResult = resultCode;

    }

    /**
     * Cancels the previous toast, then always creates a fresh short toast, because lastToast is
     * null by the time the second check runs.
     */
    public static void showToast(Context mContext, String text) {
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }
        if (lastToast == null) {
            lastToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        }
        lastToast.show();
    }

    /**
     * 检查带有CheckMust注解的字段是否为空
     */
    public static ResponseMsgBean checkMustFields(BaseBean dto) {
        try {
            // Only fields declared on the concrete class are inspected, so fields inherited from
            // BaseBean or other superclasses are not checked.
            Field[] fields = dto.getClass().getDeclaredFields();
            if (fields == null) {
                return new ResponseMsgBean(0, "ok");
            } else {
                for (Field field : fields) {
                    field.setAccessible(true);
                    Annotation[] annotations = field.getAnnotations();
                    CheckMust checkMust = null;
                    boolean nullAble = false;
                    if (annotations == null || annotations.length == 0) {
                    } else {
                        for (int i = 0; i < annotations.length; i++) {
                            Annotation annotation = annotations[i];
                            if (annotation instanceof CheckMust) {
                                checkMust = (CheckMust) annotation;
                                break;
                            }
                        }

                        // nullAble is true only when CheckMust is present with value true, and
                        // such a field must not be null.
                        nullAble = checkMust == null ? false : checkMust.value();
                    }

                    // The first null required field ends the scan with code -1; for a field named
                    // appKey the message is "appKeymust not be null", with no space.
                    if (nullAble && isFieldNull(dto, field)) {
                        return new ResponseMsgBean(-1,
                                field.getName() + "must not be null");
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no required field is null, and also when reflection throws, since the catch
        // above swallows the exception.
        return new ResponseMsgBean(0, "ok");
    }


    /**
     * Streams the input in 1024-byte blocks through MD5 and renders the 16-byte digest as 32
     * lowercase hex digits; it reads to end of stream but does not close it.
     */
    private static String computeMd5(InputStream is)
            throws IOException, NoSuchAlgorithmException {
        StringBuffer md5 = new StringBuffer();
        MessageDigest md5Digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            md5Digest.update(buffer, 0, len);
        }
        byte[] digest = md5Digest.digest();
        int i;
        for (int offset = 0; offset < digest.length; offset++) {
            // Bytes are signed, so negatives are shifted into 0..255 and values below 16 get a
            // leading zero: byte -5 becomes 251, "fb", and byte 10 becomes "0a".
            i = digest[offset];
            if (i < 0)
                i += 256;
            if (i < 16)
                md5.append("0");
            md5.append(Integer.toHexString(i));
        }
        return md5.toString();
    }

    /**
     * The stream is closed in finally even when hashing throws; a missing file surfaces as an
     * IOException from FileInputStream.
     */
    private static String computeFileMd5(String fileName)
            throws IOException, NoSuchAlgorithmException {
        FileInputStream inFile = new FileInputStream(fileName);
        try {
            return computeMd5(inFile);
        } finally {
            closeQuietly(inFile);
        }
    }

    private static boolean isFieldNull(Object dto, Field field) {
        try {
            // Field.get boxes primitive values, so an int or boolean field never reads as null
            // here; an access error also yields false.
            if (field.get(dto) == null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Only plain HTTP requests run, each on a new thread; any other protocol is ignored.
     */
    public static void startTask(NetConfig net, Callback callBack) {
        if (net.request.protocol == Protocol.HTTP) {
            HttpGetTask task = new HttpGetTask(new WeakReference<GetHolder>(getHolder), callBack, net);
            new Thread(task).start();
        }
    }


    /**
     * 返回插件根目录下的子目录，不存在则创建
     */
    public static File getPluginDir(Context context, String suffix) {
        // Context.getDir creates the private root named "kyplugin" if needed, and mkdirs then adds
        // the named subdirectory, for example "sdcard".
        File rootPath = context.getDir("kyplugin", Context.MODE_PRIVATE);
        File dir = new File(rootPath, suffix);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the APK path with its versionCode and numeric versionName, or null when there is no
     * preferences record and no target file could be set up. Failures in the reconciliation branch
     * are rethrown as RuntimeException.
     */
    public static ProgressInfo loadPlugin(Context context, String apkName) {
        InputStream is = null;
        String path = null;
        int kyversion = 0;
        double pluginVersion = 0;
        //先查询sp中的信息，如果没有记录，拷贝asset内的到SDCard中
        String key = PluginRegistry.getSpKey(apkName);
        // The record is a JSON object with pluginPath, pluginVersion and sdkVersion, read under
        // the key PluginRegistry derives from the APK name; an absent entry reads as the empty
        // string.
        SharedPreferences shared = context.getSharedPreferences("sibuSp", Context.MODE_PRIVATE);
        String jsonCache = shared.getString(key, "");

        // No record: copy the bundled APK into kyplugin/sdcard and read both versions from the
        // copy; a copy failure is only logged.
        if (TextUtils.isEmpty(jsonCache)) {
            File file = null;
            try {
                //没有下载过插件
                is = context.getAssets().open(apkName);
                File pluginDir = getPluginDir(context, "sdcard");
                file = new File(pluginDir.getAbsolutePath(), apkName);
                boolean cp = copyStream(is, file);
                if (!cp) {
                    throw new RuntimeException("copy assert sdkPlugin.apk faild");
                }
            } catch (Exception e) {
                e.printStackTrace();
                SdkLogger.getLogger("PluginSdk").debug("copy assert sdkPlugin.apk 失败" + e.getMessage());
            }
            // file stays null only if opening the asset or preparing the directory throws before
            // it is assigned.
            if (file == null) {
                return null;
            } else {
                path = file.getAbsolutePath();
                kyversion = getPluginVersionCode(path, context);
                pluginVersion = getPluginVersion(path, context);
            }
        } else {
            try {

                // For missing keys, optDouble yields NaN, optInt yields 0 and optString yields an
                // empty path.
                JSONObject json = new JSONObject(jsonCache);
                path = json.optString("pluginPath");
                pluginVersion = json.optDouble("pluginVersion");
                kyversion = json.optInt("sdkVersion");

                // The asset is copied to kyplugin/assertTemp so PackageManager can read its
                // versions; if that returns null, the cached values are returned unchanged.
                String assetTempPath = copyAssetToTemp(context, apkName);
                if (assetTempPath != null) {
                    int version = getPluginVersionCode(assetTempPath, context);
                    double assetVersion = getPluginVersion(assetTempPath, context);
                    // The bundled APK must report versionCode 1; any other code, including -1 for
                    // an unreadable archive, aborts loading.
                    int currentVersion = 1;
                    if (version != currentVersion) {
                        throw new RuntimeException("版本不一致，sdk内部错误,SDK VERSION=" + currentVersion + "  plugin SDK VERSION=" + version);
                    }
                    //查询路径中的apk是否可用
                    boolean available = false;
                    // A stored APK counts as usable only if its file exists and its versionCode is
                    // also 1.
                    if (path != null && new File(path).exists()) {
                        int currentSDKversion = getPluginVersionCode(path, SdkInit.getAppContext());
                        if (currentSDKversion != currentVersion) {//sdk版本不一致不可用，
                            SdkLogger.getLogger("PluginSdk").debug("本地插件不可用 pluginSdkVersion = " + currentSDKversion + "  currentSdkVersion = " + currentVersion);
                        } else {
                            available = true;
                        }
                    }
                    // Unusable stored copy: replace it with the asset at kyplugin/sdcard and adopt
                    // the asset's versions.
                    if (!available) {//本地插件不可用，使用assets内的插件
                        File pluginDir = getPluginDir(SdkInit.getAppContext(), "sdcard");
                        File file = new File(pluginDir, apkName);
                        path = file.getAbsolutePath();
                        copyFile(new File(assetTempPath), new File(path), false);
                        kyversion = version;
                        pluginVersion = assetVersion;
                    } else {
                        // Same versionName: compare the MD5 of the stored and bundled APKs and
                        // overwrite the stored one on any difference. A NaN cached version matches
                        // neither this test nor the next, so nothing is copied.
                        if (assetVersion == pluginVersion) {
                            String local = computeFileMd5(path);
                            String remote = computeFileMd5(assetTempPath);
                            //版本相同但文件内容不同
                            if (!local.equals(remote)) {
                                copyFile(new File(assetTempPath), new File(path), false);//内置插件高于外置
                            }
                        } else if (assetVersion > pluginVersion) {
                            // A newer asset overwrites the stored APK in place, while kyversion
                            // keeps the cached sdkVersion; an older asset leaves the stored APK
                            // alone.
                            copyFile(new File(assetTempPath), new File(path), false);
                            pluginVersion = assetVersion;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure here, including the version mismatch above, reaches the caller as a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        ProgressInfo info = new ProgressInfo();
        info.apkPath = path;
        info.sdkVersion = kyversion;
        info.pluginVersion = pluginVersion;
        return info;
    }

    /**
     * Copies the named asset into kyplugin/assertTemp, overwriting any earlier copy, and returns
     * the absolute path; null means the target file could not be set up.
     */
    private static String copyAssetToTemp(Context context, String assetName) {
        File assetTemp = null;
        try {
            InputStream is = context.getAssets().open(assetName);
            File rootPath = getPluginDir(context, "assertTemp");
            assetTemp = new File(rootPath.getAbsolutePath(), assetName);
            boolean cp = copyStream(is, assetTemp);
            if (!cp) {
                throw new RuntimeException("copy assert " + assetName + " faild");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (assetTemp == null) {
            return null;
        } else {
            return assetTemp.getAbsolutePath();
        }
    }

    /**
     * Returns false for a null stream. Otherwise it returns true only when the bytes written equal
     * the file's length afterwards. An existing file is truncated. Both streams are closed, also
     * when the copy fails.
     */
    private static boolean copyStream(InputStream is, File file) throws IOException {
        if (is == null) {
            Logger.log("is is null!");
            return false;
        }
        FileOutputStream fileOutputStream = null;
        int total = 0;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 2];
            int readBytesNum = 0;
            while ((readBytesNum = is.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readBytesNum);
                total += readBytesNum;
            }
            is.close();
            fileOutputStream.close();
        } finally {
            closeQuietly(is);
            closeQuietly(fileOutputStream);
        }
        Logger.log("length=" + file.length());
        // 复制完成后效验
        return total == file.length();
    }


    /**
     * Copies a file to a new location.
     * <p>
     * This method copies the contents of the specified source file to the
     * specified destination file. If the destination file exists, then this
     * method will overwrite it.
     *
     * @param srcFile      an existing file to copy, must not be <code>null</code>
     * @param destFile     the new file, must not be <code>null</code>
     * @param preserveDate 是否保留源文件的最后修改时间
     * @throws NullPointerException if source or destination is <code>null</code>
     * @throws IOException          if source or destination is invalid
     * @throws IOException          if an IO error occurs during copying
     */
    public static void copyFile(File srcFile, File destFile, boolean preserveDate) throws IOException {
        // A directory at the destination is refused before any stream is opened; a missing source
        // fails in FileInputStream instead.
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            input = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                // Each transfer asks for at most 10 MiB and pos advances by what was actually
                // moved, so a 25 MiB file whose transfers complete takes chunks of 10, 10 and 5
                // MiB.
                count = size - pos > 1024 * 1024 * 10 ? 1024 * 1024 * 10 : size - pos;
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            closeQuietly(output);
            closeQuietly(fos);
            closeQuietly(input);
            closeQuietly(fis);
        }

        // Equal length is the completeness check, and it runs after all channels and streams are
        // closed.
        if (srcFile.length() != destFile.length()) {
            throw new IOException("Failed to copy full contents from '"
                    + srcFile + "' to '" + destFile + "'");
        }
        if (preserveDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    /**
     * Unconditionally close an <code>Closeable</code>.
     * <p>
     * Equivalent to {@link Closeable#close()}, except any exceptions will be
     * ignored. This is typically used in finally blocks.
     *
     * @param closeable the object to close, may be null or already closed
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * 将assets内的插件拷贝到插件目录并返回其信息
     */
    public static ProgressInfo loadPluginFromAssets(Context context, String apkName) {
        // Unlike loadPlugin, this always overwrites kyplugin/sdcard with the bundled APK and
        // ignores the preferences record.
        File file = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(apkName);
            File pluginDir = getPluginDir(context, "sdcard");
            file = new File(pluginDir.getAbsolutePath(), apkName);
            boolean cp = copyStream(is, file);
            if (!cp) {
                throw new RuntimeException("copy assert sdkPlugin.apk faild");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLogger.getLogger("PluginSdk").debug("copy assert sdkPlugin.apk 失败" + e.getMessage());
        } finally {
            closeQuietly(is);
        }
        // With no file on disk there is no plugin info, so the method returns null.
        if (file == null || !file.exists()) {
            return null;
        }
        // Both values are -1 when PackageManager cannot parse the copied archive.
        int sdkVersionCode = getPluginVersionCode(file.getAbsolutePath(), context);
        double pluginVersion = getPluginVersion(file.getAbsolutePath(), context);
        String path = file.getAbsolutePath();
        ProgressInfo info = new ProgressInfo();
        info.sdkVersion = sdkVersionCode;
        info.apkPath = path;
        info.pluginVersion = pluginVersion;
        return info;
    }


    private static PackageInfo getArchiveInfo(String apkPath, Context context) {
        PackageManager pm = context.getPackageManager();
        // The result is null when the file is not a readable APK.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        return info;
    }

    /**
     * Reads versionName as a decimal number: "1.5" gives 1.5, while a missing archive, a null name
     * or "1.5.2" gives -1.
     */
    public static double getPluginVersion(String apkPath, Context context) {
        PackageInfo info = getArchiveInfo(apkPath, context);
        if (info == null) return -1;
        try {
            String versionName = info.versionName;
            double version = Double.parseDouble(versionName);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getPluginVersionCode(String apkPath, Context context) {
        PackageInfo info = getArchiveInfo(apkPath, context);
        if (info == null) {
            return -1;
        } else {
            return info.versionCode;
        }
    }

    /**
     * 将参数拼接到url上
     */
    public static StringBuilder buildUrl(String p, Map<String, String> data) {
        // A null base becomes a fixed message text, so the URL is never built on null.
        if (p == null)
            p = "url = null,未调用net.setUlr方法";
        // first is nonzero only before the first pair is appended, so "&" separates pairs but
        // never precedes the first one.
        int first = 0x01;
        StringBuilder sb = new StringBuilder(p);
        // Null or empty data returns the base unchanged, with no "?" added.
        if (data == null || data.size() == 0) {

        } else {
            // 检查有无&或者?
            if (p.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (first == 0) {
                    sb.append("&");
                }
                sb.append(entry.getKey() + "=" + entry.getValue());
                first = 0;
            }
        }
        return sb;
    }
}
