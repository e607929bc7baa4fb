/*
 * Calls ReminderScheduler.scheduleDailyAlarm for every broadcast delivered to this receiver,
 * without checking the intent's action.
 */
package com.zennozo.espa.calendario.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennozo.espa.calendario.ReminderScheduler;

public class OnBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
        ReminderScheduler.scheduleDailyAlarm(context);
    }

}
