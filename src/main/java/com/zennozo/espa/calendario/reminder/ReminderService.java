/*
 * Turns a queued reminder intent into a status-bar notification that opens MainActivity and
 * carries the reminder ID. It runs on the worker thread of WakefulIntentService, which holds a
 * wake lock around handleWork. An ID equal to ReminderScheduler.maxId is a special request: it
 * hands off to ReminderScheduler.notifyUpcoming and posts nothing itself.
 */
package com.zennozo.espa.calendario.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennozo.espa.calendario.MainActivity;
import com.zennozo.espa.calendario.R;
import com.zennozo.espa.calendario.ReminderScheduler;

public class ReminderService extends WakefulIntentService {

	public ReminderService() {
		super("ReminderService");
	}

    @Override
    void handleWork(Intent intent) {
		int id = intent.getExtras().getInt("ID");
		String msg = intent.getExtras().getString("MSG");
		String title = intent.getExtras().getString("TITLE");

		Log.d("ReminderService", "Doing work. id:" + id  +  " msg:"   + msg);

        if (id == ReminderScheduler.maxId) {
            ReminderScheduler.notifyUpcoming(this);
            return;
        }

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// the channel that ReminderScheduler posts on; from Oreo on a notification needs one
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNotificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel 1",
					NotificationManager.IMPORTANCE_HIGH));
		}

		//Builds an explicit Intent to launch the main activity
		Intent resultIntent = new Intent(this, MainActivity.class);
		// The ID serves as both the PendingIntent request code and the notification id, so each ID
		// gets its own tap action and a repeated ID replaces the earlier notification.
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with that code.
		resultIntent.putExtra("ID", id);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this, "channel-01");
		mBuilder.setAutoCancel(true);
		PendingIntent resultPendingIntent =
				PendingIntent.getActivity(this, id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);

		mBuilder.setContentTitle(title);
		mBuilder.setContentText(msg);
		mBuilder.setColor(Color.WHITE);
		mBuilder.setSmallIcon(R.drawable.ic_launcher);

        mBuilder.setSubText(getString(R.string.app_name));
		
		mBuilder.setWhen(System.currentTimeMillis());
		Notification notice = mBuilder.build();
		// Adds the default sound on top of whatever the builder set.
		notice.defaults |= Notification.DEFAULT_SOUND;
		notice.flags = notice.flags | Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(id, notice);
    }
}
