package com.sellalio.app.special007.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellalio.app.special007.http.request.CheckVersionRequest;
import com.sellalio.app.special007.http.resp.CheckVersionResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The app's own version request against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionRequestTest {

    private final CheckVersionResp[] reply = new CheckVersionResp[1];

    private int checkVersion() throws InterruptedException {
        reply[0] = null;
        new CheckVersionRequest(RuntimeEnvironment.getApplication(), new ResultCallback<CheckVersionResp>() {
            @Override
            public void onSuccess(CheckVersionResp t) {
                reply[0] = t;
            }

            @Override
            public void onFailure(int errorId, String msg) {
                throw new AssertionError(errorId + " " + msg);
            }
        }).checkVersion();
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0].getResult();
    }

    @Test
    public void serverVersionDecidesTheResult() throws Exception {
        BackendServer server = BackendServer.start();
        assertEquals(2, checkVersion());
        server.setVersion("1.1");
        try {
            assertEquals(1, checkVersion());
        } finally {
            server.setVersion("1.0");
        }
    }
}
