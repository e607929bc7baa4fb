/*
 * Schedules a daily wake-up broadcast and posts notifications for stored events whose reminder
 * time lies ahead. scheduleDailyAlarm registers a repeating AlarmManager broadcast aimed at
 * AlarmReceiver, while notifyUpcoming reads the events through CalendarDbHelper and passes each
 * qualifying one to showNotification. The date formats and the icon list are public static state,
 * and the icon list is refilled on demand before a notification is built.
 */
package com.zennozo.espa.calendario;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ReminderScheduler {
    /**
     * notifyUpcoming parses getDuedate() plus a space plus reminderTime with dateTimeFormat, so
     * stored due dates must have this eight-digit yyyyMMdd form.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    public static SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public static int maxId = 9999999;
    /**
     * Clock time joined to each due date before it is compared with now; an event counts as
     * upcoming until this time on its due day.
     */
    public static String reminderTime = "06:55:00";
    public static String accentColor = "#51C1EE";
    public static ArrayList<IconItem> iconItems = new ArrayList<IconItem>();

    /**
     * Clears the shared list and then refills it with 30 entries whose ids run from "1" to "30",
     * so repeated calls never leave duplicates.
     */
    public static void populateIcons(){
        iconItems.clear();
        iconItems.add(new IconItem("1", "amar", R.drawable.love, "love"));
        iconItems.add(new IconItem("2", "idea", R.drawable.idea, "idea"));
        iconItems.add(new IconItem("3", "cumpleaños", R.drawable.birthday, "birthday"));
        iconItems.add(new IconItem("4", "sonrisa", R.drawable.smile, "smile"));
        iconItems.add(new IconItem("5", "triste", R.drawable.sad, "sad"));
        iconItems.add(new IconItem("6", "compras", R.drawable.shopping, "shopping"));
        iconItems.add(new IconItem("7", "viajes", R.drawable.plane, "plane"));
        iconItems.add(new IconItem("8", "colegio", R.drawable.college, "college"));
        iconItems.add(new IconItem("9", "tarea", R.drawable.task, "task"));
        iconItems.add(new IconItem("10", "dinero", R.drawable.dollar, "money"));
        iconItems.add(new IconItem("11", "recompensa", R.drawable.reward, "reward"));
        iconItems.add(new IconItem("12", "celebración", R.drawable.celebration, "celebration"));
        iconItems.add(new IconItem("13", "automóvil", R.drawable.car, "car"));
        iconItems.add(new IconItem("14", "autobús", R.drawable.bus, "bus"));
        iconItems.add(new IconItem("15", "entrenar", R.drawable.train, "train"));
        iconItems.add(new IconItem("16", "barco", R.drawable.boat, "boat"));
        iconItems.add(new IconItem("17", "píldora", R.drawable.pill, "pill"));
        iconItems.add(new IconItem("18", "doctor", R.drawable.doctor, "doctor"));
        iconItems.add(new IconItem("19", "fútbol", R.drawable.soccer, "soccer"));
        iconItems.add(new IconItem("20", "baloncesto", R.drawable.basket, "basket"));
        iconItems.add(new IconItem("21", "anillo", R.drawable.ring, "ring"));
        iconItems.add(new IconItem("22", "race", R.drawable.race, "race"));
        iconItems.add(new IconItem("23", "email", R.drawable.email, "email"));
        iconItems.add(new IconItem("24", "movie", R.drawable.movie, "movie"));
        iconItems.add(new IconItem("25", "deal", R.drawable.deal, "deal"));
        iconItems.add(new IconItem("26", "dinner", R.drawable.dinner, "dinner"));
        iconItems.add(new IconItem("27", "hospital", R.drawable.hospital, "hospital"));
        iconItems.add(new IconItem("28", "golf", R.drawable.golf, "golf"));
        iconItems.add(new IconItem("29", "mic", R.drawable.mic, "mic"));
        iconItems.add(new IconItem("30", "running", R.drawable.running, "running"));
    }

    public static void notifyUpcoming(Context context) {
        CalendarDbHelper dbOpenHelper = new CalendarDbHelper(context);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        ArrayList<EventCal> events = dbOpenHelper.getEvents(db, "x");
        EventCal ec;
        for (int i = 0; i< events.size(); i++) {
            ec = events.get(i);

                Calendar calendar = Calendar.getInstance();
                Date now = new Date();
                Date evdate = new Date();
                try {
                    // The joined text must match "yyyyMMdd HH:mm:ss"; a due date in any other form
                    // fails to parse, and the event is logged and skipped by the continue.
                    String dd = ec.getDuedate() + " " + reminderTime;
                    evdate = dateTimeFormat.parse(dd);
                    calendar.setTime(evdate);
                } catch (ParseException e) {
                    Log.e("ReminderEditActivity", e.getMessage(), e);
                    continue;
                }
                // Notifies when the reminder moment is still ahead of now, or when the current
                // year is later than the event's year; both getYear() values count from 1900, so
                // the offset cancels. An event due earlier in the current year, or due today with
                // 06:55 already passed, gets no notification.
                if (now.getTime() < evdate.getTime() || now.getYear() > evdate.getYear()) {
                    showNotification(context, ec);
                }
        }
        db.close();
        dbOpenHelper.close();
    }

    private static void showNotification(Context context, EventCal ec) {

        // Fills the icon list on first use, for instance in a process where scheduleDailyAlarm has
        // not run.
        if(iconItems.size() == 0){
            populateIcons();
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From Android O on, a notification is only shown if its channel exists, so the
            // channel is created before posting; the builder below uses the same "channel-01" id.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel 1",
                    NotificationManager.IMPORTANCE_HIGH);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The event id must be an integer string, or parseInt throws. It serves as both the
        // PendingIntent request code and the notification id, so each event gets its own tap
        // target, and a later run replaces that event's earlier notification instead of adding
        // another.
        int req_code = Integer.parseInt(ec.getId());

        Intent ReminderList = new Intent(context, MainActivity.class);
        ReminderList.putExtra("ID", req_code);

        String title = context.getResources().getString(R.string.app_name);
        String icon = MainActivity.typeNameFor(ec.getEvtype());
        // The large icon is found by the drawable name that MainActivity.typeNameFor returns for
        // the event type.
        int resId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The body reads as the date description in brackets followed by the title, for example
        // "[desc] title".
        String pesan = "[" + ec.getDateDesc() + "] " + ec.getTitle();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel-01")
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, req_code, ReminderList, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(title)
                .setContentText(pesan)
                .setColor(Color.WHITE)
                .setSmallIcon(R.drawable.ic_notif_calendar)
                .setLargeIcon(bitmap)
                .setSubText(title)
                .setWhen(System.currentTimeMillis());

        Notification notif = mBuilder.build();

        // Sound is added to the built notification's defaults, and auto-cancel is set in the flags
        // as well as through the builder.
        notif.defaults |= Notification.DEFAULT_SOUND;
        notif.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(req_code, notif);
    }

    public static void scheduleDailyAlarm(Context context){
        Log.d("tag", "startsche");
        populateIcons();
        PendingIntent pendingIntent;
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and an identical intent give the same PendingIntent on every call, so
        // AlarmManager replaces the previous alarm instead of adding a second one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Set the alarm to start at 6:50 a.m.
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are changed, so the seconds and milliseconds stay those of the
        // current moment, and the date stays today even when 06:50 has already passed.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 50);

        // setRepeating() lets you specify a precise custom interval--in this case,
        // 1 day
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

    }

}
