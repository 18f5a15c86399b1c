/*
 * Drives MainActivity under Robolectric through its scanner, manual-entry, country and history
 * screens, and checks which fragment container2 holds after each step. setUp clears the static
 * store field and the saved scans, so each test starts with an empty history and a store that
 * MainActivity set up itself. Steps run in a fixed order: a step that changes fragments is
 * followed by shown(), which runs the pending main-looper work before reading container2.
 * scanResult() then takes the scan intent that the shown ScanFragment started and feeds a result
 * back to it.
 */
package com.drabevel.productorigin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevel.productorigin.Adapter.DBQrCodeHelper;
import com.drabevel.productorigin.Entity.Code;
import com.drabevel.productorigin.Fragment.CountryCodeFragment;
import com.drabevel.productorigin.Fragment.ErrorFragment;
import com.drabevel.productorigin.Fragment.HistoricFragment;
import com.drabevel.productorigin.Fragment.ScanFragment;
import com.drabevel.productorigin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The store keeps the first context it is given: forget it, so that MainActivity must set it up.
        Field helper = DBQrCodeHelper.class.getDeclaredField("DBHelper");
        // set(null, null) only works because the field is static, so there is no instance to pass;
        // setAccessible lets the test write it whatever its access modifier.
        helper.setAccessible(true);
        helper.set(null, null);
        // setup() runs create, start and resume, so onCreate has already called init and added the
        // first ScanFragment.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs after the activity is built because the store exists only once onCreate has
        // called init; it removes scans left by earlier tests.
        DBQrCodeHelper.deleteAll();
    }

    private Fragment shown() {
        // Fragment commits are queued on the main looper, so idling it makes findFragmentById see
        // the fragment the last step asked for.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container2);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the scan that the shown ScanFragment asked for its result, as the capture activity does. */
    private Fragment scanResult(int resultCode, String contents, String format) {
        // getNextStartedActivity pops the oldest unread started intent. Call this only after the
        // ScanFragment it answers has been shown, or it returns an earlier scan or null.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // A null contents gives a result with no data, the way a cancelled scan arrives.
        Intent data = contents == null ? null
                : new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", format);
        // The result is delivered to the activity as if the capture activity had just finished.
        shadowOf(activity).receiveResult(scan, resultCode, data);
        return shown();
    }

    @Test
    public void theScannerShowsAtFirstStartAndHistoryOpensTheHistory() {
        assertTrue(shown() instanceof ScanFragment);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The default is true, so a missing extra also fails the check.
        assertFalse(scan.getBooleanExtra("SCAN_ORIENTATION_LOCKED", true));
        assertEquals("Place a barcode in the viewfinder rectangle to scan it...", scan.getStringExtra("PROMPT_MESSAGE"));

        activity.findViewById(R.id.buttonHistory).performClick();
        assertTrue(shown() instanceof HistoricFragment);
    }

    @Test
    public void anEan13ScanOpensItsCountryAndAnyOtherResultOpensManualEntry() {
        // An OK result in EAN_13 format opens CountryCodeFragment, which shows the content and the
        // format as sent.
        assertTrue(scanResult(Activity.RESULT_OK, "3017620422003", "EAN_13") instanceof CountryCodeFragment);
        assertEquals("3017620422003", text(R.id.textViewContent2));
        assertEquals("EAN_13", text(R.id.textViewtype));

        activity.findViewById(R.id.buttonScan).performClick();
        // shown() lets the new ScanFragment start its scan, so the next scanResult reads that
        // intent and not a stale one.
        shown();
        // A QR_CODE result still goes to manual entry, even though its result code is OK.
        assertTrue(scanResult(Activity.RESULT_OK, "https://example.org", "QR_CODE") instanceof ErrorFragment);

        activity.findViewById(R.id.buttonScan).performClick();
        shown();
        assertTrue(scanResult(Activity.RESULT_CANCELED, null, null) instanceof ErrorFragment);
    }

    @Test
    public void manualEntryJoinsTheFieldsAndRefusesWhatIsNoNumber() {
        // A cancelled scan opens ErrorFragment, whose three fields and search button are used
        // below.
        scanResult(Activity.RESULT_CANCELED, null, null);
        EditText first = activity.findViewById(R.id.input_numCode1);
        EditText second = activity.findViewById(R.id.input_numCode2);
        EditText third = activity.findViewById(R.id.input_numCode3);

        // With all fields empty, search shows a toast and ErrorFragment stays in place.
        activity.findViewById(R.id.custom_dialog_search).performClick();
        assertEquals("Try to enter a number", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ErrorFragment);

        // Each filled field moves focus to the next one. The shown content proves that the
        // trailing space typed into the third field is dropped: 3 + 01762 + 0422003 gives the 13
        // digits 3017620422003.
        first.setText("3");
        assertTrue(second.hasFocus());
        second.setText("01762");
        assertTrue(third.hasFocus());
        third.setText("0422003 ");
        activity.findViewById(R.id.custom_dialog_search).performClick();
        assertTrue(shown() instanceof CountryCodeFragment);
        assertEquals("3017620422003", text(R.id.textViewContent2));
        assertEquals("EAN_13", text(R.id.textViewtype));
    }

    @Test
    public void theHistoryListsTheScansAndYesDeletesTheTappedOne() {
        // Both rows are added with id 0. The tests read real ids back through getAllCodeData, so
        // these zeros are not the stored ids.
        DBQrCodeHelper.addCodeData(new Code(0, "3017620422003", "01 01 2026, 10:00", "barcode"));
        DBQrCodeHelper.addCodeData(new Code(0, "4006381333931", "02 01 2026, 11:00", "barcode"));
        activity.findViewById(R.id.buttonHistory).performClick();
        shown();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the first code added, which makes it the one that the tap below deletes.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("3017620422003", ((TextView) row.findViewById(R.id.txt_code)).getText().toString());
        assertEquals("01 01 2026, 10:00", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());

        list.performItemClick(row, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete item", shadowOf(dialog).getTitle().toString());
        // The positive button of the "Delete item" dialog deletes the tapped row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown();

        // The same ListView instance now shows one entry, and only the second code is left in the
        // store.
        assertEquals(1, list.getAdapter().getCount());
        List<Code> left = DBQrCodeHelper.getAllCodeData();
        assertEquals(1, left.size());
        assertEquals("4006381333931", left.get(0).getCode());
    }
}
