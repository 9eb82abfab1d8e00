/*
 * Checks what starting the real application sets up: the agent notification channel, two dynamic
 * launcher shortcuts, the app directories, and the Koin bindings the app needs. HostRunner
 * installs the manifest's content providers first, so the startup initializers have run when the
 * application is created. Each test stops Koin afterwards so the next test's application can start
 * it again. The second test calls onCreate on a fresh instance to prove a second start in one
 * process is refused.
 */
package dev.opencode.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinApplicationAlreadyStartedException;
import org.robolectric.RuntimeEnvironment;

import dev.opencode.android.memory.MemorySettings;
import dev.opencode.android.repository.EventRepository;

import unnamed.AgentBrowserService;
import unnamed.AgentToolRegistry;
import unnamed.AppDirectories;
import unnamed.ChatBridge;
import unnamed.OpencodeConfigStore;
import unnamed.PermissionNotifier;
import unnamed.ServerEventSink;
import unnamed.Types;

/** Robolectric starts the real OpenCodeApplication (the manifest names it). */
@RunWith(HostRunner.class)
public class OpenCodeApplicationTest {
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void startWiresChannelShortcutsMemoryDirsAndContainer() {
        OpenCodeApplication app = (OpenCodeApplication) RuntimeEnvironment.getApplication();

        // The channel is looked up by its id, and its name and description must match the string
        // resources, with high importance.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("agent-activity");
        assertEquals(app.getString(R.string.system_channel_agent_name), channel.getName().toString());
        assertEquals(app.getString(R.string.system_channel_agent_description), channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app);
        // Exactly two shortcuts must exist, and since their order is not assumed each one is told
        // apart by its id.
        assertEquals(2, shortcuts.size());
        for (ShortcutInfoCompat shortcut : shortcuts) {
            boolean newChat = shortcut.getId().equals("new_chat");
            // The new_chat shortcut ranks 0 with the new chat label, and the other ranks 1 with
            // the temporary chat label.
            assertEquals(newChat ? 0 : 1, shortcut.getRank());
            assertEquals(app.getString(newChat ? R.string.system_shortcut_new_chat : R.string.system_shortcut_temporary_chat), shortcut.getShortLabel().toString());
            // Each shortcut's intent carries its own id in the shortcut extra, the value
            // parseShareIntent reads, and targets MainActivity.
            assertEquals(shortcut.getId(), shortcut.getIntent().getStringExtra("dev.opencode.android.extra.SHORTCUT"));
            assertEquals("dev.opencode.android.MainActivity", shortcut.getIntent().getComponent().getClassName());
        }

        Koin koin = GlobalContext.INSTANCE.get();
        // Bindings are looked up by type with no qualifier and no parameters.
        AppDirectories dirs = (AppDirectories) koin.get(Types.typeOf(AppDirectories.class), null, null);
        // Start must have created the memory directory and the run directory under the root.
        assertTrue(dirs.memoryDir.isDirectory());
        assertTrue(new File(dirs.root, "run").isDirectory());
        for (Class<?> type : new Class<?>[]{EventRepository.class, ServerEventSink.class, MemorySettings.class, ChatBridge.class,
                PermissionNotifier.class, OpencodeConfigStore.class, AgentToolRegistry.class, AgentBrowserService.class}) {
            // The type name is the message, so a missing binding is named in the failure.
            assertNotNull(type.getName(), koin.get(Types.typeOf(type), null, null));
        }
    }

    @Test
    public void aSecondStartInTheSameProcessIsRefused() {
        try {
            // The runner has already started the application, so this call makes a second Koin
            // start.
            new OpenCodeApplication().onCreate();
            fail("a second container was started");
        } catch (Exception refused) {
            // Any other exception fails the instanceof check, and no exception at all reaches
            // fail().
            assertTrue(refused instanceof KoinApplicationAlreadyStartedException);
            assertEquals("A Koin Application has already been started", refused.getMessage());
        }
    }
}
