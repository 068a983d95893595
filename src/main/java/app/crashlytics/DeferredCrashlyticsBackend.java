/*
 * Forwards every CrashlyticsBackend call to the backend the Provider returns. It asks the provider
 * again on each call instead of caching the result, so the target can appear after this wrapper is
 * built. When the provider gives null, void writes are silently dropped, and getSessionFiles hands
 * back a shared object whose directories are all null. Each boolean query then falls back to a
 * fixed answer. The provider and that shared object are the only state, and no call order is
 * required.
 */
package app.crashlytics;

import java.io.File;

import com.google.firebase.inject.Provider;

public final class DeferredCrashlyticsBackend implements CrashlyticsBackend {
    /**
     * Queried on every method call; its result may be null, and each method checks for that before
     * delegating.
     */
    private final Provider<CrashlyticsBackend> delegate;
    /**
     * Has no fields, so one static instance is shared by every wrapper and returned whenever no
     * backend is available.
     */
    private static final SessionFiles noOpSessionFiles = new NoOpSessionFiles();


    public DeferredCrashlyticsBackend(final Provider<CrashlyticsBackend> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isSessionEnabled(final String sessionId) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        // With no backend the answer is true, so sessions count as enabled until a real backend
        // says otherwise.
        return crashlyticsBackend == null || crashlyticsBackend.isSessionEnabled(sessionId);
    }

    @Override
    public SessionFiles getSessionFiles(final String sessionId) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        if (crashlyticsBackend != null) {
            return crashlyticsBackend.getSessionFiles(sessionId);
        }
        return noOpSessionFiles;
    }

    @Override
    public void writeMetadata(final String sessionId, final String text, final long number) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        if (crashlyticsBackend != null) {
            crashlyticsBackend.writeMetadata(sessionId, text, number);
        }
    }

    @Override
    public boolean hasPendingReport(final String sessionId) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        // Also defaults to true when the provider yields null.
        return crashlyticsBackend == null || crashlyticsBackend.hasPendingReport(sessionId);
    }

    @Override
    public void writeEvent(final String sessionId, final int firstNumber, final String firstText, final int secondNumber, final long firstAmount, final long secondAmount, final boolean flag, final int thirdNumber, final String secondText, final String thirdText) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        if (crashlyticsBackend != null) {
            crashlyticsBackend.writeEvent(sessionId, firstNumber, firstText, secondNumber, firstAmount, secondAmount, flag, thirdNumber, secondText, thirdText);
        }
    }

    @Override
    public boolean hasSessionFor(final String sessionId) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        // Defaults to false instead; the && short-circuits, so with a null backend hasSessionFor
        // is never called.
        return crashlyticsBackend != null && crashlyticsBackend.hasSessionFor(sessionId);
    }

    @Override
    public void recordException(final String sessionId, final String firstText, final String secondText, final String thirdText, final String fourthText, final int number, final String fifthText) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        if (crashlyticsBackend != null) {
            crashlyticsBackend.recordException(sessionId, firstText, secondText, thirdText, fourthText, number, fifthText);
        }
    }

    @Override
    public void writeUserData(final String sessionId, final String firstText, final String secondText, final boolean flag) {
        final CrashlyticsBackend crashlyticsBackend = this.delegate.get();
        if (crashlyticsBackend != null) {
            crashlyticsBackend.writeUserData(sessionId, firstText, secondText, flag);
        }
    }

    /**
     * Every accessor returns null, so callers of getSessionFiles must handle a null directory.
     */
    private static final class NoOpSessionFiles implements SessionFiles {

        NoOpSessionFiles() {
        }

        @Override
        public File reportsDirectory() {
            return null;
        }

        @Override
        public File sessionsDirectory() {
            return null;
        }

        @Override
        public File fatalReportsDirectory() {
            return null;
        }

        @Override
        public File nonFatalReportsDirectory() {
            return null;
        }

        @Override
        public File anrsDirectory() {
            return null;
        }

        @Override
        public File metadataDirectory() {
            return null;
        }
    }
}
