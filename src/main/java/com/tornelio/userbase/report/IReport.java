/*
 * Common contract for the analytics backends, so LogEventService can send events without knowing
 * which backend ReportFactory chose.
 */
package com.tornelio.userbase.report;

import android.os.Bundle;

public interface IReport {
    void reportEvent(String eventId, Bundle params);
}
