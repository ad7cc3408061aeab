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

    // Contacts table name
    private static final String TABLE_CONTACTS = "radios";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private String KEY_CATEGORIE1 = "categorie1";
    private String KEY_CATEGORIE2 = "categorie2";
    private String KEY_CATEGORIE3 = "categorie3";
    private String KEY_ID_INTERNE = "id_interne";
    private String KEY_NOM = "nom";
    private String KEY_URL = "url";
    private String KEY_URL_IMAGE = "url_image";
    private String KEY_FAVOURITE = "favourite";
    private String KEY_LAST_RECENTLY = "recently_played";
    private static Object lock = new Object();


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" +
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
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Add the recently played column introduced in version 2
        if (oldVersion < 2) {
            db.execSQL( " ALTER TABLE " + TABLE_CONTACTS
                    + " ADD COLUMN " + KEY_LAST_RECENTLY + "  INTEGER DEFAULT 0 " );
        }
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new contact
    public void addChannel(StationModel StationModel) {
        synchronized(lock) {
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(KEY_CATEGORIE1, StationModel.getCategorie1());
                values.put(KEY_CATEGORIE2, StationModel.getCategorie2());
                values.put(KEY_CATEGORIE3, StationModel.getCategorie3());
                values.put(KEY_ID_INTERNE, StationModel.getId_interne());
                values.put(KEY_NOM, StationModel.getNom());
                values.put(KEY_URL, StationModel.getUrl());
                values.put(KEY_URL_IMAGE, StationModel.getUrl_image());
                values.put(KEY_FAVOURITE, StationModel.getFavourite());
                // Inserting Row
                db.insert(TABLE_CONTACTS, null, values);
            } finally {
                db.close(); // Closing database connection
            }
        }
    }

    // Getting All Contacts
    public List<Object> getAllContacts() {
        synchronized(lock) {
            List<Object> contactList = new ArrayList<>();
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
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
                        // Adding contact to list
                        contactList.add(stationModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } finally {
                db.close();
            }
            // return contact list
            return contactList;
        }
    }

    // Get station status
    public String getStatusChannel(String id) {
        synchronized (lock) {
            SQLiteDatabase db = this.getReadableDatabase();
            String statusChannel = null;
            Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_FAVOURITE},
                    KEY_ID + "=?",
                    new String[]{id}, null, null, null);
            if (cursor != null) {
                try {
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
            List<Object> contactList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_CONTACTS, null,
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
                        // Adding contact to list
                        contactList.add(stationModel);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
                db.close();
            }
            return contactList;
        }
    }

    // Get recently played stations, newest first
    public List<Object> getChannelRecently() {
        synchronized (lock) {
            List<Object> contactList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_CONTACTS, null,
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
                        stationModel.setTimeRecently(cursor.getLong(9));
                        // Adding contact to list
                        contactList.add(stationModel);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
                db.close();
            }
            return contactList;
        }
    }

    // Updating  station status
    public int updateFavourite(String statusFavourite, String idInterne) {
        synchronized(lock) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_FAVOURITE, statusFavourite);
                // updating row
                return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                        new String[]{idInterne});
            } finally {
                db.close(); // Closing database connection
            }
        }
    }
    // Updating station last played time
    public int updateRecentlyTime(long timeMilisecond, String idInterne) {
        synchronized (lock) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_LAST_RECENTLY, timeMilisecond);
                // updating row
                return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                        new String[]{idInterne});
            } finally {
                db.close(); // Closing database connection
            }
        }
    }

    // Getting contacts Count
    public boolean getChannelsCount() {
        synchronized (lock) {
            SQLiteDatabase db = this.getReadableDatabase();
            String countQuery = "SELECT  count(*)  FROM " + TABLE_CONTACTS;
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
