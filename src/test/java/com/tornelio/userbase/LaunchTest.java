/*
 * Runs the whole path in one test. The manifest must map the config authority to ConfigProvider,
 * and MainActivity is built through its full lifecycle. A report then leaves as a started-service
 * intent, which is resolved and handed to LogEventService by hand, because Robolectric records
 * started services but does not run them.
 */
package com.tornelio.userbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The README's start command: opens MainActivity as the launcher does, sends one event and hands
 * it to LogEventService as Android would, with the app's log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchSendsEventThroughService() {
        ShadowLog.stream = System.out;
        String authority = "com.tornelio.userbase.config";
        assertEquals(ConfigProvider.class.getName(),
                getApplication().getPackageManager().resolveContentProvider(authority, 0).name);
        Robolectric.setupContentProvider(ConfigProvider.class, authority);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);

        // Seven values are passed, but the intent keeps only param1 to param5. So "e" lands in
        // param5, and "f" and "g" are dropped.
        MainActivity.reportUserBaseImp(activity, "launch", "a", "b", "c", "d", "e", "f", "g");
        Intent intent = shadowOf(activity).getNextStartedService();
        // Exactly one service start is expected; a second would mean the event was reported twice.
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("com.tornelio.userbase.LOG_EVENT", intent.getAction());
        assertEquals("com.tornelio.userbase", intent.getPackage());
        assertEquals(new HashSet<>(Arrays.asList("event_id", "param1", "param2", "param3", "param4", "param5")),
                intent.getExtras().keySet());
        assertEquals("e", intent.getStringExtra("param5"));

        // Resolving through the package manager checks that the manifest's filter matches this
        // action and package, not only that the class exists.
        assertEquals(LogEventService.class.getName(),
                activity.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        LogEventService service = Robolectric.buildService(LogEventService.class, intent).create().get();
        // Called directly on the test thread, so the log line exists before the assertion reads
        // it.
        service.onHandleIntent(intent);
        assertTrue(LogEventServiceTest.lastEvent("StatService").startsWith("event launch "));
    }
}
