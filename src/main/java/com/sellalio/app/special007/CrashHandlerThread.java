package com.sellalio.app.special007;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user about the crash while CrashHandler writes the log; it needs its own Looper
 * because the crashed thread cannot show a Toast.
 */
class CrashHandlerThread extends Thread {
	final CrashHandler handler;

	CrashHandlerThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
