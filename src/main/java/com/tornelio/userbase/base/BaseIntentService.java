/*
 * Gives this package's intent services one abstract parent, passing the name IntentService uses
 * for its worker thread.
 */
package com.tornelio.userbase.base;

import android.app.IntentService;

/**
 * Base of this package's intent services.
 */
public abstract class BaseIntentService extends IntentService {
    public BaseIntentService(String name) {
        super(name);
    }
}
