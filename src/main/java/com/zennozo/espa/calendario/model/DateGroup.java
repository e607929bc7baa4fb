/*
 * Holds one day's matches with that day's date, converted once at construction from a
 * year-month-day string to ReminderScheduler's display format.
 */
package com.zennozo.espa.calendario.model;

import com.zennozo.espa.calendario.ReminderScheduler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateGroup {

    private ArrayList<MatchItem> matches;
    private String date = "";

    public DateGroup(String date, ArrayList<MatchItem> matches) {
        this.matches = matches;
        DateFormat dfin = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = dfin.parse(date);
            this.date = ReminderScheduler.displayDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MatchItem> getMatches() {
        return matches;
    }

    public String getDate() {
        return date;
    }
}
