/*
 * Holds app-wide static data lists and shared date formats, and converts between the device time
 * zone and an offset text of the form GMT+HH:MM. getTimezoneOffsetText produces that text, and
 * formatInTimezone reads the part after the sign to shift a date before formatting it.
 */
package com.zennozo.espa.calendario;

import com.zennozo.espa.calendario.model.MatchItem;
import com.zennozo.espa.calendario.model.ScoreData;
import com.zennozo.espa.calendario.model.TeamStanding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarUtils {
    /**
     * standings and matches stay null until other code assigns them, while topScorers and
     * clubNames start as empty lists.
     */
    public static List<TeamStanding> standings;
    public static List<MatchItem> matches;
    public static List<ScoreData> topScorers = new ArrayList<>();
    public static List<String> clubNames = new ArrayList<>();

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    // Hora local
    public static String getTimezoneOffsetText() {
        TimeZone tz    = TimeZone.getDefault();
        Calendar gc = GregorianCalendar.getInstance(tz);
        int timeZoneOffset = tz.getOffset(gc.getTimeInMillis());
        // Integer division truncates toward zero. For an offset of -5:30, -19800000 ms gives 5
        // hours and 330 minutes, 330 % 60 gives 30, and the result is GMT-05:30.
        String timeZoneOffsetText = String.format("%02d:%02d", Math.abs(timeZoneOffset/3600000),
                Math.abs(timeZoneOffset/ 60000)%60);
        return "GMT"+(timeZoneOffset >= 0 ? "+" : "-") + timeZoneOffsetText;
    }

    public static String formatInTimezone(Date date, String timeZoneOffset, String dateFormat){
        int hourOffset = 0;
        int minuteOffset = 0;
        // For GMT-03:00 the else branch splits on "-" and takes "03:00", giving -3 hours and 0
        // minutes, which are then subtracted.
        if(timeZoneOffset.contains("+")){
            String[] toff = timeZoneOffset.split("\\+")[1].split(":");
            hourOffset = Integer.parseInt(toff[0]);
            minuteOffset = Integer.parseInt(toff[1]);
        } else {
            String[] toff = timeZoneOffset.split("-")[1].split(":");
            hourOffset = Integer.parseInt(toff[0]) * -1;
            minuteOffset = Integer.parseInt(toff[1]) * -1;

        }
        // The offset is added to the date's fields in the default zone, and the new
        // SimpleDateFormat also formats in the default zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR_OF_DAY, hourOffset);
        cal.add(Calendar.MINUTE, minuteOffset);

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(cal.getTime());
    }

}
