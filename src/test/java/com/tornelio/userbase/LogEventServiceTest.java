/*
 * Checks how LogEventService routes a reported event: it goes to exactly one backend, and the test
 * reads it back from the lines the backend stubs log under their own tags. Without a package named
 * com.google.android.gms, the event goes to StatService; with one installed, it goes to
 * FirebaseAnalytics. Each test registers ConfigProvider first, because the logged event carries
 * the install id.
 */
package com.tornelio.userbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LogEventServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The last event line that a backend's stand-in logged under its tag, or null. */
    static String lastEvent(String tag) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith("event ")) {
                // Keeps overwriting, so the newest event line wins; start lines and other messages
                // are skipped.
                last = item.msg;
            }
        }
        return last;
    }

    private void handle(Intent intent) {
        // Creates the service, then calls onHandleIntent directly, in place of the framework's
        // worker thread.
        Robolectric.buildService(LogEventService.class, intent).create().get().onHandleIntent(intent);
    }

    private Intent sentIntent() {
        // Takes the intent Robolectric recorded instead of running it. Of the six values, only "a"
        // to "e" become param1 to param5.
        MainActivity.reportUserBaseImp(context, "click", "a", "b", "c", "d", "e", "f");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Android creates the declared provider at process start, before the service runs. */
    @Before
    public void createConfigProvider() {
        Robolectric.setupContentProvider(ConfigProvider.class, "com.tornelio.userbase.config");
    }

    @Test
    public void eventReachesTencentWithDeviceFieldsAndInstallId() {
        String uuid = ConfigProviderTest.callId();
        handle(sentIntent());

        String line = lastEvent("StatService");
        // Routing is exclusive, so the other backend must have logged nothing.
        assertNull(lastEvent("FirebaseAnalytics"));
        for (String field : new String[] {"param1=a", "param2=b", "param3=c", "param4=d", "param5=e",
                "uuid=" + uuid, "device_id=robolectric", "build_debug=1", "version_code=1"}) {
            assertTrue(line + " lacks " + field, line.contains(field));
        }
        assertTrue(line.contains("build_id="));
        assertTrue(line.startsWith("event click "));
        Matcher timestamp = Pattern.compile("timestamp=(\\d+)").matcher(line);
        assertTrue(timestamp.find());
        // Exactly fourteen digits, so a plain seconds count (10 digits) or milliseconds count (13
        // digits) would fail.
        assertEquals(14, timestamp.group(1).length());
    }

    @Test
    public void eventReachesFirebaseWhenPlayServicesInstalled() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package under the Play services name is all that switches the backend.
        shadowOf(context.getPackageManager()).installPackage(gms);
        handle(sentIntent());

        String line = lastEvent("FirebaseAnalytics");
        assertNull(lastEvent("StatService"));
        assertTrue(line.startsWith("event click "));
        assertTrue(line.contains("param5=e"));
        assertTrue(line.contains("uuid=" + ConfigProvider.getUserBaseUUID(context)));
    }

    @Test
    public void nullIntentAndOtherActionReportNothing() {
        // A null intent must be handled without throwing, since IntentService can deliver null.
        handle(null);
        // The right extra under the wrong action still reports nothing, so the action is what
        // gates reporting.
        handle(new Intent("com.tornelio.userbase.OTHER").putExtra("event_id", "click"));
        assertNull(lastEvent("StatService"));
    }
}
