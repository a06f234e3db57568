package com.brilavo.snapic.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Abre la base de datos de productos y crea la tabla que usa ProductsDataSource.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "snapic.db";
    private static final int DATABASE_VERSION = 1;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns in the order of ProductsDataSource.allColumns.
        db.execSQL("create table products ("
                + "_id integer primary key autoincrement, "
                + "name text, "
                + "sdate text, "
                + "stime text, "
                + "etime text, "
                + "image blob)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }
}
