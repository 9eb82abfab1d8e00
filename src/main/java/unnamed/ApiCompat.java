/*
 * Static wrappers that forward to Android platform calls for tracing, content capture,
 * accessibility, insets, activity lifecycle, notifications and foreground services. Most pass
 * their arguments straight through; the foreground-service helpers are the ones that rewrite the
 * type value or catch start failures.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.RemoteInput;
import android.graphics.Insets;
import android.os.Trace;
import android.view.View;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityManager;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.work.Logger;
import androidx.work.impl.foreground.SystemForegroundService;

import dev.opencode.android.service.OpenCodeService;

public abstract class ApiCompat {

    /**
     * Pair with endTrace using the same name and cookie, since the platform matches async sections
     * by both.
     */
    public static void beginTrace(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endTrace(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }

    /**
     * Returns the platform's recommended timeout in milliseconds for the original timeout i and
     * the content flags i2.
     */
    public static int recommendedTimeout(AccessibilityManager accessibilityManager, int i, int i2) {
        return accessibilityManager.getRecommendedTimeoutMillis(i, i2);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    /**
     * Builds an id for the virtual child j under the given parent id.
     */
    public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long j) {
        return contentCaptureSession.newAutofillId(autofillId, j);
    }

    public static ViewStructure createVirtualStructure(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long j) {
        return contentCaptureSession.newVirtualViewStructure(autofillId, j);
    }

    public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure viewStructure) {
        contentCaptureSession.notifyViewAppeared(viewStructure);
    }

    public static void notifyViewDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId) {
        contentCaptureSession.notifyViewDisappeared(autofillId);
    }

    public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession, AutofillId autofillId, String str) {
        contentCaptureSession.notifyViewTextChanged(autofillId, str);
    }

    /**
     * Reports every virtual child id in jArr, under the parent autofillId, as gone in one call.
     */
    public static void notifyViewsDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long[] jArr) {
        contentCaptureSession.notifyViewsDisappeared(autofillId, jArr);
    }

    public static Insets insetsOf(int i, int i2, int i3, int i4) {
        return Insets.of(i, i2, i3, i4);
    }

    public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void allowContextualActions(Notification.Builder builder) {
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    /**
     * Passing null removes any bubble metadata set earlier on this builder.
     */
    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setNotContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void disableEditChoices(RemoteInput.Builder builder) {
        builder.setEditChoicesBeforeSending(0);
    }

    /**
     * Unlike startForegroundLogged, any failure from startForeground propagates to the caller.
     */
    public static void startForegroundCompat(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    /**
     * Always uses notification id 4096. Types 0 and -1 pass through as given; any other value
     * keeps only its low 8 bits, so 0x1FF becomes 0xFF.
     */
    public static void startForegroundWithType(OpenCodeService openCodeService, Notification notification, int i) {
        if (i == 0 || i == -1) {
            openCodeService.startForeground(4096, notification, i);
        } else {
            openCodeService.startForeground(4096, notification, i & 255);
        }
    }

    /**
     * Catches both start failures, logs a warning under the SystemFgService tag and returns
     * normally, so the caller carries on even though the service did not enter the foreground.
     */
    public static void startForegroundLogged(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        try {
            systemForegroundService.startForeground(i, notification, i2);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger.get().warning(Logger.tagWithPrefix("SystemFgService"), "Unable to start foreground service", e);
        } catch (SecurityException e2) {
            Logger.get().warning(Logger.tagWithPrefix("SystemFgService"), "Unable to start foreground service", e2);
        }
    }

    /**
     * Same as startForegroundWithType, but the mask keeps bit 30 and the low 12 bits, so
     * 0x40001001 becomes 0x40000001.
     */
    public static void startForegroundWithTypeMask(OpenCodeService openCodeService, Notification notification, int i) {
        if (i == 0 || i == -1) {
            openCodeService.startForeground(4096, notification, i);
        } else {
            openCodeService.startForeground(4096, notification, 0x40000fff & i);
        }
    }
}
