/*
 * Shows the country of origin for a scanned barcode and records the scan. The country table is
 * read from the codes.json asset, and entries with a nonzero range are expanded into one entry per
 * prefix. The first three digits of scanContent are then matched against those entries to fill in
 * the country name and flag. The view also loads a web search for the code. Any failure in that
 * lookup is swallowed, leaving the fields unset, but the scan is always saved through
 * DBQrCodeHelper afterwards.
 */
package com.drabevel.productorigin.Fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevel.productorigin.Adapter.DBQrCodeHelper;
import com.drabevel.productorigin.Entity.Code;
import com.drabevel.productorigin.Entity.CountryCode;
import com.drabevel.productorigin.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeFragment extends Fragment {

    View view;
    TextView textViewContent2, textViewCooutryName, textViewtype;
    ImageView imageViewFlag;

    private FragmentTransaction ft;
    private Fragment fFragment;
    LinearLayout layout;
    LinearLayout linearFlag;
    WebView webView;
    String scanContent, scanFormat, countryPrefix = "";
    CountryCode countryCode;
    ArrayList<CountryCode> countryCodeArrayList;
    ArrayList<CountryCode> prefixCodeArrayList;


    /**
     * When the framework recreates the fragment it uses the empty constructor below, and
     * scanContent and scanFormat then stay null.
     */
    @SuppressLint("ValidFragment")
    public CountryCodeFragment(String scanContent, String scanFormat) {
        this.scanContent = scanContent;
        this.scanFormat = scanFormat;
    }

    public CountryCodeFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_country_code, container, false);

        textViewContent2 = (TextView) view.findViewById(R.id.textViewContent2);
        textViewCooutryName = (TextView) view.findViewById(R.id.textViewCooutryName);
        imageViewFlag = (ImageView) view.findViewById(R.id.imageViewFlag);
        textViewtype = (TextView) view.findViewById(R.id.textViewtype);
        linearFlag = (LinearLayout) view.findViewById(R.id.linearFlag);
        layout = (LinearLayout) view.findViewById(R.id.linearContent);
        webView = (WebView) view.findViewById(R.id.webView1);

        // This list must exist before loadJSONFromAsset runs, because that method appends to the
        // field and returns the same list.
        countryCodeArrayList = new ArrayList<>();
        prefixCodeArrayList = new ArrayList<>();
        countryCodeArrayList = loadJSONFromAsset();

        textViewContent2.setText(scanContent);
        textViewtype.setText(scanFormat);

        try {
            // The first three digits of the barcode identify the country; the field is cleared
            // because onCreateView runs again when the fragment comes back from the back stack.
            countryPrefix = "";
            // Character.digit returns -1 for a non-digit, so "4006381333931" gives "400", while a
            // letter yields "-1" and makes parseInt fail. Content shorter than three characters
            // throws, and the exception is caught below.
            for (int i=0; i<3;i++){
                char char_ = scanContent.charAt(i);
                int num = Character.digit(char_, 10);
                countryPrefix += num ;
            }

            // Leading zeros are dropped: a prefix of "050" becomes 50.
            int prefixInt = Integer.parseInt(countryPrefix);

            // Expand each entry with a range ("marge") into one entry per prefix
            for(CountryCode countryCode_ : countryCodeArrayList){

                // An entry with id 300 and marge 79 adds 300 itself plus copies 301 through 379,
                // 80 entries in all, each keeping the original name, flag and marge.
                if(countryCode_.getMarge() != 0) {
                    prefixCodeArrayList.add(countryCode_);
                    int id = countryCode_.getId();
                    int marge = countryCode_.getMarge();
                    for (int idd = 0; idd < marge;  idd++) {
                        id += 1;
                        CountryCode countryCode = new CountryCode(id, countryCode_.getContry_name(),countryCode_.getMarge(), countryCode_.getFlag()  , countryCode_.getLongitude() , countryCode_.getLatitude() );
                        prefixCodeArrayList.add(countryCode);
                    }
                }else{
                    prefixCodeArrayList.add(countryCode_);
                }
            }

            // The loop does not stop at the first match, so the last entry with this id wins. With
            // no match countryCode keeps its earlier value, null on first use, and the next line
            // throws into the empty catch.
            for(CountryCode countryCode_ : prefixCodeArrayList){
                if(countryCode_.getId() == prefixInt) {
                  countryCode = countryCode_;
                }
            }

            textViewCooutryName.setText(countryCode.getContry_name());
            // The flag name, read from the "fly" key, is resolved as a drawable by name. An
            // unknown name gives identifier 0, getDrawable throws, and the flag row is never made
            // visible.
            String uri = "drawable/"+ countryCode.getFlag();
            int imageResource = getResources().getIdentifier(uri, null, getContext().getPackageName());
            Drawable res = getResources().getDrawable(imageResource);
            imageViewFlag.setImageDrawable(res);
            linearFlag.setVisibility(View.VISIBLE);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Loads a web search for the scanned code with JavaScript turned on.
            webView.loadUrl(    "https://www.google.com/search?hl=fr&q="+scanContent+"" );


        } catch (Exception e) {}

        // This runs outside the try, so a row is stored even when the lookup failed. A row is also
        // stored each time the view is rebuilt, for example on returning from the back stack.
        Code code = new Code();
        code.setCode(scanContent);
        code.setMode("barcode");
        // The pattern gives day, month and four-digit year separated by spaces, then hour and
        // minute.
        String timeStamp = new SimpleDateFormat("dd MM yyyy, HH:mm").format(Calendar.getInstance().getTime());
        code.setDate(timeStamp);

        // DBQrCodeHelper.init must already have run, since open() uses the helper that init
        // creates.
        DBQrCodeHelper.addCodeData(code);

        return view;
    }


    /**
     * Reads the whole asset in one read sized by available(). It returns null if the file cannot
     * be read, and on a JSON error returns only the records parsed before it.
     */
    public ArrayList<CountryCode> loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("codes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("codes");


            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                CountryCode record = new CountryCode();
                // The id is stored as a string in the JSON and parsed to int, while marge is read
                // directly as an int.
                record.setId(Integer.parseInt(jo_inside.getString("id")));
                record.setContry_name(jo_inside.getString("contry_name"));
                record.setMarge(jo_inside.getInt("marge"));
                record.setFlag(jo_inside.getString("fly"));
                record.setLatitude(jo_inside.getString("latitude"));
                record.setLongitude(jo_inside.getString("longitude"));
                countryCodeArrayList.add(record);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return countryCodeArrayList;
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
