/*
 * Holds one calendar event as plain string fields, so the whole object serializes with Java
 * serialization. getDateDesc and two setters depend on static members of ReminderScheduler: its
 * two date formats and its accentColor.
 */
package com.zennozo.espa.calendario;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class EventCal implements Serializable {
    /**
     * These defaults apply until a setter runs. notif starts as an empty string, even though
     * setNotif never stores an empty one.
     */
    private String id = "0";
    private String duedate = "";
    private String title = "";
    private String description = "";
    private String evtype = "1";
    private String icon = "love";
    private String repeat_type = "0";
    private String url_image = "";
    private String notif = "";
    private String status = "1";

    public EventCal(){

    }

    /**
     * Parses duedate with ReminderScheduler.dateFormat, sets the year to the current one and
     * formats the result with displayDateFormat. getYear and setYear both count from 1900, so the
     * year is carried over as is. A due date of February 29 moved into a non-leap year comes out
     * as March 1. An unparsable duedate prints the stack trace and returns the still-empty
     * dateDesc.
     */
    public String getDateDesc(){
        Date ahora = new Date();
        Date dueDateTemp = null;
        String dateDesc = "";
        try {
            // Show the due date moved into the current year
            dueDateTemp = ReminderScheduler.dateFormat.parse(duedate);
            dueDateTemp.setYear(ahora.getYear());
            dateDesc = ReminderScheduler.displayDateFormat.format(dueDateTemp);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateDesc;

    }

    public String getDescription() {
        return description;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getEvtype() {
        return evtype;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getNotif() {
        return notif;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public void setEvtype(String evtype) {
        this.evtype = evtype;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotif(String notif) {
        // A null argument throws NullPointerException from equals. An empty string is stored as
        // "1" instead.
        if(notif.equals("") ){
            this.notif = "1";
        }else{
            this.notif = notif;
        }
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_image(String url_image) {
        // An empty argument falls back to the value of ReminderScheduler.accentColor at the time
        // of the call. A null argument throws NullPointerException from equals.
        if(url_image.equals("") ){
            this.url_image = ReminderScheduler.accentColor;
        }else{

            this.url_image = url_image;
        }
    }

    @Override
    public String toString() {
        return "EventCal{" +
                "id='" + id + '\'' +
                ", duedate='" + duedate + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", evtype='" + evtype + '\'' +
                ", icon='" + icon + '\'' +
                ", repeat_type='" + repeat_type + '\'' +
                ", url_image='" + url_image + '\'' +
                ", notif='" + notif + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
