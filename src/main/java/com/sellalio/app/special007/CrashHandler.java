/*
 * Installs itself as the default uncaught exception handler. On a crash it gathers the app version
 * and Build fields, appends the stack traces, passes the text to a crash report request, saves it
 * as a timestamped file on external storage and kills the process after a 3000 ms pause. init must
 * run before any crash, because the collection and report steps read the context it stores.
 */
package com.sellalio.app.special007;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.sellalio.app.special007.http.request.CrashReportRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	Context context;
	private MyApplication app;

	private static CrashHandler INSTANCE = new CrashHandler();

	/**
	 * This is the handler that was installed before init. uncaughtException passes the crash to it
	 * only when handleException returns false, which happens only for a null throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Filled by collectDeviceInfo. Repeated crashes overwrite the same keys, and HashMap iteration
	 * order decides the order of the key=value lines in the log.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	private boolean handleException(Throwable ex) {

		if (ex == null) {
			return false;
		}
		System.err.println(ex.toString());
		
		// The thread is started before the slower collection and file steps, so it runs alongside
		// them.
		new CrashHandlerThread(this).start();

		collectDeviceInfo(context);
		writeCrashLog(ex);
		return true;

	}

	private String writeCrashLog(Throwable ex) {
		String fileName = null;
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// After the full trace, every cause in the chain is printed again on its own, from the
		// direct cause outward.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String errResult = writer.toString();
		sb.append(errResult);

		// Any failure while reporting is swallowed, so the file step below still runs.
		try {
			CrashReportRequest w = new CrashReportRequest(context);

			w.reportCrash(sb.toString());
		} catch (Exception e) {
		}

		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// The millisecond suffix keeps names distinct when two crashes fall within the same
			// formatted second.
			fileName = "crash-" + time + "-" + timestamp + ".log";
			// When external storage is not mounted, nothing is written but the name is still
			// returned. handleException ignores the return value either way.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/app_crash-xiaoqi/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			fileName = null;
		}

		return fileName;
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing version name is stored as the text "null".
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Build's static fields are read with a null receiver. A field whose value is null
				// throws on toString and is logged and skipped, like any other failure.
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : "
						+ field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler",
						"an error occured when collect crash info", e);
			}
		}
	}

	public void init(MyApplication app) {
		context = app.getApplicationContext();
		this.app = app;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Reached for every non-null throwable, and for a null one when no earlier handler
				// exists. The 3000 ms sleep delays the kill so work started in handleException can
				// run.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}

	}

}
