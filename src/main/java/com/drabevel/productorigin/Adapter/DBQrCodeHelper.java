package com.drabevel.productorigin.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.drabevel.productorigin.Entity.Code;

import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the local history table; init must run before any other method, because open()
 * uses the helper it creates.
 */
public class DBQrCodeHelper {

    // Static vairables
    public static final String REC_TABLE = "tbl_qrcode";
    public static final String KEY_ID = BaseColumns._ID;
    public static final String KEY_CODE = "code";
    public static final String KEY_DATE = "date";
    public static final String KEY_MODE = "mode";

    private static final String[] ALL_TABLES = { REC_TABLE };
    /**
     * Single shared helper, set only by the first init call.
     */
    private static DataBaseHelper DBHelper = null;
    public static final String LOG_TAG = "DBQrCodeHelper";
    public static final String DATABASE_NAME = "DB_sqlite";
    public static final int DATABASE_VERSION = 1;
    /**
     * Column order _id, code, date, mode is what the index-based cursor reads below rely on.
     */
    private static final String USER_CREATE = "create table " + REC_TABLE + "("+
                                                KEY_ID +" integer primary key autoincrement, "
                                                + KEY_CODE +" text not null, "
                                                + KEY_DATE +" text not null, "
                                                + KEY_MODE +" text not null);";

    public static final boolean DEBUG = true;

    /**
     * Initialize the database helper once
     */
    public static void init(Context context) {
        // Later calls are ignored, so only the first context passed is kept.
        if (DBHelper == null) {
            Log.i(LOG_TAG, context.toString());
            DBHelper = new DataBaseHelper(context);
        }
    }

    /**
     * Database Helper class
     */
    private static class DataBaseHelper extends SQLiteOpenHelper {

        /**
         * Constructor
         */
        public DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * onCreate(SQLiteDataBase db) Called when no database exists in disk
         * and the helper class needs to create a new one.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i(LOG_TAG, "new create");
            try {
                db.execSQL(USER_CREATE);
            } catch (Exception ex) {
                Log.i(LOG_TAG, "Exception onCreate() exception");
            }
        }

        /**
         * onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) Called
         * when there is a database version mismatch meaning that the version of
         * the database on disk needs to be upgraded to the current version.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            Log.w(LOG_TAG, "Upgrading database from version" + oldVersion + "to"
                    + newVersion + "...");
            // Every table in ALL_TABLES is dropped and recreated, so stored codes are lost on a
            // version change.
            for (String tableName : ALL_TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + tableName);
            }
            onCreate(db);

        }
    } // Inner class ends

    /**
     * open() Open the database
     */
    private static synchronized SQLiteDatabase open() throws SQLException {

        return DBHelper.getWritableDatabase();
    }

    /**
     * Escape single quotes for a database query - sqlEscapeString(String
     * aString) Doubles every single quote("'")
     */
    private static String sqlEscapeString(String aString) {
        String aReturn = "";

        if (null != aString) {
            // The library wraps the text in quotes and doubles inner quotes; the substring strips
            // the outer pair, e.g. it's becomes 'it''s' and then it''s. Null gives an empty
            // string.
            aReturn = DatabaseUtils.sqlEscapeString(aString);
            // Remove the enclosing single quotes ...
            aReturn = aReturn.substring(1, aReturn.length() - 1);
        }

        return aReturn;
    }

    /**
     * un Escape single quotes for a database query -
     * unSqlEscapeString(String aString) Replaces 2 single quotes with only one
     */
    private static String sqlUnEscapeString(String aString) {
        String aReturn = "";

        if (null != aString) {

            // Reverse of sqlEscapeString: it''s becomes it's; null gives an empty string.
            aReturn = aString.replace("''", "'");
        }

        return aReturn;
    }

    /**
     * Add a new code to the Database
     */
    public static void addCodeData(Code code) {
        SQLiteDatabase db = open();

        // ContentValues are bound as parameters, so values are stored as given; appending "" stores
        // a null field as the text "null", which keeps the not null columns satisfied.
        ContentValues values = new ContentValues();
        values.put(KEY_MODE, code.getMode()+"" );
        values.put(KEY_CODE, code.getCode()+"" );
        values.put(KEY_DATE, code.getDate()+"" );
        db.insert(REC_TABLE, null, values);

        db.close();
    }

    /**
     * Get the details of the given code id
     */
    public static Code getCodeData( int id) {
        SQLiteDatabase db = open();

        Cursor cursor = db.query(REC_TABLE, new String[] { KEY_ID, KEY_CODE, KEY_DATE, KEY_MODE }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // With no matching id the cursor has no row, and the getString calls below throw.
        if (cursor != null)
            cursor.moveToFirst();

        // Indexes follow the projection: 0 id, 1 code, 2 date, 3 mode.
        try {
            Code code = new Code(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));

            return code; // returning code data
        } finally {
            cursor.close();
        }
    }

    /**
     * Get all the stored codes
     */
    public static List<Code> getAllCodeData() {
        List<Code> codeList = new ArrayList<Code>();

        // SELECT * depends on the column order from USER_CREATE for the indexes below.
        String selectQuery = "SELECT  * FROM " + REC_TABLE;
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table yields an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                Code code = new Code();
                code.setId(Integer.parseInt(cursor.getString(0)));
                code.setCode(cursor.getString(1));
                code.setDate(cursor.getString(2));
                code.setMode(cursor.getString(3));
                codeList.add(code);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return code list
        return codeList;
    }

    /**
     * Modify the details of the given code id
     */
    public static int updateCodeData(Code code) {
        SQLiteDatabase db = open();

        ContentValues values = new ContentValues();
        // Values are written as given, as addCodeData stores them.
        values.put(KEY_CODE, code.getCode());
        values.put(KEY_DATE, code.getDate());
        values.put(KEY_MODE, code.getMode());

        // updating row
        return db.update(REC_TABLE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(code.getId()) });
    }

    /**
     * Delete all codes
     */
    public static void deleteAll() {
        SQLiteDatabase db = open();
        db.execSQL("delete from tbl_qrcode");
        db.close();

    }

    /**
     * Delete the given code id with the given date
     */
    public static void deleteItem(Code code) {
        SQLiteDatabase db = open();
        // Removes the row only when both the id and the stored date text match.
        db.execSQL("delete from tbl_qrcode where _id = ? and date = ?",
                new Object[] { String.valueOf(code.getId()), String.valueOf(code.getDate()) });
        db.close();

    }

    /**
     * Delete the given code id
     */
    public static void deleteCodeData(Code code) {
        SQLiteDatabase db = open();
        // Removes by id alone, whatever the date.
        db.delete(REC_TABLE, KEY_ID + " = ?",
                new String[] { String.valueOf(code.getId()) });
        db.close();
    }


}
