/*
 * Tests the reminder pieces against a real SQLite store in Robolectric: the boot broadcast that
 * sets a daily alarm, the alarm receiver and ReminderService that post notifications for today's
 * events, and CalendarDbHelper's save, replace, delete and query rules. Dates are built relative
 * to today with ReminderScheduler's own format, so the tests hold on any run date. The writable
 * database is opened when the test is constructed, and the helper is closed after each test.
 */
package com.zennozo.espa.calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.zennozo.espa.calendario.reminder.ReminderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CalendarDbHelper store = new CalendarDbHelper(app);
    private final SQLiteDatabase db = store.getWritableDatabase();

    // yyyyMMdd of today moved by years and days
    private static String day(int years, int days) {
        Calendar cal = Calendar.getInstance();
        // Years are added before days, so day(-2, 1) means two years back and then one day on: the
        // date of tomorrow, not of today.
        cal.add(Calendar.YEAR, years);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return ReminderScheduler.dateFormat.format(cal.getTime());
    }

    /**
     * Writes through the store's own saveEvent; in these tests repeat "1" makes an event match on
     * today's month and day in any year, and notif "0" keeps it from being reminded.
     */
    private EventCal save(String id, String duedate, String repeatType, String notif, String evtype) {
        EventCal ev = new EventCal();
        ev.setId(id);
        ev.setDuedate(duedate);
        ev.setTitle("Evento " + id);
        ev.setEvtype(evtype);
        ev.setRepeat_type(repeatType);
        ev.setNotif(notif);
        store.saveEvent(db, ev);
        return ev;
    }

    private final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void closeStore() {
        store.close();
    }

    private List<Notification> notifications() {
        return shadowOf(notificationManager).getAllNotifications();
    }

    private static List<String> ids(List<EventCal> events) {
        List<String> ids = new ArrayList<String>();
        for (EventCal ev : events) {
            ids.add(ev.getId());
        }
        return ids;
    }

    @Test
    public void bootSchedulesTheDailyAlarmAtTenToSeven() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast reaches its receiver only when the main looper runs, so the looper is
        // idled before the alarms are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000.
        assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals("06:50", String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmNotifiesTodaysYearlyEventsThatAskForIt() {
        // Event 4 falls on tomorrow's date and event 5 has notif "0", so event 3 is the only one
        // that should notify.
        EventCal due = save("3", day(-2, 0), "1", "1", "10");
        save("4", day(-2, 1), "1", "1", "1");
        save("5", day(-2, 0), "1", "0", "1");

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // The text is the event's date description in brackets, followed by its title.
        assertEquals("[" + due.getDateDesc() + "] Evento 3", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.getLargeIcon());
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        // The tap target carries the event id as an int extra, 3 for the string id "3".
        assertEquals(3, target.getIntExtra("ID", 0));
    }

    @Test
    public void reminderServicePostsItsMessageOrRunsTheDailyCheck() {
        // ID 7 with MSG and TITLE makes the service post that message unchanged.
        Intent intent = new Intent(app, ReminderService.class)
                .putExtra("ID", 7).putExtra("MSG", "Partido").putExtra("TITLE", "Hoy");
        Robolectric.buildIntentService(ReminderService.class, intent).create().handleIntent();

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Hoy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Partido", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel must exist; Android 8 and later need one for a notification
        // to be shown.
        assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        save("8", day(-1, 0), "1", "1", "2");
        Robolectric.buildIntentService(ReminderService.class,
                new Intent(app, ReminderService.class).putExtra("ID", ReminderScheduler.maxId)).create().handleIntent();

        assertEquals(2, notifications().size());
        assertEquals("[" + store.getEvent(db, "8").getDateDesc() + "] Evento 8",
                notifications().get(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void storeReplacesDeletesAndPicksTodaysReminders() {
        // Events 1 and 5 are today, 2 is a repeating event on today's date three years back, 3 has
        // that date but does not repeat, and 4 is two days ahead; 1, 2 and 5 are due, 5 even with
        // an empty notif.
        save("1", day(0, 0), "0", "1", "1");
        save("2", day(-3, 0), "1", "1", "1");
        save("3", day(-3, 0), "0", "1", "1");
        save("4", day(0, 2), "1", "1", "1");
        save("5", day(0, 0), "0", "", "1");
        assertEquals(List.of("2", "1", "5"), ids(store.getEvents(db, "x")));

        // Saving id 5 again replaces the row: the title stays, status reads "1", notif "0" drops
        // it from today's list, and getAllEvents still counts 5.
        save("5", day(0, 0), "0", "0", "1");
        assertEquals("Evento 5", store.getEvent(db, "5").getTitle());
        assertEquals("1", store.getEvent(db, "5").getStatus());
        assertEquals(List.of("2", "1"), ids(store.getEvents(db, "x")));
        assertEquals(5, store.getAllEvents(db, "").size());

        store.deleteEvent(db, "1");
        assertEquals(List.of("2"), ids(store.getEvents(db, "x")));
        // A deleted id reads back as an event with id "0", not as null.
        assertEquals("0", store.getEvent(db, "1").getId());
        // The highest id used is 5 and getMaxId gives 6, even after id 1 is gone.
        assertEquals(6, store.getMaxId(db, "tbl_event"));
    }
}
