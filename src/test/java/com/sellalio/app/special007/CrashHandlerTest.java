/*
 * Checks that a crash log for a signed-in user reaches the backend under that user's account and
 * is also written to a file. The test signs in, collects device info, then calls the private
 * writeCrashLog through reflection with a two-level exception. It idles the main looper until the
 * backend holds a report for that account. The report must contain both exceptions and the version
 * name. The returned file name must point to a file in the external storage crash folder that
 * holds the outer exception.
 */
package com.sellalio.app.special007;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import server.Account;

/**
 * Crash capture. The handler MyApplication installs ends the process after reporting; here its own
 * report-and-log step (writeCrashLog) runs alone, with the device info it collects first.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsReportedForASignedInUserAndWrittenToTheCrashLog() throws Exception {
        final Account account = AppTests.signIn(1);
        // Marks external storage as mounted for the file written below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The cause is included so the log must show the whole chain.
        Throwable crash = new IllegalStateException("购物车为空", new NullPointerException("cart"));

        CrashHandler handler = CrashHandler.getInstance();
        // Collected first so the log carries the device fields, such as the versionName checked
        // below.
        handler.collectDeviceInfo(AppTests.app());
        Method writeCrashLog = CrashHandler.class.getDeclaredMethod("writeCrashLog", Throwable.class);
        writeCrashLog.setAccessible(true);
        String fileName = (String) writeCrashLog.invoke(handler, crash);

        // One-element array so the lambda can hand the matching report out.
        final Map<String, String>[] report = new Map[1];
        AppTests.waitUntil(() -> {
            for (Map<String, String> r : AppTests.server().crashReports) {
                // Other reports may be present; only this account's report counts.
                if (account.accountID.equals(r.get("accountID"))) {
                    report[0] = r;
                }
            }
            return report[0] != null;
        });
        String log = report[0].get("exceptionLog");
        assertTrue(log, log.contains("java.lang.IllegalStateException: 购物车为空"));
        assertTrue(log, log.contains("java.lang.NullPointerException: cart"));
        assertTrue(log, log.contains("versionName=1.0"));

        assertNotNull(fileName);
        // The returned name is relative to the crash folder on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "app_crash-xiaoqi/" + fileName);
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("java.lang.IllegalStateException: 购物车为空"));
    }
}
