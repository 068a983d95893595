/*
 * Tracks when a model object was last refreshed and runs refreshes off the main thread. update()
 * does its bookkeeping on the main thread, then hands performUpdate to a three-thread executor
 * shared by every instance. The outcome is posted back through a main-looper handler to weakly or
 * strongly held listeners. needsUpdate combines a fixed minimum gap between attempts with the
 * subclass's getTimeBetweenUpdates. Of this class's instance fields, only lastUpdateDate is
 * serialized, and initializeTransientFields rebuilds the listener list after reading.
 */
package com.zenberel.delivery.model;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.network.error.ApiErrorCode;

/**
 * UPDATE notifications always sent from main thread.
 * 
 * Purpose of this class is checking if there is necessity for update and update model object.
 */
public abstract class Updatable implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Fifteen seconds (15 * 1000 ms), the smallest gap that needsUpdate allows between two update
     * attempts.
     */
    private static final long MIN_TIME_BETWEEN_UPDATED_MS = 15 * 1000;

    /**
     * Static and shared, so performUpdate of every instance, together with Pageable's paging,
     * competes for these three threads.
     */
    protected static Executor executor;

    protected static Handler handler;
    
    static {
        executor = Executors.newFixedThreadPool(3);
        handler = new Handler(Looper.getMainLooper());
    } 
    
    protected transient ListenerList<UpdateListener> updateObserver;
    protected transient boolean updateInProgress;
    /**
     * Epoch milliseconds of the last successful update. The value 0 means none yet, which hasCache
     * reports as no cache. The field is not transient, so it survives serialization.
     */
    protected long lastUpdateDate = 0;
    protected transient ApiErrorCode lastUpdateErrorCode;
    /**
     * Transient, so it reads 0 after deserialization, and the minimum-gap check in needsUpdate
     * then passes at once.
     */
    protected transient long lastUpdateAttemptDate;

    protected Updatable() {
        // The method called here is overridable, so subclass overrides run before the subclass's
        // own constructor body and field initializers.
        initializeTransientFields();
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        ins.defaultReadObject();
        // Needed because deserialization does not run this constructor, which would otherwise
        // leave the transient listener list null.
        initializeTransientFields();
    }
    
    public void addOnUpdateListener(UpdateListener listener) {
        updateObserver.addWeakListener(listener);
    }

    public void addStrongOnUpdateListener(UpdateListener listener) {
        updateObserver.addStrongListener(listener);
    }

    public ApiErrorCode getLastError() {
        return lastUpdateErrorCode;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public long getMinTimeBetweenUpdates() {
        return MIN_TIME_BETWEEN_UPDATED_MS;
    }

    public ListenerList<UpdateListener> getUpdateObserver() {
        return updateObserver;
    }
    
    public boolean hasCache() {
        return lastUpdateDate != 0;
    }
    
    protected void initializeTransientFields() {
        updateObserver = new ListenerList<>();
    }
    
    public boolean isReceivingUpdates(UpdateListener listener) {
        // getListeners also prunes collected weak entries. Note that contains compares by equals,
        // while removeOnUpdateListener matches by identity.
        return updateObserver.getListeners().contains(listener);
    }

    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    /**
     * @return true if no update is running, the last attempt is old enough
     * and more than {@link #getTimeBetweenUpdates()} passed since the last successful update.
     */
    public boolean needsUpdate() {
        if (updateInProgress)
            return false;

        Date now = new Date();

        // do not update too often
        if (now.getTime() - lastUpdateAttemptDate < getMinTimeBetweenUpdates()) {
            return false;
        }

        // Example: with getTimeBetweenUpdates returning 60000, an attempt 20 s ago passes the gap
        // check. A last success 90 s ago gives delta 90000 > 60000, so true. When lastUpdateDate
        // is 0, delta equals the current time.
        long delta = now.getTime() - lastUpdateDate;

        return delta > getTimeBetweenUpdates();
    }

    protected abstract long getTimeBetweenUpdates();

    protected final void notifyUpdateComplete() {
        // Posting keeps onUpdateComplete and onUpdated on the main thread whatever thread calls
        // this. From update(), they arrive one message after updateInProgress is cleared.
        handler.post(() -> {
            onUpdateComplete();
            for (UpdateListener updateListener : updateObserver.getListeners()) {
                updateListener.onUpdated(Updatable.this);
            }
        });
    }

    protected void onUpdateComplete() {
        // template method
    }

    public void removeOnUpdateListener(UpdateListener listener) {
        updateObserver.removeListener(listener);
    }

    
    public void update() {
        // Reposting keeps the in-progress flag, the dates and the onUpdateStarted callbacks of
        // this method on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::update);
            return;
        }
        
        if (updateInProgress)
            return;

        updateInProgress = true;

        lastUpdateAttemptDate = new Date().getTime();

        for (final UpdateListener listener : updateObserver.getListeners()) {
            listener.onUpdateStarted(this);
        }

        executor.execute(() -> {
            try {
                // Runs on an executor thread. A null result means success, and a non-null code is
                // reported through onUpdateFailed.
                final ApiErrorCode newErrorCode = Updatable.this.performUpdate();

                // CALLBACKS CALLED FROM HANDLER THREAD
                
                handler.post(() -> {
                    // State changes before any callback runs, so listeners see updateInProgress as
                    // false and see the new error code.
                    updateInProgress = false;
                    lastUpdateErrorCode = newErrorCode;

                    if (newErrorCode == null) {
                        lastUpdateDate = new Date().getTime();

                        Log.logWarning("Update complete " + getClass().getSimpleName());

                        notifyUpdateComplete();
                    } else {
                        Log.logErrorMessage("Cannot update " + getClass().getSimpleName() + " " + lastUpdateErrorCode);

                        for (final UpdateListener listener : updateObserver.getListeners()) {
                            listener.onUpdateFailed(Updatable.this, newErrorCode);
                        }
                    }
                });
            } catch (final Exception e) {
                // An exception from performUpdate is rethrown on the main thread, wrapped in
                // RuntimeException, instead of being reported as onUpdateFailed.
                handler.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }

    /**
     * Called on an executor thread. It must return null on success, or the error code to report.
     */
    protected abstract ApiErrorCode performUpdate();

    /**
     * update() delivers all three callbacks on the main thread.
     */
    public interface UpdateListener {
        void onUpdateStarted(Updatable updatable);

        void onUpdated(Updatable updatable);

        void onUpdateFailed(Updatable updatable, ApiErrorCode errorCode);
    }
}
