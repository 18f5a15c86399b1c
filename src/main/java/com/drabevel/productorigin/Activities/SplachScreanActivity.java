/*
 * Shows the splash layout, then opens MainActivity and finishes itself after a wait of up to two
 * seconds. A background thread waits on its own monitor, and onTouchEvent calls notifyAll on that
 * same thread object. A finger press therefore ends the wait early, and the same start-and-finish
 * steps then run. isOnline is a separate connectivity check.
 */
package com.drabevel.productorigin.Activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.drabevel.productorigin.R;

public class SplachScreanActivity extends AppCompatActivity{

    /**
     * Used both as the worker and as the lock: run() waits on this object and onTouchEvent
     * notifies it.
     */
    private Thread mSplashThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splach_screan);

        // Chronométrage du splashscreen

        mSplashThread = new Thread() {

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void run() {
                try {
                    // Inside the anonymous Thread, this is the thread object stored in
                    // mSplashThread, so the notifyAll in onTouchEvent wakes this wait.
                    synchronized(this){
                        // Je Temporise pendant x secondes
                        wait(2000);
                    }
                }
                catch(InterruptedException ex){
                }
                // Mon start l'application
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // Runs on the background thread after the wait ends by timeout, by notify or by
                // interrupt; an interrupt is ignored and the app still starts.
                startActivity(intent);
                finish();
            }
        };

        mSplashThread.start();
    }


    /**
     * Returns false when there is no active network, and true only while the active one is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            // notifyAll needs the caller to hold the monitor of the object it notifies; without
            // this block it throws IllegalMonitorStateException.
            synchronized(mSplashThread){
                mSplashThread.notifyAll();
            }
        }
        // Every touch event is reported as handled, but only ACTION_DOWN shortens the splash.
        return true;
    }
}
