package com.sellalio.app.special007;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sellalio.app.special007.util.ShareUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import server.Account;
import server.BackendServer;

/** Shared set-up of the tests: the backend replacement, a signed-in user, a location fix, waiting for replies. */
public final class AppTests {

    public interface Condition {
        boolean holds() throws Exception;
    }

    private static final AtomicInteger phones = new AtomicInteger(1000);

    private AppTests() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Idles the main looper (where Volley delivers replies) until the condition holds; fails after about 10 s. */
    public static void waitUntil(Condition condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.holds());
    }

    /**
     * Idles the main looper until every request of the app's shared Volley queue has had its reply
     * delivered. Cancelled ones (an earlier test's, cancelled after it) are not waited for.
     */
    public static void waitForReplies() throws Exception {
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        waitUntil(() -> {
            RequestQueue queue = TestMyApplication.requestQueue();
            Set<?> inFlight = queue == null ? Collections.emptySet() : (Set<?>) current.get(queue);
            synchronized (inFlight) {
                return inFlight.stream().allMatch(request -> ((Request<?>) request).isCanceled());
            }
        });
    }

    /** Lets the main looper's clock run, for timers (splash, countdowns). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A new phone number no other test uses. */
    public static String newPhone() {
        return "1380000" + phones.incrementAndGet();
    }

    /** A new account on the server, stored as signed in the way SignInActivity stores it. */
    public static Account signIn(int userType) {
        Account account = server().addAccount(newPhone(), "123456", "测试用户", userType);
        Context c = app();
        ShareUtils.putBoolean(c, "key_is_User_login", true);
        ShareUtils.putString(c, "key_User_id", account.accountID);
        ShareUtils.putString(c, "key_User_r_Pwd", account.token());
        ShareUtils.putString(c, "key_User_Name", account.phoneNumber);
        ShareUtils.putString(c, "key_User_Pwd", account.password);
        ShareUtils.putInt(c, "key_per_accountType", account.userType);
        ShareUtils.putString(c, "key_User_Phone", account.phoneNumber);
        return account;
    }

    /** The device's GPS fix, as the location hardware would set it. */
    public static void setDeviceLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Types the text into the screen's field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the screen's view and lets what it posts run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        advance(100);
    }

    /** Picks the item of the dialog's list. */
    public static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        advance(100);
    }

    /** The texts shown under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Whether the view shows a loaded picture whose centre has the colour (0xRRGGBB, give or take 8 a channel). */
    public static boolean shows(ImageView view, int rgb) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xff) - (rgb >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    /**
     * A shop order of the owner (one bottle of r101) brought to the state: 1 unpaid, 4 paid,
     * 7 grabbed by a new courier, 8 picked up at the shop, 9 delivered.
     */
    public static server.Order order(Account owner, int state) {
        BackendServer s = server();
        server.Order o = s.placeOrder(owner, "r101", 1);
        assertTrue(state < 4 || s.payOrder(o.orderID));
        assertTrue(state < 7 || s.grabOrder(o.orderID, s.addAccount(newPhone(), "123456", "王小七", 3)));
        assertTrue(state < 8 || s.shopPickup(o.orderID, o.getGoodsCode));
        assertTrue(state < 9 || s.takeOver(o.orderID, o.takeOverCode));
        return o;
    }
}
