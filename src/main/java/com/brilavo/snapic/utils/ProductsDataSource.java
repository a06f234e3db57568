/*
 * Reads and writes the "products" SQLite table through the database handle that open() stores in
 * the field. Every public method other than open() and close() uses that handle and closes the
 * database itself before returning, so open() has to be called again before each operation. Rows
 * come back as Product objects: cursorToProduct fills every column and cursorToGetProduct fills
 * only name and date. The time queries compare start and end times as HH:MM text produced by
 * SQLite's strftime.
 */
package com.brilavo.snapic.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brilavo.snapic.entities.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductsDataSource {

    // Base de datos
    private SQLiteDatabase database;
    protected Context context;

    private MySQLiteHelper dbHelper;
    /**
     * The column order matters: cursorToProduct reads by position 0 to 5, so reordering this array
     * would put values into the wrong fields.
     */
    private String[] allColumns = {
            "_id",
            "name",
            "sdate",
            "stime",
            "etime",
            "image"};

    /**
     * Only the helper is created here; no database is opened until open() is called.
     */
    public ProductsDataSource(Context context){
        this.context = context;
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Establecer una base de datos que puede ser usadapara las operaciones de actualizacion.
     */
    public void open() throws SQLException {
        // The writable handle stays in the field until the next operation closes it.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Guardar los datos del producto en la base de datos
     */
    public void createProduct(String pName, String pDate, String pSTime, String pETime) {
        ContentValues values = new ContentValues();
        values.put("name", pName);
        values.put("sdate", pDate);
        values.put("stime", pSTime);
        values.put("etime", pETime);

        // Android's insert returns the new row id, or -1 when the insert fails; the image column
        // is left empty.
        long insertId = database.insert("products", null, values);
        Cursor cursor = database.query("products",
                allColumns, "_id = "
                + insertId, null, null, null, null);
        cursor.moveToFirst();
        cursor.close();
        database.close();
    }

    /**
     * Actualizar Producto
     * @param _id id Producto
     * @param pName Nombre del producto
     */
    public int updateProduct(long _id, String pName, String pDate, String psTime, String peTime){

        ContentValues contentValues = new ContentValues();
        contentValues.put("name", pName);
        contentValues.put("sdate", pDate);
        contentValues.put("stime", psTime);
        contentValues.put("etime", peTime);

        // Returns the number of rows changed, which is 0 when no row has that id.
        int numRowsAffected = database.update("products", contentValues,
                "_id = "
                        + _id, null);

        database.close();
        return numRowsAffected;
    }

    public void deleteProduct(int pId) {
        // The row is removed by id, and the caller learns nothing of whether any row matched.
        database.delete("products", "_id"
                + " = " + pId, null);
        database.close();
    }

    /**
     * Listar Productos
     */
    public List<Product> getAllProducts() {
        List<Product> products = new ArrayList<>();
        // Sorted by _id descending, so rows with ids 1, 2 and 3 come back as 3, 2, 1.
        Cursor cursor = database.query("products",
                allColumns, null, null, null, null, "_id DESC");

        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Product prod = cursorToProduct(cursor);
            products.add(prod);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();
        return products;
    }

    /**
     * Seleccionar Producto
     */
    public List<Product> fetchProduct(int _id) {
        List<Product> products = new ArrayList<>();
        // Only name and sdate are selected, so each Product in the list carries just those two
        // values, and the list is empty when no row has that id.
        Cursor mCursor = database.rawQuery("SELECT name, sdate FROM products where _id = " + _id, null);

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            Product prod = cursorToGetProduct(mCursor);
            products.add(prod);
            mCursor.moveToNext();
        }
        mCursor.close();
        database.close();

        return products;
    }

    /**
     * Validar nombre
     *
     * @param name Nombre del producto
     */
    public boolean validateName(String name) {
        boolean exist;
        // Both sides are lowered, so "Cake", "cake" and "CAKE" all find "Cake". A null name is
        // sent as the text "null".
        Cursor mCursor = database.rawQuery("SELECT name FROM products where lower(name) = ?",
                new String[]{String.valueOf(name).toLowerCase()});
        // A single matching row is enough to report that the name exists.
        if (mCursor != null && mCursor.getCount() > 0) {
            exist = true;
        } else {
            exist = false;
        }
        mCursor.close();
        database.close();
        return exist;
    }

    /**
     * Validar data
     *
     */
    public boolean validateData(String name, String date, String stime, String etime) {
        boolean exist;
        // True only when another product (different name) on the same date has a range holding the
        // given start or the given end, or lying within the given range. Stored times are formatted
        // as HH:MM, but the arguments are compared as raw text, so pass zero-padded "HH:MM".
        // Example: stored 09:00-10:00, new 09:30-11:00 or 08:30-10:30 gives true.
        Cursor mCursor = database.rawQuery("SELECT name FROM products" +
                " where (sdate = ?) and ((strftime('%H:%M', time(" +
                "stime))<=? and strftime('%H:%M', time(" +
                "etime))>=?) or (strftime('%H:%M', time(" +
                "stime))<=? and strftime('%H:%M', time(" +
                "etime))>=?) or (strftime('%H:%M', time(" +
                "stime))>=? and strftime('%H:%M', time(" +
                "etime))<=?)) and name != ?",
                new String[]{String.valueOf(date), String.valueOf(stime), String.valueOf(stime),
                        String.valueOf(etime), String.valueOf(etime), String.valueOf(stime),
                        String.valueOf(etime), String.valueOf(name)});
        if (mCursor != null && mCursor.getCount() > 0) {
            exist = true;
        } else {
            exist = false;
        }
        mCursor.close();
        database.close();
        return exist;
    }

    /**
     * Validar Exist Folder
     *
     */
    public boolean validateExistFolder(String date, String time) {
        boolean exist;
        // Both the stored times and the argument go through time() and strftime, and both ends are
        // inclusive. For example, with a stored range of 09:00-10:00, a time of 10:00 matches and
        // 10:01 does not.
        Cursor mCursor = database.rawQuery("SELECT name FROM products" +
                " where sdate = ? and strftime('%H:%M', time(" +
                "stime)) <= strftime('%H:%M', time(?)) and strftime('%H:%M', time(" +
                "etime)) >= strftime('%H:%M', time(?))",
                new String[]{String.valueOf(date), String.valueOf(time), String.valueOf(time)});
        if (mCursor != null && mCursor.getCount() > 0) {
            exist = true;
        } else {
            exist = false;
        }
        mCursor.close();
        database.close();
        return exist;
    }

    /**
     * Nombre Folder
     */
    public String FolderName(String date, String time) {
        // This is the same query as validateExistFolder, but it returns the matching product's
        // name instead of a yes or no.
        Cursor mCursor = database.rawQuery("SELECT name FROM products" +
                " where sdate = ? and strftime('%H:%M', time(" +
                "stime)) <= strftime('%H:%M', time(?)) and strftime('%H:%M', time(" +
                "etime)) >= strftime('%H:%M', time(?))",
                new String[]{String.valueOf(date), String.valueOf(time), String.valueOf(time)});
        // When no row matches, moveToFirst finds nothing and getString throws, so
        // validateExistFolder must first return true for the same date and time. With overlapping
        // ranges, the query has no ORDER BY, so which matching row comes first is not defined.
        mCursor.moveToFirst();
        String name = mCursor.getString(0);
        mCursor.close();
        database.close();
        return name;
    }

    /**
     * Actualizar Imagen
     * @param name Nombre del producto
     * @param pImage Imagen del producto
     */
    public int updateImage(String name, byte[] pImage){

        ContentValues contentValues = new ContentValues();
        contentValues.put("image", pImage);

        // The image is written to every row whose name equals the given name, so the returned
        // count can be more than one.
        int numRowsAffected = database.update("products", contentValues,
                "name = ?", new String[]{String.valueOf(name)});

        database.close();
        return numRowsAffected;
    }

    private Product cursorToProduct(Cursor cursor) {
        // Maps a row from the allColumns query by position.
        Product prod = new Product(context);
        prod.setpId(cursor.getInt(0));
        prod.setpName(cursor.getString(1));
        prod.setpSDate(cursor.getString(2));
        prod.setpSTime(cursor.getString(3));
        prod.setpETime(cursor.getString(4));
        // getBlob gives null for a product whose image was never set, because createProduct does
        // not write the image column.
        prod.setpImage(cursor.getBlob(5));
        return prod;
    }

    private Product cursorToGetProduct(Cursor cursor) {
        // Positions 0 and 1 are the name and sdate of fetchProduct's two-column query. The id,
        // times and image keep their default values.
        Product prod = new Product(context);
        prod.setpName(cursor.getString(0));
        prod.setpSDate(cursor.getString(1));
        return prod;
    }
}
