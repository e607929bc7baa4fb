/*
 * Base for IntentServices that keep the CPU awake while handleWork runs. onHandleIntent acquires a
 * process-wide partial wake lock, runs the subclass work, and releases the lock in finally even if
 * the work throws.
 */
package com.zennozo.espa.calendario.reminder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefulIntentService extends IntentService {
	/**
	 * Shared by all subclasses and created lazily under the class lock; reference counting means
	 * each acquire needs its own release.
	 */
	private static PowerManager.WakeLock wakeLock = null;

	synchronized private static PowerManager.WakeLock getWakeLock(Context context) {
		if (wakeLock == null) {
			PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.example.australia.reminder.Static");
			wakeLock.setReferenceCounted(true);
		}
		return wakeLock;
	}

	public WakefulIntentService(String name) {
		super(name);
	}

	@Override
	final protected void onHandleIntent(Intent intent) {
		getWakeLock(this).acquire();
		try {
			handleWork(intent);
		} finally {
			PowerManager.WakeLock lock = getWakeLock(this);
			// releasing a lock that is not held throws
			if (lock.isHeld()) {
				lock.release();
			}
		}
	}

	abstract void handleWork(Intent intent);
}
