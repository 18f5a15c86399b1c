/*
 * Lists every stored scan and deletes one after confirmation. The database helper is initialised
 * in onCreate, and the list is loaded in onCreateView. Tapping a row saves its position and opens
 * a yes/no dialog. On yes, that row's code is deleted by id and the list is rebuilt from the
 * database with a new adapter.
 */
package com.drabevel.productorigin.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabevel.productorigin.Adapter.CodeAdapter;
import com.drabevel.productorigin.Adapter.DBQrCodeHelper;
import com.drabevel.productorigin.Entity.Code;
import com.drabevel.productorigin.R;

import java.util.ArrayList;
import java.util.List;

public class HistoricFragment extends Fragment {

    ListView listview;
    View view;
    /**
     * Kept as a field so the dialog callback, which runs later, can find the tapped row.
     */
    public int clickedPosition;
    List<Code>  data = new ArrayList<Code>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before onCreateView, which reads the database; init only creates the helper
        // once.
        DBQrCodeHelper.init(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_historic, container, false);

        listview = (ListView) view.findViewById(R.id.listview);
        data = DBQrCodeHelper.getAllCodeData();
        // The cast holds because getAllCodeData builds an ArrayList.
        CodeAdapter adapter = new CodeAdapter(getContext(), (ArrayList<Code>) data);

        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                clickedPosition = position;

                new AlertDialog.Builder(getContext())
                        .setTitle("Delete item")
                        .setMessage("Are you sure you want to delete ?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The item is read from the list's current adapter, so the
                                // position must still match the displayed data.
                                Code code = (Code) listview.getItemAtPosition(clickedPosition);
                                // If the delete or the reload throws, the empty catch leaves data
                                // null while the old adapter stays on screen.
                                data = null;
                                try {
                                    DBQrCodeHelper.deleteCodeData(code);
                                    data = DBQrCodeHelper.getAllCodeData();
                                    // A new adapter replaces the old one rather than updating the
                                    // existing list.
                                    CodeAdapter adapter = new CodeAdapter(getContext(), (ArrayList<Code>) data);
                                    listview.setAdapter(adapter);


                                }catch(Exception e){}
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();

            }
        });

        return view;
    }

}
