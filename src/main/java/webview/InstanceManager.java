/*
 * Each id maps both to a weak reference registered with referenceQueue and to a strong instance,
 * while weakReferences maps each reference back to its id. Construction posts the first
 * releaseTask run to the main looper 3000 ms ahead.
 */
package webview;

import android.os.Handler;
import android.os.Looper;

import app.streaming.DispatchRunnable;

import core.Wrapper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/** Tracks instances by id; releaseTask drops the collected ones every clearIntervalMs until closed. */
public final class InstanceManager {
    public final Wrapper finalizationListener;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /**
     * The reverse map lets a reference polled from the queue find its id, so that both id maps can
     * drop that entry.
     */
    public final HashMap<WeakReference<Object>, Long> weakReferences = new HashMap<>();
    public final HashMap<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = new DispatchRunnable(this, 7);
    public final long clearIntervalMs = 3000;
    public boolean closed;

    public InstanceManager(Wrapper finalizationListener) {
        this.finalizationListener = finalizationListener;
        handler.postDelayed(releaseTask, clearIntervalMs);
    }
}
