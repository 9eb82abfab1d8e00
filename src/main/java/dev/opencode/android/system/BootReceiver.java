/*
 * Starts OpenCodeService as a foreground service with the START_SERVER action when the device
 * reports boot completed and the start_on_boot flag in the lifecycle preferences is set. The flag
 * defaults to false, and every other action is ignored.
 */
package dev.opencode.android.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import dev.opencode.android.service.OpenCodeService;

import unnamed.LifecycleSettings;
import unnamed.Objects2;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        if (Objects2.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            LifecycleSettings.Companion.getClass();
            SharedPreferences prefs = context.getSharedPreferences("lifecycle", 0);
            if (prefs.getBoolean("start_on_boot", false)) {
                try {
                    context.startForegroundService(new Intent(context, OpenCodeService.class).setAction("dev.opencode.android.action.START_SERVER"));
                } catch (Throwable ignored) {
                    // Failures to start the service are ignored
                }
            }
        }
    }
}
