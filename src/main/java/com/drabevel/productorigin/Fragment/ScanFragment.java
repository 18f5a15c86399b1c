/*
 * Starts the barcode scanner as soon as the fragment is created and routes the result. The library
 * delivers the scan to onActivityResult. An EAN_13 code opens CountryCodeFragment, while any other
 * format or a cancelled scan opens ErrorFragment for manual entry. Each choice replaces container2
 * and is added to the back stack.
 */
package com.drabevel.productorigin.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabevel.productorigin.Activities.AnyOrientationCaptureActivity;
import com.drabevel.productorigin.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScanFragment extends Fragment {

    View view;
    private FragmentTransaction ft;
    private Fragment fFragment;
    String scanContent, scanFormat;
    IntentIntegrator integrator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding the integrator to this support fragment sends the scan result to this fragment's
        // onActivityResult.
        integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt("Place a barcode in the viewfinder rectangle to scan it...");
        // Uses the plain subclass as the capture screen, with orientation left unlocked on the
        // next line.
        integrator.setCaptureActivity(AnyOrientationCaptureActivity.class);
        integrator.setOrientationLocked(false);
        integrator.setCameraId(0);
        integrator.setBarcodeImageEnabled(true);
        // Launched from onCreate, so every creation of this fragment, including a recreation,
        // starts a new scan.
        integrator.initiateScan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_scan, container, false);

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        IntentResult result = IntentIntegrator
                .parseActivityResult(requestCode, resultCode, intent);
        // Contents are null when the user leaves the scanner without a result.
        scanContent = result.getContents();
        scanFormat = result.getFormatName();
        if (scanContent != null) {
            // Only the library's EAN_13 format name goes to the country lookup; other formats fall
            // through to manual entry.
            if(scanFormat.equals("EAN_13")){
                ft = getFragmentManager().beginTransaction();
                fFragment = new CountryCodeFragment(scanContent,scanFormat);
                ft.replace(R.id.container2, fFragment);
                ft.addToBackStack(null);
                ft.commit();
            }else{
                ft = getFragmentManager().beginTransaction();
                fFragment = new ErrorFragment();
                ft.replace(R.id.container2, fFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        } else {
                // A cancelled scan also leads to manual entry.
                ft = getFragmentManager().beginTransaction();
                fFragment = new ErrorFragment();
                ft.replace(R.id.container2, fFragment);
                ft.addToBackStack(null);
                ft.commit();
        }
    }


}
