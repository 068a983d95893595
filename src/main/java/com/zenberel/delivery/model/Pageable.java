/*
 * Adds background page loading to an Updatable list of items. loadMore and update each run their
 * work on the shared executor while holding upDownLock, so a page load and a refresh of the same
 * object never overlap. Both report back to listeners through the main-thread handler. Paging has
 * its own in-progress flag, error code and listener list, separate from the update ones inherited
 * from Updatable.
 */
package com.zenberel.delivery.model;

import android.os.Looper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.network.error.ApiErrorCode;

public abstract class Pageable<T> extends Updatable {
    private static final long serialVersionUID = 1L;
    
    protected transient ListenerList<PagingListener> pagingObserver;

    /**
     * Set by loadMore and cleared in the main-thread result callback, so a second loadMore before
     * the result arrives does nothing.
     */
    protected transient boolean pagingInProgress;
    protected transient ApiErrorCode lastPagingErrorCode;
    /**
     * Serializes performPaging with performUpdate. It is transient, so it is rebuilt together with
     * the other transient fields.
     */
    private transient ReentrantLock upDownLock;

    public void addOnPagingListener(PagingListener listener) {
        // The listener is held weakly, so the caller must keep its own reference or callbacks stop
        // once the listener is collected.
        pagingObserver.addWeakListener(listener);
    }
    
    public abstract boolean canLoadMore();
    
    public ApiErrorCode getLastPagingErrorCode() {
        return lastPagingErrorCode;
    }
    
    public abstract List<T> getItems();
    
    @Override
    protected void initializeTransientFields() {
        super.initializeTransientFields();
        upDownLock = new ReentrantLock();
        pagingObserver = new ListenerList<PagingListener>();
    }
    
    public boolean isPagingInProgress() {
        return pagingInProgress;
    }
    
    public void loadMore() {
        // Unlike update, this method does not repost itself to the main thread, so onPagingStarted
        // runs on whichever thread calls it.
        if (pagingInProgress)
            return;
        
        pagingInProgress = true;
        for (final PagingListener listener : pagingObserver.getListeners()) {
            listener.onPagingStarted(this);
        }

        executor.execute(() -> {
            try {
                // Holding upDownLock makes a paging run wait for a running performUpdate on this
                // object, and the reverse.
                upDownLock.lock();
                final ApiErrorCode newErrorCode = performPaging();
                upDownLock.unlock();

                // CALLBACKS CALLED FROM HANDLER THREAD

                handler.post(() -> {
                    // The flag and error code are set before listeners run, so a listener reading
                    // isPagingInProgress or getLastPagingErrorCode sees the new state. A null code
                    // means success.
                    pagingInProgress = false;
                    lastPagingErrorCode = newErrorCode;

                    if (newErrorCode == null) {
                        Log.logWarning("Additional page loaded " + getClass().getSimpleName());

                        for (final PagingListener listener : pagingObserver.getListeners()) {
                            listener.onPageLoaded(Pageable.this);
                        }
                    } else {
                        Log.logErrorMessage("Cannot load additional page " + getClass().getSimpleName());

                        for (final PagingListener listener : pagingObserver.getListeners()) {
                            listener.onPagingFailed(Pageable.this, newErrorCode);
                        }

                    }
                });
            } catch (final Exception e) {
                // An exception from the worker is rethrown on the main thread, wrapped in
                // RuntimeException, rather than reaching listeners as onPagingFailed.
                handler.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }

    public void removeOnPagingListener(PagingListener listener) {
        pagingObserver.removeListener(listener);
    }
    
    @Override
    public void update() {
        // This override wraps performUpdate in upDownLock. Off the main thread, the call reposts
        // itself and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::update);
            return;
        }
        
        if (updateInProgress)
            return;

        updateInProgress = true;

        // The attempt time is recorded before work starts, so needsUpdate refuses another attempt
        // for the minimum gap even if this one fails.
        lastUpdateAttemptDate = new Date().getTime();

        for (final UpdateListener listener : updateObserver.getListeners()) {
            listener.onUpdateStarted(this);
        }

        executor.execute(() -> {
            try {
                upDownLock.lock();
                final ApiErrorCode newErrorCode = Pageable.this.performUpdate();
                upDownLock.unlock();

                // CALLBACKS CALLED FROM HANDLER THREAD

                handler.post(() -> {
                    // On success, this path calls onUpdated directly rather than through
                    // notifyUpdateComplete. As a result, onUpdateComplete is not run, and
                    // listeners hear the result in this same message.
                    updateInProgress = false;
                    lastUpdateErrorCode = newErrorCode;

                    if (newErrorCode == null) {
                        lastUpdateDate = new Date().getTime();

                        Log.logWarning("Update complete " + getClass().getSimpleName());

                        for (final UpdateListener listener : updateObserver.getListeners()) {
                            listener.onUpdated(Pageable.this);
                        }
                    } else {
                        Log.logErrorMessage("Cannot update " + getClass().getSimpleName());

                        for (final UpdateListener listener : updateObserver.getListeners()) {
                            listener.onUpdateFailed(Pageable.this, newErrorCode);
                        }
                    }
                });
            } catch (final Exception e) {
                handler.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }

    /**
     * Runs on an executor thread under upDownLock. It returns null on success, or the error code
     * that listeners should receive.
     */
    protected abstract ApiErrorCode performPaging();
    
    /**
     * onPageLoaded and onPagingFailed arrive on the main thread, while onPagingStarted arrives on
     * the thread that called loadMore.
     */
    public interface PagingListener {
        
        void onPageLoaded(Pageable<?> list);
        
        void onPagingFailed(Pageable<?> list, ApiErrorCode code);

        void onPagingStarted(Pageable<?> list);
    }    
}
