/*
 * Lets the user type a barcode by hand across three fields, moving focus forward as each field
 * fills. The search button joins the three trimmed texts. If the result parses as a long, it opens
 * CountryCodeFragment labelled EAN_13; otherwise it shows a toast.
 */
package com.drabevel.productorigin.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.drabevel.productorigin.R;

public class ErrorFragment extends Fragment {

    View view;
    AppCompatButton custom_dialog_search;
    EditText input_numCode1,input_numCode2,input_numCode3;
    private FragmentTransaction ft;
    private Fragment fFragment;
    String scanContent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_error, container, false);

        input_numCode1 = (EditText) view.findViewById(R.id.input_numCode1);
        input_numCode2 = (EditText) view.findViewById(R.id.input_numCode2);
        input_numCode3 = (EditText) view.findViewById(R.id.input_numCode3);
        custom_dialog_search = (AppCompatButton) view.findViewById(R.id.custom_dialog_search);

        input_numCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One character in the first field moves focus to the second; trim keeps spaces
                // from counting.
                if (input_numCode1.getText().toString().trim().length() >= 1) {
                    input_numCode1.clearFocus();
                    input_numCode2.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        input_numCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves on once the second field holds five or more non-space characters.
                if (input_numCode2.getText().toString().trim().length() >= 5) {
                    input_numCode2.clearFocus();
                    input_numCode3.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        custom_dialog_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example "4" + "00638" + "1333931" gives "4006381333931"; empty fields add
                // nothing.
                scanContent = input_numCode1.getText().toString().trim()+ input_numCode2.getText().toString().trim()+input_numCode3.getText().toString().trim();
                // No length check is made here. A two-digit entry passes and is handled by
                // CountryCodeFragment, which swallows the lookup failure.
                if(isInteger(scanContent)) {
                    ft = getFragmentManager().beginTransaction();
                    // The format is fixed to the EAN_13 label regardless of what was typed.
                    fFragment = new CountryCodeFragment(scanContent,"EAN_13");
                    ft.replace(R.id.container2, fFragment);
                    // Adding to the back stack lets Back return to this entry screen.
                    ft.addToBackStack(null);
                    ft.commit();

                }else{
                    Toast.makeText(getActivity(), "Try to enter a number", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }


    /**
     * True only when the whole string parses as a long: "-12" and "+5" pass, while "", "1.5" and
     * values past 19 digits fail.
     */
    public static boolean isInteger(String string) {
        try {
            Long.parseLong(string);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }


}
