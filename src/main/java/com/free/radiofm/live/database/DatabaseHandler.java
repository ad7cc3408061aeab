/*
 * Stores radio stations in one SQLite table and reads them back as StationModel lists for all,
 * favourite and recently played views. Every public operation takes one static lock, opens the
 * database and closes it before returning, so these calls run one at a time across threads and
 * instances. Rows are mapped to models by column position, which relies on the column order fixed
 * in onCreate and on the played-time column added by onUpgrade landing last. The favourite flag is
 * text where "1" means liked, and a played time of 0 means never played.
 */
package com.free.radiofm.live.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.free.radiofm.live.models.StationModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    public static final String DATABASE_NAME = "databaseManager";

    // Stations table name
    private static final String TABLE_RADIOS = "radios";

    // Stations table column names
    private static final String KEY_ID = "id";
    /**
     * Their order in onCreate fixes the cursor indexes the read methods use: id at 0, these
     * columns at 1 to 9.
     */
    private String KEY_CATEGORIE1 = "categorie1";
    private String KEY_CATEGORIE2 = "categorie2";
    private String KEY_CATEGORIE3 = "categorie3";
    private String KEY_ID_INTERNE = "id_interne";
    private String KEY_NOM = "nom";
    private String KEY_URL = "url";
    private String KEY_URL_IMAGE = "url_image";
    private String KEY_FAVOURITE = "favourite";
    private String KEY_LAST_RECENTLY = "recently_played";
    /**
     * Static, so it serialises access across all DatabaseHandler instances, not just within one.
     */
    private static Object lock = new Object();


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is assigned by SQLite and later read back through setId_channel; the played-time
        // column defaults to 0, meaning never played.
        String CREATE_RADIOS_TABLE = "CREATE TABLE " + TABLE_RADIOS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_CATEGORIE1 + " TEXT," +
                KEY_CATEGORIE2 + " TEXT," +
                KEY_CATEGORIE3 + " TEXT," +
                KEY_ID_INTERNE + " TEXT," +
                KEY_NOM + " TEXT," +
                KEY_URL + " TEXT," +
                KEY_URL_IMAGE + " TEXT," +
                KEY_FAVOURITE + " TEXT," +
                KEY_LAST_RECENTLY + " INTEGER DEFAULT 0 )";
        db.execSQL(CREATE_RADIOS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Add the recently played column introduced in version 2
        if (oldVersion < 2) {
            // ALTER TABLE appends the column at the end, so it sits at index 9 as in a fresh
            // table, and existing rows get 0, which marks them never played.
            db.execSQL( " ALTER TABLE " + TABLE_RADIOS
                    + " ADD COLUMN " + KEY_LAST_RECENTLY + "  INTEGER DEFAULT 0 " );
        }
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new station
    public void addChannel(StationModel stationModel) {
        synchronized(lock) {
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The id column is left out so SQLite assigns it, and the played time is left at
                // its default of 0.
                values.put(KEY_CATEGORIE1, stationModel.getCategorie1());
                values.put(KEY_CATEGORIE2, stationModel.getCategorie2());
                values.put(KEY_CATEGORIE3, stationModel.getCategorie3());
                values.put(KEY_ID_INTERNE, stationModel.getId_interne());
                values.put(KEY_NOM, stationModel.getNom());
                values.put(KEY_URL, stationModel.getUrl());
                values.put(KEY_URL_IMAGE, stationModel.getUrl_image());
                values.put(KEY_FAVOURITE, stationModel.getFavourite());
                // Inserting Row
                db.insert(TABLE_RADIOS, null, values);
            } finally {
                db.close(); // Closing database connection
            }
        }
    }

    // Getting all stations
    public List<Object> getAllChannels() {
        synchronized(lock) {
            List<Object> channelList = new ArrayList<>();
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_RADIOS;
            // Closed in finally, so every call releases its connection and the next call reopens
            // through SQLiteOpenHelper.
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        StationModel stationModel = new StationModel();
                        // Columns are read by position; the played time at index 9 is not read
                        // here, so models from this method carry no played time.
                        stationModel.setId_channel(cursor.getInt(0));
                        stationModel.setCategorie1(cursor.getString(1));
                        stationModel.setCategorie2(cursor.getString(2));
                        stationModel.setCategorie3(cursor.getString(3));
                        stationModel.setId_interne(cursor.getString(4));
                        stationModel.setNom(cursor.getString(5));
                        stationModel.setUrl(cursor.getString(6));
                        stationModel.setUrl_image(cursor.getString(7));
                        stationModel.setFavourite(cursor.getString(8));
                        // Adding station to list
                        channelList.add(stationModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } finally {
                db.close();
            }
            // return station list
            return channelList;
        }
    }

    // Get station status
    public String getStatusChannel(String id) {
        synchronized (lock) {
            SQLiteDatabase db = this.getReadableDatabase();
            String statusChannel = null;
            Cursor cursor = db.query(TABLE_RADIOS, new String[]{KEY_FAVOURITE},
                    KEY_ID + "=?",
                    new String[]{id}, null, null, null);
            if (cursor != null) {
                try {
                    // The id must exist: with no matching row the cursor has no current row and
                    // getString throws.
                    cursor.moveToFirst();
                    statusChannel = cursor.getString(0);
                } finally {
                    cursor.close();
                    db.close();
                }
            } else{
                cursor.close();
                db.close();
            }
            return statusChannel;
        }
    }

    // Get favourite stations
    public List<Object> getChannelFavourite() {
        synchronized (lock) {
            List<Object> channelList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            // A null column list selects every column, so the same positional mapping as
            // getAllChannels applies.
            Cursor cursor = db.query(TABLE_RADIOS, null,
                    KEY_FAVOURITE + "=?",
                    new String[]{"1"}, null, null, null, null);
            try {
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        StationModel stationModel = new StationModel();
                        stationModel.setId_channel(cursor.getInt(0));
                        stationModel.setCategorie1(cursor.getString(1));
                        stationModel.setCategorie2(cursor.getString(2));
                        stationModel.setCategorie3(cursor.getString(3));
                        stationModel.setId_interne(cursor.getString(4));
                        stationModel.setNom(cursor.getString(5));
                        stationModel.setUrl(cursor.getString(6));
                        stationModel.setUrl_image(cursor.getString(7));
                        stationModel.setFavourite(cursor.getString(8));
                        // Adding station to list
                        channelList.add(stationModel);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
                db.close();
            }
            return channelList;
        }
    }

    // Get recently played stations, newest first
    public List<Object> getChannelRecently() {
        synchronized (lock) {
            List<Object> channelList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Only rows with a played time above 0 come back, newest first: times 500 and 900
            // return as 900 then 500, and never-played rows are skipped.
            Cursor cursor = db.query(TABLE_RADIOS, null,
                    KEY_LAST_RECENTLY + ">?",
                    new String[]{"0"}, null, null, KEY_LAST_RECENTLY + " DESC", null);
            try {
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        StationModel stationModel = new StationModel();
                        stationModel.setId_channel(cursor.getInt(0));
                        stationModel.setCategorie1(cursor.getString(1));
                        stationModel.setCategorie2(cursor.getString(2));
                        stationModel.setCategorie3(cursor.getString(3));
                        stationModel.setId_interne(cursor.getString(4));
                        stationModel.setNom(cursor.getString(5));
                        stationModel.setUrl(cursor.getString(6));
                        stationModel.setUrl_image(cursor.getString(7));
                        stationModel.setFavourite(cursor.getString(8));
                        // Index 9 is the played-time column, present in both fresh and upgraded
                        // tables.
                        stationModel.setTimeRecently(cursor.getLong(9));
                        // Adding station to list
                        channelList.add(stationModel);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
                db.close();
            }
            return channelList;
        }
    }

    // Updating  station status
    public int updateFavourite(String statusFavourite, String idChannel) {
        synchronized(lock) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                // Storing "1" makes the station appear in getChannelFavourite and gives it the
                // green icon in the adapter.
                values.put(KEY_FAVOURITE, statusFavourite);
                // updating row
                return db.update(TABLE_RADIOS, values, KEY_ID + " = ?",
                        new String[]{idChannel});
            } finally {
                db.close(); // Closing database connection
            }
        }
    }
    // Updating station last played time
    public int updateRecentlyTime(long timeMilisecond, String idChannel) {
        synchronized (lock) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                // Any value above 0 puts the station into getChannelRecently; the value also
                // orders that list and is what the adapter formats as the played time.
                values.put(KEY_LAST_RECENTLY, timeMilisecond);
                // updating row
                return db.update(TABLE_RADIOS, values, KEY_ID + " = ?",
                        new String[]{idChannel});
            } finally {
                db.close(); // Closing database connection
            }
        }
    }

    // Whether any station is stored
    public boolean hasChannels() {
        synchronized (lock) {
            SQLiteDatabase db = this.getReadableDatabase();
            // count(*) always yields exactly one row, so moveToFirst succeeds even on an empty
            // table.
            String countQuery = "SELECT  count(*)  FROM " + TABLE_RADIOS;
            Cursor mcursor = db.rawQuery(countQuery, null);
            int icount = 0;
            try {
                mcursor.moveToFirst();
                icount = mcursor.getInt(0);
            } finally {
                mcursor.close();
                db.close();
            }
            if (icount > 0)
                return true;
            else
                return false;
        }
    }
}
