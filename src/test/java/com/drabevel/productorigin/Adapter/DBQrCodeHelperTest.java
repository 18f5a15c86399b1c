/*
 * Exercises every DBQrCodeHelper store call on one table, using the Robolectric application
 * context. setUp calls init and then empties the table, so each test starts from zero rows.
 */
package com.drabevel.productorigin.Adapter;

import static org.junit.Assert.assertEquals;

import com.drabevel.productorigin.Entity.Code;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBQrCodeHelperTest {

    @Before
    public void setUp() {
        DBQrCodeHelper.init(RuntimeEnvironment.getApplication());
        DBQrCodeHelper.deleteAll();
    }

    @Test
    public void theStoreCallsWorkOnOneTable() {
        DBQrCodeHelper.addCodeData(new Code(0, "3017620422003", "01 01 2026, 10:00", "barcode"));
        DBQrCodeHelper.addCodeData(new Code(0, "4006381333931", "02 01 2026, 11:00", "barcode"));
        List<Code> all = DBQrCodeHelper.getAllCodeData();
        assertEquals(2, all.size());
        // The ids come from the stored rows because both codes were added with id 0. The test
        // relies on getAllCodeData returning rows in insert order.
        int first = all.get(0).getId();
        int second = all.get(1).getId();

        Code stored = DBQrCodeHelper.getCodeData(first);
        assertEquals("3017620422003", stored.getCode());
        assertEquals("01 01 2026, 10:00", stored.getDate());
        assertEquals("barcode", stored.getMode());

        // The call returns 1, the number of rows changed, and it replaces code, date and mode of
        // the row with that id.
        assertEquals(1, DBQrCodeHelper.updateCodeData(new Code(first, "5000112637922", "03 01 2026, 12:00", "manual")));
        assertEquals("5000112637922", DBQrCodeHelper.getCodeData(first).getCode());
        assertEquals("manual", DBQrCodeHelper.getCodeData(first).getMode());

        // deleteItem needs both the id and the date to match.
        DBQrCodeHelper.deleteItem(new Code(first, null, "01 01 2026, 10:00", null));
        // Nothing is removed, because the update above replaced the date this delete gives.
        assertEquals(2, DBQrCodeHelper.getAllCodeData().size());
        DBQrCodeHelper.deleteItem(new Code(first, null, "03 01 2026, 12:00", null));
        assertEquals(second, DBQrCodeHelper.getAllCodeData().get(0).getId());
        assertEquals(1, DBQrCodeHelper.getAllCodeData().size());

        // The date matches nothing, yet the row goes, so deleteCodeData is expected to match on
        // the id alone, unlike deleteItem.
        DBQrCodeHelper.deleteCodeData(new Code(second, null, "another date", null));
        assertEquals(0, DBQrCodeHelper.getAllCodeData().size());

        DBQrCodeHelper.addCodeData(new Code(0, "3017620422003", "04 01 2026, 13:00", "barcode"));
        DBQrCodeHelper.deleteAll();
        assertEquals(0, DBQrCodeHelper.getAllCodeData().size());
    }
}
