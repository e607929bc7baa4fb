/*
 * Handles a broadcast by writing a debug log line and then delegating to
 * ReminderScheduler.notifyUpcoming with the received context.
 */
package com.zennozo.espa.calendario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver{
    @Override    public void onReceive(Context context, Intent intent) {
        Log.d("TAG", "I'm Running");
        ReminderScheduler.notifyUpcoming(context);
    }
}
