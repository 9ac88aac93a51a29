/*
 * Keeps the app's records in a local SQLite file with six tables, each keyed by an
 * autoincrementing integer ID and storing every other field as TEXT. Each table has its own
 * insert, get and delete-by-ID methods and a method that clears all its rows, and Buyer also has
 * an update. Insert methods close the connection after writing. Get methods leave it open so the
 * returned Cursor stays readable, and the caller closes that Cursor. Delete and update methods
 * match rows by an ID passed as a string and return the row count SQLite reports.
 */
package com.learn.twodmanageroffline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name inside the app's database directory; changing it makes the helper open a new,
     * empty database.
     */
    final static String DATABASE_NAME = "Twod.db";

    public DatabaseHelper(Context context) {
        // Schema version 1 with the default cursor factory; passing a higher number makes
        // onUpgrade run on the next open.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Numbers and dates are all stored as
        // TEXT, so a query that compares or sums them has to cast them first.
        db.execSQL("CREATE TABLE Buyer (ID INTEGER PRIMARY KEY AUTOINCREMENT,BID TEXT,NAME TEXT,IMAGE TEXT,COR TEXT,ASA TEXT)");
        // SQLite matches column names without regard to case, so the "TOTAL" key used by
        // insertTwod fills this "TOTAl" column.
        db.execSQL("CREATE TABLE Twod (ID INTEGER PRIMARY KEY AUTOINCREMENT,BID TEXT,NAME TEXT,DLIST TEXT,DATE TEXT,PATH TEXT,TIME TEXT,TOTAl TEXT)");
        db.execSQL("CREATE TABLE Tin (ID INTEGER PRIMARY KEY AUTOINCREMENT,DLIST TEXT,DATE TEXT,PATH TEXT,TIME TEXT,TOTAl TEXT)");
        db.execSQL("CREATE TABLE Payment (ID INTEGER PRIMARY KEY AUTOINCREMENT,BID TEXT,DATE TEXT,PATH TEXT,TIME TEXT,AMOUNT TEXT)");
        db.execSQL("CREATE TABLE Sayan (ID INTEGER PRIMARY KEY AUTOINCREMENT,BID TEXT,DATE TEXT,PATH TEXT,AMOUNT TEXT,TOTAL TEXT,PAYMENT TEXT,COR TEXT,PROFIT TEXT)");
        db.execSQL("CREATE TABLE Five (ID INTEGER PRIMARY KEY AUTOINCREMENT,DATE TEXT,PATH TEXT,TOTAl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, so all stored rows are lost on a version change; onCreate then
        // rebuilds the same schema. No table references another, so the drop order has no effect.
        db.execSQL("DROP TABLE IF EXISTS Buyer");
        db.execSQL("DROP TABLE IF EXISTS Twod");
        db.execSQL("DROP TABLE IF EXISTS Tin");
        db.execSQL("DROP TABLE IF EXISTS Payment");
        db.execSQL("DROP TABLE IF EXISTS Sayan");
        db.execSQL("DROP TABLE IF EXISTS Five");
        onCreate(db);
    }

    public boolean insertTwod(String bid, String name, String dlist, String date, String path, String time, String total) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BID", bid);
        contentValues.put("NAME", name);
        contentValues.put("DLIST", dlist);
        contentValues.put("DATE", date);
        contentValues.put("PATH", path);
        contentValues.put("TIME", time);
        contentValues.put("TOTAL", total);
        // insert returns the new row ID, or -1 if the row could not be written. For example, the
        // first row in an empty table gets ID 1, so the method returns true.
        long result = db.insert("Twod", null, contentValues);
        db.close();
        return result != -1;
    }

    public Cursor getTwod() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The database is left open because closing it would invalidate this Cursor. There is no
        // ORDER BY, so row order is whatever SQLite returns.
        return db.rawQuery("Select * from Twod", null);
    }

    public int deleteTwod(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The ID is bound as a query argument rather than joined into the SQL. For example, "5"
        // removes row 5 and returns 1, and an ID with no row returns 0.
        return db.delete("Twod", "ID=?", new String[]{id});
    }

    public boolean insertBuyer(String bid, String name, String image, String cor, String asa) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BID", bid);
        contentValues.put("NAME", name);
        contentValues.put("IMAGE", image);
        contentValues.put("COR", cor);
        contentValues.put("ASA", asa);
        long result = db.insert("Buyer", null, contentValues);
        db.close();
        return result != -1;
    }

    public Cursor getBuyer() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from Buyer", null);
    }

    public int deleteBuyer(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Buyer", "ID=?", new String[]{id});
    }

    /**
     * BID is not in the values, so it keeps its stored value. Returns the number of rows changed,
     * which is 0 when no row has this ID.
     */
    public int updateBuyer(String id, String name, String image, String cor, String asa) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("IMAGE", image);
        contentValues.put("COR", cor);
        contentValues.put("ASA", asa);
        return db.update("Buyer", contentValues, "ID=?", new String[]{id});
    }

    /**
     * Tin rows carry no BID or NAME, unlike Twod rows.
     */
    public boolean insertTin(String dlist, String date, String path, String time, String total) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("DLIST", dlist);
        contentValues.put("DATE", date);
        contentValues.put("PATH", path);
        contentValues.put("TIME", time);
        contentValues.put("TOTAL", total);
        long result = db.insert("Tin", null, contentValues);
        db.close();
        return result != -1;
    }

    public Cursor getTin() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from Tin", null);
    }

    public int deleteTin(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Tin", "ID=?", new String[]{id});
    }

    public boolean insertPayment(String bid, String date, String path, String time, String amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BID", bid);
        contentValues.put("DATE", date);
        contentValues.put("PATH", path);
        contentValues.put("TIME", time);
        contentValues.put("AMOUNT", amount);
        long result = db.insert("Payment", null, contentValues);
        db.close();
        return result != -1;
    }

    public Cursor getPayment() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from Payment", null);
    }

    public int deletePayment(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Payment", "ID=?", new String[]{id});
    }

    /**
     * Stores eight fields; here the "TOTAL" key matches the declared Sayan column exactly.
     */
    public boolean insertSayan(String bid, String date, String path, String amount, String total, String payment, String cor, String profit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BID", bid);
        contentValues.put("DATE", date);
        contentValues.put("PATH", path);
        contentValues.put("AMOUNT", amount);
        contentValues.put("TOTAL", total);
        contentValues.put("PAYMENT", payment);
        contentValues.put("COR", cor);
        contentValues.put("PROFIT", profit);
        long result = db.insert("Sayan", null, contentValues);
        db.close();
        return result != -1;
    }

    public Cursor getSayan() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from Sayan", null);
    }

    public int deleteSayan(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Sayan", "ID=?", new String[]{id});
    }

    /**
     * Five keeps only a date, a path and a total for each row.
     */
    public boolean insertFive(String date, String path, String total) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("DATE", date);
        contentValues.put("PATH", path);
        contentValues.put("TOTAL", total);
        long result = db.insert("Five", null, contentValues);
        db.close();
        return result != -1;
    }

    public Cursor getFive() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from Five", null);
    }

    public int deleteFive(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Five", "ID=?", new String[]{id});
    }

    /**
     * A null where clause removes every row but keeps the table. The result is true only if at
     * least one row went, so clearing an empty table returns false. With AUTOINCREMENT, new IDs
     * continue above the highest ID ever used and do not restart at 1.
     */
    public boolean deleteBuyerTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("Buyer", null, null) > 0;
    }

    public boolean deleteTwodTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("Twod", null, null) > 0;
    }

    public boolean deleteTinTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("Tin", null, null) > 0;
    }

    public boolean deletePaymentTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("Payment", null, null) > 0;
    }

    public boolean deleteSayanTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("Sayan", null, null) > 0;
    }

    /**
     * Same all-rows clear as deleteBuyerTable, applied to the Five table.
     */
    public boolean deleteFiveTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("Five", null, null) > 0;
    }

}
