/*
 * Checks that a touch cuts the splash screen's wait short and opens MainActivity, and that
 * isOnline follows the state of the active network. The first test uses real time and thread
 * sleeps, because MainActivity is started from the splash's own thread rather than from the main
 * looper.
 */
package com.drabevel.productorigin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplachScreanActivityTest {

    @Test
    public void aTouchOpensMainActivityBeforeTheTwoSecondsAndFinishesTheSplash() throws Exception {
        // setup() runs the full lifecycle, so the splash has begun its wait when the touch
        // arrives.
        SplachScreanActivity splash = Robolectric.buildActivity(SplachScreanActivity.class).setup().get();
        // start is taken before the sleep, so the 1500 ms bound below counts from launch and stays
        // inside the two seconds.
        long start = System.currentTimeMillis();
        Thread.sleep(300); // the splash thread is waiting by then
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        Intent next = null;
        // The intent comes from another thread, so the test polls every 20 ms instead of reading
        // it once.
        while (next == null && System.currentTimeMillis() - start < 1500) {
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("MainActivity opened before the two seconds ran out", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The pause gives the splash time to finish itself after starting MainActivity.
        Thread.sleep(100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void isOnlineOnlyWithAConnectedNetwork() {
        // create() is enough to get a context for the connectivity service, without starting the
        // splash wait.
        SplachScreanActivity splash = Robolectric.buildActivity(SplachScreanActivity.class).create().get();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(splash.isOnline());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(splash.isOnline());

        // With no active network at all, isOnline is false rather than failing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(splash.isOnline());
    }
}
