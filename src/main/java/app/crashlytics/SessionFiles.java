/*
 * Returns the directories used for stored crash data, one File accessor per category of report or
 * data.
 */
package app.crashlytics;

import java.io.File;

public interface SessionFiles {
    File anrsDirectory();

    File fatalReportsDirectory();

    File metadataDirectory();

    File nonFatalReportsDirectory();

    File reportsDirectory();

    File sessionsDirectory();
}
