package com.zennozo.espa.calendario.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.h;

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

		//Builds an explicit Intent to launch the main activity
		Intent resultIntent = new Intent(this, MainActivity.class);
		resultIntent.putExtra("ID", id);

		h.c_2 mBuilder =
				new h.c_2(this);
		mBuilder.a(true);
		PendingIntent resultPendingIntent =
				PendingIntent.getActivity(this, id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.a(resultPendingIntent);

		mBuilder.b(title);
		mBuilder.a(msg);
		mBuilder.a(-1);
		mBuilder.b(R.drawable.ic_launcher);

        mBuilder.c(getString(R.string.app_name));
		
		mBuilder.a(System.currentTimeMillis());
		Notification notice = mBuilder.a();
		notice.defaults |= Notification.DEFAULT_SOUND;
		notice.flags = notice.flags | Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify((int) id, notice);
    }
}
