/*
 * Keeps a per-install random identifier in private shared preferences and hands it to other
 * processes through the content provider call interface. The query, insert, update, delete and
 * getType entry points all throw. onCreate loads or generates the id into a static field, and call
 * returns it under the userbase_uuid key. The static getUserBaseUUID helper first asks a separate
 * provider at the aota authority for a preview id and prefers it whenever one is cached. Both ids
 * use "000000" to mean not yet known.
 */
package com.tornelio.userbase;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.UUID;

public class ConfigProvider extends ContentProvider {
    public static final String GET_PREVIEW_UUID_URI = "content://com.tornelio.aota";
    public static final String METHOD_GET_PREVIEW_UUID = "geti";
    public static final String METHOD_GET_USERBASE_UUID = "getUserBaseUUID";
    public static final String USERBASE_CONFIG = "userbase_config";
    public static final String USERBASE_UUID = "userbase_uuid";
    /**
     * Static so that getUserBaseUUID in the same process sees the value onCreate loaded; it stays
     * "000000" until onCreate has run.
     */
    private static String mUserBaseUUID = "000000";
    /**
     * Cached after the first successful remote call; while it is still "000000", every
     * getUserBaseUUID call tries the remote provider again.
     */
    private static String mPreviewUUID = "000000";
    private Context mContext;

    @Override
    public boolean onCreate() {
        mContext = getContext();
        SharedPreferences sp = mContext.getSharedPreferences(USERBASE_CONFIG, Context.MODE_PRIVATE);
        // The key doubles as the default value, so a result equal to "userbase_uuid" means no id
        // has been stored yet.
        mUserBaseUUID = sp.getString(USERBASE_UUID, USERBASE_UUID);
        // No stored id yet: generate and persist a new one
        if (mUserBaseUUID.equals(USERBASE_UUID)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(USERBASE_UUID, UUID.randomUUID().toString());
            // commit writes synchronously, so the re-read on the next line sees the new UUID.
            editor.commit();
            mUserBaseUUID = sp.getString(USERBASE_UUID, USERBASE_UUID);
        }
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        if (METHOD_GET_USERBASE_UUID.equals(method)) {
            bundle.putString(USERBASE_UUID, mUserBaseUUID);
        }
        return bundle;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public static String getUserBaseUUID(Context context) {
        if ("000000".equals(mPreviewUUID)) {
            try {
                // If the remote provider is absent or call returns no Bundle, the exception lands
                // in the catch and the cached value stays "000000".
                mPreviewUUID = context.getContentResolver().call(Uri.parse(GET_PREVIEW_UUID_URI), METHOD_GET_PREVIEW_UUID, null, null).getString("i");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: if the aota provider returned "abc", "abc" is returned; otherwise the local id
        // is returned, which is still "000000" if onCreate has not run in this process.
        return !"000000".equals(mPreviewUUID) ? mPreviewUUID : mUserBaseUUID;
    }
}
