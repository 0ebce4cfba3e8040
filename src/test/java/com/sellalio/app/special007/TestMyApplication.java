package com.sellalio.app.special007;

import com.android.volley.RequestQueue;
import com.sellalio.app.special007.http.JsonResponseHandler;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's own application under the tests (robolectric.properties): after each test it cancels
 * what is left in the app's shared Volley queue, so no late reply of one test is delivered while
 * Robolectric sets up the next.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            RequestQueue queue = requestQueue();
            if (queue != null) {
                queue.cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's shared Volley queue (JsonResponseHandler's), or null before its first post. */
    static RequestQueue requestQueue() throws ReflectiveOperationException {
        Field field = JsonResponseHandler.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        return (RequestQueue) field.get(null);
    }
}
