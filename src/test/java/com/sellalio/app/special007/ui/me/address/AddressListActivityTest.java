/*
 * Tests the delivery-address screens under Robolectric against an in-process server whose Account
 * the tests read and change directly. Addresses are seeded through stored(), and each list screen
 * is built with list(), which waits for the expected row count because loading is asynchronous.
 * row() and tap() reach single rows, and tap() returns the screen the click started. The tests
 * cover adding an address with a place returned by the map picker, editing and deleting, returning
 * an address in select mode, and the form checks, including the refusal when signed out.
 */
package com.sellalio.app.special007.ui.me.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.request.AddAddressRequest;
import com.sellalio.app.special007.http.resp.AddressListResp.AddressItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.Address;

/** Delivery addresses: list, add (with a place from the map picker), edit, delete, pick one for an order; the forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /** An address stored on the server through the app's own request, as the add form sends it. */
    private static void stored(final Account account, String consignee, int isDefault) throws Exception {
        // The size is taken before sending so the wait below sees the new entry, even when the
        // same consignee is stored twice.
        final int before = account.addresses.size();
        // Only the consignee and the default flag (1 or 0) vary between calls; the phone, street
        // and coordinates are always these.
        new AddAddressRequest(AppTests.app(), null).addAddress(consignee, "13912345678", "青羊区骡马市街1号",
                isDefault, 30.6705, 104.066);
        // The request completes asynchronously, so this waits until the server's list has grown;
        // without the wait, list() could load before the address exists.
        AppTests.waitUntil(() -> account.addresses.size() > before);
    }

    /**
     * rows is the exact adapter count to wait for; a null intent opens the plain list, while the
     * select-mode test passes an intent with an extra.
     */
    private static AddressListActivity list(final int rows, Intent intent) throws Exception {
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        AppTests.waitUntil(() -> ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == rows);
        return list;
    }

    private static View row(Activity list, int i) {
        ListView view = (ListView) list.findViewById(R.id.listView);
        // A null convertView makes the adapter inflate a fresh row that is not attached to the
        // list, so it reflects the adapter's data at the moment of the call.
        return view.getAdapter().getView(i, null, view);
    }

    private static Intent tap(Activity list, int i) {
        ListView view = (ListView) list.findViewById(R.id.listView);
        // Position and id are both i. getNextStartedActivity consumes and returns the intent the
        // click launched, or null when the click started nothing, as in select mode.
        view.performItemClick(row(list, i), i, i);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void anAddressAddedWithAPlaceFromTheMapIsListed() throws Exception {
        Account account = AppTests.signIn(1);
        // The account starts with no addresses, so the list is awaited at zero rows before the add
        // button is pressed.
        final AddressListActivity list = list(0, null);
        list.findViewById(R.id.add).performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        final AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, toAdd).setup().get();
        AppTests.type(add, R.id.name, "孙八");
        AppTests.type(add, R.id.phone, "13912345678");
        add.findViewById(R.id.address).performClick();
        Intent toMap = shadowOf(add).getNextStartedActivity();
        // Answers the map request as the picker would: the point under "data" and the place text
        // under "address", the keys the picker test also reads back.
        shadowOf(add).receiveResult(toMap, Activity.RESULT_OK, new Intent()
                .putExtra("data", new LatLng(30.6579, 104.0805)).putExtra("address", "春熙路"));
        add.findViewById(R.id.save).performClick();
        // Saving goes through the server, so the test waits for the add screen to finish and only
        // then checks its result code.
        AppTests.waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        Address stored = account.addresses.get(0);
        assertEquals("孙八", stored.consignee);
        assertEquals("春熙路", stored.address);
        assertEquals(30.6579, stored.latitude, 1e-6);
        // isDefault ends up true although the test never touched a default control on the add
        // form.
        assertTrue(stored.isDefault);
        // The list reloads only when it is handed the add screen's result; passing toAdd lets the
        // shadow match the original request.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        // The row shows consignee, phone and address, each on its own line, and the icon is
        // visible only on the default address.
        assertEquals("孙八\n13912345678\n春熙路\n", AppTests.texts(row(list, 0)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void anAddressIsEditedThenDeletedAfterConfirming() throws Exception {
        final Account account = AppTests.signIn(1);
        stored(account, "周九", 1);
        stored(account, "吴十", 0);
        AddressListActivity list = list(2, null);
        // The second address was stored with isDefault 0, so its row hides the icon.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.icon).getVisibility());
        // Outside select mode, tapping a row opens the update screen with that row's address.
        Intent toEdit = tap(list, 1);
        assertEquals(AddressUpdateActivity.class.getName(), toEdit.getComponent().getClassName());

        final AddressUpdateActivity edit = Robolectric.buildActivity(AddressUpdateActivity.class, toEdit).setup().get();
        assertEquals("吴十", ((EditText) edit.findViewById(R.id.consignee_input)).getText().toString());
        AppTests.type(edit, R.id.consignee_input, "吴十一");
        edit.findViewById(R.id.default_check).performClick();
        edit.findViewById(R.id.sure).performClick();
        AppTests.waitUntil(edit::isFinishing);
        assertEquals("吴十一", account.addresses.get(1).consignee);
        assertTrue(account.addresses.get(1).isDefault);
        assertFalse(account.addresses.get(0).isDefault);

        // A new update screen is built from the same intent because the edit screen has already
        // finished.
        final AddressUpdateActivity delete = Robolectric.buildActivity(AddressUpdateActivity.class, toEdit).setup().get();
        delete.findViewById(R.id.address_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog without deleting; advance(0) runs the posted
        // tasks before the count is checked at 2.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTests.advance(0);
        assertEquals(2, account.addresses.size());
        delete.findViewById(R.id.address_delete).performClick();
        // Confirming deletes the tapped address, so only 周九, the first one stored, remains.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.waitUntil(delete::isFinishing);
        assertEquals(1, account.addresses.size());
        assertEquals("周九", account.addresses.get(0).consignee);
    }

    @Test
    public void inSelectModeATapHandsTheAddressToTheOrder() throws Exception {
        Account account = AppTests.signIn(1);
        stored(account, "郑一", 1);
        // The selectedAddress extra switches the list into select mode.
        AddressListActivity list = list(1, new Intent(AppTests.app(), AddressListActivity.class)
                .putExtra("selectedAddress", true));
        // In select mode the tap starts no screen: the list finishes and returns the tapped
        // address, serialized under "addressItem".
        tap(list, 0);
        assertTrue(list.isFinishing());
        AddressItem picked = (AddressItem) shadowOf(list).getResultIntent().getSerializableExtra("addressItem");
        assertEquals(account.addresses.get(0).addressId, picked.getAddressId());
        assertEquals("郑一", picked.getConsignee());
    }

    @Test
    public void theFormsRefuseMissingOrWrongInput() throws Exception {
        Account account = AppTests.signIn(1);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // With every field empty, the name check runs first and puts an error on the name field.
        add.findViewById(R.id.save).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.name)).getError());
        AppTests.type(add, R.id.name, "孙八");
        AppTests.type(add, R.id.phone, "1234");
        ((android.widget.TextView) add.findViewById(R.id.address)).setText("春熙路");
        add.findViewById(R.id.save).performClick();
        // A four-digit phone is refused with a toast, and the form stays open.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        AppTests.type(add, R.id.phone, "13912345678");
        add.findViewById(R.id.save).performClick();
        // With a valid phone, the address is still refused with a dialog even though its text is
        // set, because no place was picked on the map.
        assertEquals("请输入收货地址", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(add.isFinishing());
        assertTrue(account.addresses.isEmpty());

        stored(account, "周九", 1);
        AddressListActivity list = list(1, null);
        AddressUpdateActivity edit = Robolectric.buildActivity(AddressUpdateActivity.class, tap(list, 0)).setup().get();
        // A number starting with 2 is refused, and the stored phone keeps its old value.
        AppTests.type(edit, R.id.consignee_phone, "23912345678");
        edit.findViewById(R.id.sure).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", account.addresses.get(0).phone);

        // signed out: the list is refused
        AppTests.app().getSharedPreferences("special_Pref_Name", 0).edit().clear().commit();
        // The toast shadow is reset so the wait below only sees a toast raised by the new list.
        ShadowToast.reset();
        Robolectric.buildActivity(AddressListActivity.class).setup();
        // The refusal comes asynchronously after setup, so the test waits for any toast before
        // checking its text.
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
