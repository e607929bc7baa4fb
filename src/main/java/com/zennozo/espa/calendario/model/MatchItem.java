/*
 * Holds one match's clubs, scores and kick-off time as strings. setTimestamp shifts the given
 * timestamp by CalendarUtils' timezone offset and derives the short time shown before a result
 * exists. getStatus returns that time while scoreA is unset and FT once it is set.
 */
package com.zennozo.espa.calendario.model;

import com.zennozo.espa.calendario.CalendarUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MatchItem
{

    private String timestamp = "";
    private String time = "";
    private String clubA = "";
    private String clubB = "";
    /**
     * -1 marks a score not yet set, and the getters report it as ?.
     */
    private String scoreA = "-1";
    private String scoreB = "-1";

    public String getClubA() {
        return clubA;
    }

    public void setClubA(String clubA) {
        this.clubA = clubA;
    }

    public String getClubB() {
        return clubB;
    }

    public void setClubB(String clubB) {
        this.clubB = clubB;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setDetail(String detail)
    {
    }

    public String getScoreA()
    {

        if (scoreA.equals("-1"))
            return "?";
        else
            return scoreA;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // On success, timestamp holds the shifted text and time holds only its time part via
        // timeFormat. If the first parse fails, timestamp keeps the raw input and time is
        // unchanged.
        try {
                        // get date in local
            String formatDate = CalendarUtils.formatInTimezone(df.parse(timestamp), CalendarUtils.getTimezoneOffsetText(), "yyyy-MM-dd HH:mm:ss");
            time = formatDate;
            this.timestamp = formatDate;
            Date tempDate = df.parse(formatDate);
            this.time =  CalendarUtils.timeFormat.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getScoreB() {

        if (scoreA.equals("-1"))
            return "?";
        else
            return scoreB;
    }

    public void setScoreA(String scoreA) {

        this.scoreA = scoreA;
    }

    public void setScoreB(String scoreB) {
        this.scoreB = scoreB;
    }


    public String getStatus()
    {
        if (getScoreA().equals("?"))
        {
            return time;
        }
        else
        {
            return "FT";
        }

    }
}
