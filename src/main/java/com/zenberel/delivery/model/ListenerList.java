/*
 * Keeps listeners of one type in two lists, one of weak references and one of strong references.
 * Callers iterate a fresh snapshot list. Building the snapshot prunes weak entries whose targets
 * were collected, and removal matches by identity across both lists. Duplicates are not filtered,
 * so a listener added twice is notified twice.
 */
package com.zenberel.delivery.model;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListenerList<I> {
    private final ArrayList<I> strongListeners = new ArrayList<>();
    private final ArrayList<WeakReference<I>> weakListeners = new ArrayList<>();
    
    public void addWeakListener(I listener) {
        Objects.requireNonNull(listener);
        
        weakListeners.add(new WeakReference<>(listener));
    }

    public void addStrongListener(I listener) {
        Objects.requireNonNull(listener);

        strongListeners.add(listener);
    }

    public List<I> getListeners() {
        ArrayList<I> listeners = new ArrayList<>();
        
        // Decrementing i after a removal keeps the next element from being skipped. With [A,
        // cleared, B], B moves to index 1, i drops to 0, and the loop then reads index 1.
        for (int i = 0; i < weakListeners.size(); i++) {
            WeakReference<I> ref = weakListeners.get(i);
            
            final I listener = ref.get();
            
            if (listener == null) {
                weakListeners.remove(i);
                --i;
            } else {
                listeners.add(listener);
            }
        }
        
        // Strong listeners come after the weak ones in every snapshot.
        listeners.addAll(strongListeners);
        
        return listeners;
    }

    public void removeListener(I listener) {
        for (int i = 0; i < weakListeners.size(); i++) {
            WeakReference<I> ref = weakListeners.get(i);

            if (ref.get() == null || ref.get() == listener) {
                weakListeners.remove(i);
                --i;
            }
        }
        for (int i = 0; i < strongListeners.size(); i++) {
            I thisListener = strongListeners.get(i);
            if (thisListener == listener) {
                strongListeners.remove(i);
                --i;
            }
        }
    }
}
