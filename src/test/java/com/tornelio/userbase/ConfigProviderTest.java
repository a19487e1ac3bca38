/*
 * Tests ConfigProvider under Robolectric by registering it at its authority and reading the
 * install id two ways: through ContentResolver.call and through the static getUserBaseUUID.
 * PreviewProvider answers at a second authority, and the static lookup prefers its id over the
 * local one. After each test the static mPreviewUUID is set back by reflection, so a value left by
 * one test cannot carry over into the next.
 */
package com.tornelio.userbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    private static final Uri CONFIG = Uri.parse("content://com.tornelio.userbase.config");
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /** Another app's provider at content://com.tornelio.aota, answering geti. */
    public static class PreviewProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle bundle = new Bundle();
            // Any other method name gets back an empty bundle.
            if ("geti".equals(method)) {
                bundle.putString("i", "preview-id");
            }
            return bundle;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void forgetPreviewId() {
        ReflectionHelpers.setStaticField(ConfigProvider.class, "mPreviewUUID", "000000");
    }

    /** The install id, asked of ConfigProvider through the ContentResolver. */
    static String callId() {
        return RuntimeEnvironment.getApplication().getContentResolver()
                .call(CONFIG, "getUserBaseUUID", null, null).getString("userbase_uuid");
    }

    @Test
    public void keepsOneInstallIdAndServesItThroughCall() {
        Robolectric.setupContentProvider(ConfigProvider.class, CONFIG.getAuthority());
        String id = callId();
        // Round-tripping through UUID.fromString checks that the id is a canonical UUID string. A
        // malformed id throws, and a non-canonical form would compare unequal.
        assertEquals(id, UUID.fromString(id).toString());
        // Registering again makes a fresh provider instance. An equal id then shows the id is kept
        // beyond one instance rather than made anew in each onCreate.
        Robolectric.setupContentProvider(ConfigProvider.class, CONFIG.getAuthority());
        assertEquals(id, callId());
        // An unknown method must give an empty bundle, not null. A null here would fail with a
        // NullPointerException instead of the assertion.
        assertTrue(resolver.call(CONFIG, "other", null, null).isEmpty());
    }

    @Test
    public void prefersPreviewIdAndFallsBackToLocal() {
        Robolectric.setupContentProvider(ConfigProvider.class, CONFIG.getAuthority());
        // With nothing at the preview authority, the static lookup falls back to the same id the
        // call path serves.
        assertEquals(callId(), ConfigProvider.getUserBaseUUID(context));
        // Once a provider answers at the preview authority, its id wins over the local one.
        Robolectric.setupContentProvider(PreviewProvider.class, "com.tornelio.aota");
        assertEquals("preview-id", ConfigProvider.getUserBaseUUID(context));
    }
}
