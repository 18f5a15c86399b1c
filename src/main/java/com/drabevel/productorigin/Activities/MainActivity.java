package com.drabevel.productorigin.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drabevel.productorigin.Adapter.DBQrCodeHelper;
import com.drabevel.productorigin.Fragment.HistoricFragment;
import com.drabevel.productorigin.Fragment.ScanFragment;
import com.drabevel.productorigin.R;

/**
 * The main screen: every fragment is shown in container2. It opens the scanner at first start,
 * and its two buttons open the scanner again and the history.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // CountryCodeFragment saves every scan, so the history store is set up before any fragment.
        DBQrCodeHelper.init(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container2, new ScanFragment())
                    .commit();
        }

        findViewById(R.id.buttonScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new ScanFragment());
            }
        });

        findViewById(R.id.buttonHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new HistoricFragment());
            }
        });
    }

    private void show(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container2, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
