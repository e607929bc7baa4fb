/*
 * Opens the SQLite database "dbcal" and reads and writes calendar events in its tbl_event table,
 * next to an imagecal table that is only created here. onCreate builds both tables, and onUpgrade
 * only re-runs createEventTable. Each read method runs a SELECT of the same nine columns and
 * copies the rows into EventCal objects, passing the title through escapeQuotes and deriving the
 * icon from the evtype column. Every data method takes its SQLiteDatabase from the caller, so
 * opening, transactions and closing stay with the caller.
 */
package com.zennozo.espa.calendario;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarDbHelper extends SQLiteOpenHelper {

    /**
     * Version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on an
     * existing database, and onUpgrade here only attempts the tbl_event create again.
     */
    private static final int DATABASE_VERSION = 4;

    public CalendarDbHelper(Context context) {
        super(context, "dbcal", null, DATABASE_VERSION);
    }
    /**
     * Puts a backslash before each single quote, so it's becomes it\'s: the regex \\' matches one
     * quote, and the replacement \\\\' yields a literal backslash and then the quote. It is
     * applied only to titles as they are read, not when they are saved.
     */
    private String escapeQuotes(String oldString) {
        return oldString.replaceAll("\\'","\\\\'");
    }

    @Override
    public void onCreate(SQLiteDatabase database){

        String CREATE_TABLE_IMG = "CREATE TABLE "
                + "imagecal" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "smonth" + " INTEGER, "
                + "imagepath" + " TEXT, "
                + "height" + " INTEGER, "
                + "width" + " INTEGER);";
        database.execSQL(CREATE_TABLE_IMG);
        createEventTable(database);
    }

    /**
     * Writes all nine fields with SQLiteDatabase.replace. A row whose _id already exists is
     * removed and inserted again, and a new _id adds a row; the call returns the row id, or -1
     * when the write fails.
     */
    public long saveEvent(SQLiteDatabase db, EventCal ev) {
        ContentValues values = new ContentValues();
        values.put("duedate", ev.getDuedate());
        values.put("_id", ev.getId());
        values.put("title", ev.getTitle());
        values.put("description", ev.getDescription());
        values.put("evtype", ev.getEvtype());
        values.put("repeat_type", ev.getRepeat_type());
        values.put("url_image", ev.getUrl_image());
        values.put("notif", ev.getNotif());
        values.put("status", ev.getStatus());
        // Controla si se crea el registro
        return db.replace("tbl_event", "_id", values);
    }

    /**
     * Returns the number of rows removed, which is 0 when no event has that _id; the id is passed
     * as a bound argument.
     */
    public long deleteEvent(SQLiteDatabase db, String evid) {
        String[] whereArgs = {evid};

        return db.delete("tbl_event", "_id" + "=?", whereArgs);

    }

    /**
     * Called from both onCreate and onUpgrade. The CREATE has no IF NOT EXISTS, and any exception
     * is swallowed, so on an upgrade the existing table and its rows are left as they were rather
     * than rebuilt.
     */
    public void createEventTable(SQLiteDatabase db){

        try {
            String CREATE_TABLE_EV = "CREATE TABLE "
                    + "tbl_event" + " ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "duedate" + " TEXT, "
                    + "title" + " TEXT, "
                    + "description" + " TEXT, "
                    + "evtype" + " INTEGER, "
                    + "repeat_type" + " INTEGER, "
                    + "url_image" + " TEXT, "
                    + "notif" + " INTEGER, "
                    + "status" + " INTEGER);";
            db.execSQL(CREATE_TABLE_EV);
        } catch (Exception err) {
            // the table may already exist
        }

    }

    /**
     * With "0" it matches events dated after the moment one month from now; any other value is
     * matched as an _id. The loop writes every row into the same EventCal, so with several matches
     * the result holds the last one in duedate order, and with none it is the freshly constructed
     * EventCal.
     */
    public EventCal getEvent(SQLiteDatabase db, String idevent) {
        EventCal ev = new EventCal();
        String strquery = "";
        String[] args = null;
        if (idevent.equals("0")) {

            Calendar cal = Calendar.getInstance();
            // Moves now forward one calendar month. duedate is TEXT, so the > test and the ORDER
            // BY compare the strings produced by ReminderScheduler.dateFormat character by
            // character.
            cal.add(Calendar.MONTH, 1);
            String strtoday = ReminderScheduler.dateFormat.format(cal.getTime());
            strquery= " SELECT _id, duedate, title, description, evtype, repeat_type, url_image, status, notif" +
                    " FROM tbl_event where _id>0" +
                    " and duedate > '"+strtoday+"'" +
                    " ORDER BY duedate";

        } else {
            strquery= " SELECT _id, duedate, title, description, evtype, repeat_type, url_image, status, notif" +
                    " FROM tbl_event where _id=?" +
                    " ORDER BY duedate";
            args = new String[]{idevent};

        }
        Cursor cursor = db.rawQuery(strquery, args);

        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {

                ev.setId(cursor.getString(0));
                ev.setDuedate(cursor.getString(1));
                ev.setTitle(escapeQuotes(cursor.getString(2)));
                ev.setDescription(cursor.getString(3));
                ev.setEvtype(cursor.getString(4));
                ev.setRepeat_type(cursor.getString(5));
                ev.setUrl_image(cursor.getString(6));
                ev.setStatus(cursor.getString(7));
                ev.setNotif(cursor.getString(8));
                ev.setIcon(MainActivity.typeNameFor(cursor.getString(4)));
                cursor.moveToNext();
            }

        }
        cursor.close();
        return ev;
    }

    /**
     * Picks one of three queries by type: "0" gives events dated today or later, "x" gives today's
     * events that have notif set, and any other value is taken as an _id. Unlike getEvent, each
     * row gets its own EventCal, and no match yields an empty list.
     */
    public ArrayList<EventCal> getEvents(SQLiteDatabase db, String type) {
        String strquery = "";
        String strtoday;
        String[] args = null;
        ArrayList<EventCal> list = new ArrayList<EventCal>();
        if (type.equals("0")) {
            Calendar cal = Calendar.getInstance();
            strtoday = ReminderScheduler.dateFormat.format(cal.getTime());
             strquery= " SELECT _id, duedate, title, description, evtype, repeat_type, url_image, status, notif" +
                    " FROM tbl_event where _id>0" +
                    " and duedate >= '"+
                    strtoday+"'" +
                    " ORDER BY duedate";
        } else if (type.equals("x")){
            Calendar cal = Calendar.getInstance();
            strtoday = ReminderScheduler.dateFormat.format(cal.getTime());
            // Java substring(4,8) takes characters 5 to 8 of the formatted date, the same span
            // that SQLite's 1-based substr(duedate,5,4) reads. Rows with repeat_type 1 therefore
            // match on those four characters whatever the rest of their date holds.
            String strday = strtoday.substring(4,8);
            // The parentheses make the notif!=0 test apply to both the exact-date case and the
            // repeating case.
            strquery= " SELECT _id, duedate, title, description, evtype, repeat_type, url_image, status, notif" +
                    " FROM tbl_event where _id>0" +
                    " and (duedate = '"+
                    strtoday+"'" +
                    " or (substr(duedate,5,4) = '"+
                    strday +"' and repeat_type=1))"+
                    " and notif!=0"+
                    " ORDER BY duedate";
        }
        else{
            strquery= " SELECT _id, duedate, title, description, evtype, repeat_type, url_image, status, notif" +
                    " FROM tbl_event where _id=?" +
                    " ORDER BY duedate";
            args = new String[]{type};
        }
        Cursor cursor = db.rawQuery(strquery, args);

        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                EventCal ev = new EventCal();

                ev.setId(cursor.getString(0));
                ev.setDuedate(cursor.getString(1));
                ev.setTitle(escapeQuotes(cursor.getString(2)));
                ev.setDescription(cursor.getString(3));
                ev.setEvtype(cursor.getString(4));
                ev.setRepeat_type(cursor.getString(5));
                ev.setUrl_image(cursor.getString(6));
                ev.setStatus(cursor.getString(7));
                ev.setNotif(cursor.getString(8));

                ev.setIcon(MainActivity.typeNameFor(cursor.getString(4)));
                list.add(ev);
                cursor.moveToNext();
            }

        }
        cursor.close();
        return list;
    }

    /**
     * Reads max(_id) of the named table and returns one more, for example 41 when the largest id
     * is 40; the table name is concatenated into the SQL text.
     */
    public int getMaxId(SQLiteDatabase db, String mytable) {
        String strquery;
        int id = 0;
        strquery = "SELECT max(_id) FROM " + mytable;
        Cursor cursor = db.rawQuery(strquery, null);
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                id = cursor.getInt(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return id + 1;
    }

        /**
         * Returns every event with a positive _id in duedate order, mapped row by row the same way
         * as getEvents.
         */
        public ArrayList<EventCal> getAllEvents(SQLiteDatabase db, String strParam) {
        String strselect = "SELECT _id, duedate, title, description, evtype, repeat_type, url_image, status, notif" +
                " FROM tbl_event where _id>0" +
                " ORDER BY duedate";

        ArrayList<EventCal> list = new ArrayList<EventCal>();

        Cursor cursor = db.rawQuery(strselect, null);
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                EventCal ev = new EventCal();

                ev.setId(cursor.getString(0));
                ev.setDuedate(cursor.getString(1));
                ev.setTitle(escapeQuotes(cursor.getString(2)));
                ev.setDescription(cursor.getString(3));
                ev.setEvtype(cursor.getString(4));
                ev.setRepeat_type(cursor.getString(5));
                ev.setUrl_image(cursor.getString(6));
                ev.setStatus(cursor.getString(7));
                ev.setNotif(cursor.getString(8));
                ev.setIcon(MainActivity.typeNameFor(cursor.getString(4)));
                list.add(ev);
                cursor.moveToNext();
            }

        }
        cursor.close();
        return list;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.w("Constants", "Upgrading database, which will destroy all old data");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Logs a warning but drops no table; the only schema step is the create attempt below.
        Log.w("Constants", "Upgrading database, which will destroy all old data");

        createEventTable(database);

    }

}
