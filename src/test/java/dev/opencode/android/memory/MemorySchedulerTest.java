/*
 * Writes memory settings through one MemorySettings and reads them back through a new instance. It
 * then has MemoryScheduler enqueue the idle and periodic curator work and inspects both through
 * WorkManager by unique name. With wifi-only and charging-only on, the idle run needs an unmetered
 * network and charging and waits five minutes; the periodic run repeats every fifteen minutes.
 * Disabling memory and calling both scheduling methods again leaves each unique work cancelled.
 */
package dev.opencode.android.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import dev.opencode.android.model.ModelRef;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The memory settings persist, and the curator work follows them (wifi/charging, off cancels). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemorySchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Asserts that a unique work name maps to exactly one WorkInfo and returns it.
     */
    private static WorkInfo only(List<WorkInfo> infos) {
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test
    public void curatorWorkFollowsTheSettings() throws Exception {
        // On the phone WorkManager's startup provider does this before the app runs.
        if (!WorkManager.isInitialized()) {
            // The isInitialized guard matters because WorkManager throws if initialize is called a
            // second time.
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        MemorySettings settings = new MemorySettings(context);
        settings.setWifiOnly(true);
        settings.setChargingOnly(true);
        settings.setCuratorModel(new ModelRef("anthropic", "claude", null));

        // A new instance shows the values were persisted, not only held in the first object.
        MemorySettings reread = new MemorySettings(context);
        // enabled was never set, so true here is its default.
        assertTrue(reread.getEnabled());
        assertTrue(reread.getWifiOnly());
        assertEquals(new ModelRef("anthropic", "claude", null), reread.getCuratorModel());

        MemoryScheduler.INSTANCE.schedulePeriodic(context, reread);
        MemoryScheduler.INSTANCE.scheduleAfterIdle(context, reread);
        WorkManager work = WorkManager.getInstance(context);
        WorkInfo idle = only(work.getWorkInfosForUniqueWork("memory-curator-idle").get());
        // wifiOnly shows up as an UNMETERED network requirement and chargingOnly as
        // requiresCharging.
        assertEquals(NetworkType.UNMETERED, idle.getConstraints().getRequiredNetworkType());
        assertTrue(idle.getConstraints().requiresCharging());
        // 5 * 60 * 1000 is 300000 ms, the five-minute wait after idle.
        assertEquals(5 * 60 * 1000L, idle.getInitialDelayMillis());
        WorkInfo periodic = only(work.getWorkInfosForUniqueWork("memory-curator-periodic").get());
        // Fifteen minutes is also WorkManager's minimum interval for periodic work.
        assertEquals(15 * 60 * 1000L, periodic.getPeriodicityInfo().getRepeatIntervalMillis());

        // Turning memory off cancels both runs and schedules no new idle run.
        reread.setEnabled(false);
        MemoryScheduler.INSTANCE.schedulePeriodic(context, reread);
        MemoryScheduler.INSTANCE.scheduleAfterIdle(context, reread);
        assertEquals(WorkInfo.State.CANCELLED, only(work.getWorkInfosForUniqueWork("memory-curator-idle").get()).getState());
        assertEquals(WorkInfo.State.CANCELLED, only(work.getWorkInfosForUniqueWork("memory-curator-periodic").get()).getState());
        // A fresh instance reads the persisted off switch, and shouldSchedule is then false.
        assertFalse(new MemorySettings(context).shouldSchedule());
    }
}
