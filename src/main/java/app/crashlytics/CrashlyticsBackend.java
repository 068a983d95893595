/*
 * Declares the per-session operations of a crash-reporting backend, each keyed by a session id:
 * whether a report is pending, whether a session exists or is enabled, where session files live,
 * and writes of exceptions, events, metadata and user data.
 */
package app.crashlytics;

public interface CrashlyticsBackend {
    SessionFiles getSessionFiles(String sessionId);

    boolean hasPendingReport(String sessionId);

    boolean hasSessionFor(String sessionId);

    boolean isSessionEnabled(String sessionId);

    void recordException(String sessionId, String firstText, String secondText, String thirdText, String fourthText, int number, String fifthText);

    void writeEvent(String sessionId, int firstNumber, String firstText, int secondNumber, long firstAmount, long secondAmount, boolean flag, int thirdNumber, String secondText, String thirdText);

    void writeMetadata(String sessionId, String text, long number);

    void writeUserData(String sessionId, String firstText, String secondText, boolean flag);
}
