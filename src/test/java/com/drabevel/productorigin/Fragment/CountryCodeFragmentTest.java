/*
 * Checks how CountryCodeFragment maps the first three digits of a code to a country in codes.json,
 * shows its flag and a web search, and saves the scan. show() puts a fragment into container2 of a
 * real MainActivity and idles the looper, then reads the flag row; a hidden linearFlag row means
 * no country matched. setUp empties the history, because every shown code is saved.
 */
package com.drabevel.productorigin.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevel.productorigin.Activities.MainActivity;
import com.drabevel.productorigin.Adapter.DBQrCodeHelper;
import com.drabevel.productorigin.Entity.Code;
import com.drabevel.productorigin.Entity.CountryCode;
import com.drabevel.productorigin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // onCreate sets up the store, so deleteAll can only run after the activity is built.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DBQrCodeHelper.deleteAll();
    }

    /** Shows the code in container2 as ScanFragment does, and returns the country name shown, or null. */
    private String show(String code) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container2, new CountryCodeFragment(code, "EAN_13"))
                .commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The visibility of linearFlag is the only sign read here of whether the prefix named a
        // country.
        if (activity.findViewById(R.id.linearFlag).getVisibility() != View.VISIBLE) {
            return null;
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.imageViewFlag)).getDrawable());
        return ((TextView) activity.findViewById(R.id.textViewCooutryName)).getText().toString();
    }

    @Test
    public void aCodeShowsItsCountryFlagAndSearchAndIsSaved() {
        // Prefix 301 gives France, and the web view searches for the full code with hl=fr.
        assertEquals("France", show("3017620422003"));
        WebView webView = activity.findViewById(R.id.webView1);
        assertEquals("https://www.google.com/search?hl=fr&q=3017620422003", shadowOf(webView).getLastLoadedUrl());

        List<Code> saved = DBQrCodeHelper.getAllCodeData();
        assertEquals(1, saved.size());
        assertEquals("3017620422003", saved.get(0).getCode());
        // The mode is saved as "barcode" even though the fragment was given the format EAN_13.
        assertEquals("barcode", saved.get(0).getMode());
    }

    @Test
    public void aPrefixThatNamesNoCountryShowsNoFlagAndIsStillSaved() {
        // The code is saved even when prefix 200 matches no entry.
        assertNull(show("2001234567890"));
        assertEquals("2001234567890", DBQrCodeHelper.getAllCodeData().get(0).getCode());
    }

    @Test
    public void rangesCoverTheirFirstAndLastPrefixesOnly() {
        // 379 is expected to be France's last prefix and 380 Bulgaria's first. 490 falls in
        // Japan's range, 001 in the United States range, and 020 in no range at all.
        assertEquals("France", show("3790000000000"));
        assertEquals("Bulgaria", show("3800000000000"));
        assertEquals("Japan", show("4900000000000"));
        assertEquals("United States", show("0012345678905"));
        assertNull(show("0200000000000"));
    }

    @Test
    public void everyCountryOfCodesJsonHasItsFlag() {
        CountryCodeFragment fragment = new CountryCodeFragment("3017620422003", "EAN_13");
        // commitNow attaches the fragment synchronously with no container, so it has a context for
        // reading the asset before loadJSONFromAsset runs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        List<CountryCode> codes = fragment.loadJSONFromAsset();
        assertNotEquals(0, codes.size());
        for (CountryCode code : codes) {
            // getIdentifier returns 0 when no drawable has that name; the flag name is the failure
            // message.
            assertNotEquals(code.getFlag(), 0, activity.getResources()
                    .getIdentifier("drawable/" + code.getFlag(), null, activity.getPackageName()));
        }
    }
}
