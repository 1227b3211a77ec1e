/*
 * Runs one of many small deferred jobs on whichever thread executes it. The kind given at
 * construction picks the job, and the payload holds, untyped, the object the job acts on. Kinds 13
 * to 27 and the default mostly pass the payload to a method of another class. The other kinds do
 * their work inline: counting down pending flushes or completions, dropping weakly held instances
 * and sending a removal message over a channel, streaming microphone audio to the main looper, and
 * writing changed user data to a store. Each kind casts the payload to its own type, so the caller
 * must pair each kind with the matching payload.
 */
package app.streaming;

import audio.AudioStreamer;

import codec.CodecCallback;

import core.MonitorState;
import core.PlaybackMonitor;

import events.EventAction;
import events.PairTask;
import events.ReplyHandler;

import jobs.JobRunner;

import keys.KeysState;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.F_2;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.firebase.storage.s;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import messaging.Channel;

import meta.UserData;

import render.RenderTask;

import runtime.NullChecks;

import sync.Countdown;

import transport.Codec;

import ui.DeferredAction;
import ui.ReportScheduler;

import webview.InstanceManager;
import webview.InstanceManagerApi;
import webview.RemovalResult;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the job in run; any value outside 0 to 28 runs the report-scheduler timeout.
     */
    public final int kind;
    public final Object payload;

    public DispatchRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Reads and clears the id's changed mark while holding the id's lock, then writes outside the
     * lock; an unmarked id writes nothing, and a change made after the clear marks the id again
     * for a later run.
     */
    private final void persistUserId() {
        UserData userData = (UserData) this.payload;
        boolean changed;
        String userId;
        synchronized (userData.userId) {
            changed = userData.userId.isMarked();
            if (changed) {
                userId = userData.userId.getReference();
                userData.userId.set(userId, false);
            } else {
                userId = null;
            }
        }
        if (changed) {
            userData.store.writeUserId(userData.sessionId, userId);
        }
    }

    /**
     * Empties the pending task slot, then, under the keys-state lock, copies the marked values
     * into a map and clears their mark; the store write happens outside the lock and only when a
     * map was taken.
     */
    private final void persistKeys() {
        KeysState keysState = (KeysState) this.payload;
        keysState.pendingTask.set(null);
        Map map = null;
        synchronized (keysState) {
            if (keysState.values.isMarked()) {
                map = keysState.values.getReference().toMap();
                keysState.values.set(keysState.values.getReference(), false);
            }
        }
        if (map != null) {
            UserData owner = keysState.owner;
            owner.store.writeKeys(owner.sessionId, map, keysState.internal);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EventCollector collector = (EventCollector) this.payload;
                // Event 1028 is sent before the listeners are released, so this event goes out
                // ahead of the release.
                collector.sendEvent(collector.currentEventTime(), 1028, new EventAction(12));
                collector.listeners.release();
                return;
            }
            case 1: {
                PlaybackMonitor monitor = (PlaybackMonitor) this.payload;
                // Once the counter reaches 300000, flag the state and start over.
                if (monitor.idleTimeMs >= 300000L) {
                    ((MonitorState) monitor.host.target).expired = true;
                    monitor.idleTimeMs = 0L;
                }
                return;
            }
            case 2: {
                ((JobRunner) this.payload).runPending();
                return;
            }
            case 3: {
                CodecCallback callback = (CodecCallback) this.payload;
                synchronized (callback.lock) {
                    if (!callback.shutDown) {
                        // Each run uses up one pending flush. At 2 the first run leaves 1 and does
                        // nothing, and the second reaches 0 and completes the flush. Below zero an
                        // IllegalStateException is recorded, and after shutdown the count is not
                        // touched.
                        long pending = callback.pendingFlushCount -= 1L;
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                callback.setError(new IllegalStateException());
                            } else {
                                callback.completeFlush();
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                HandlerThread thread = (HandlerThread) this.payload;
                // Quitting the handler thread's looper drops any messages still queued.
                thread.quit();
                return;
            }
            case 5: {
                ((RenderTask) this.payload).execute();
                return;
            }
            case 6: {
                ViewObserver.a((ViewObserver) this.payload);
                return;
            }
            case 7: {
                InstanceManager manager = (InstanceManager) this.payload;
                // A closed manager neither drains the queue nor posts the release task again.
                if (manager.closed) {
                    return;
                }
                // Drop instances whose weak references were cleared, then schedule the next pass.
                while (true) {
                    WeakReference reference = (WeakReference) manager.referenceQueue.poll();
                    if (reference == null) {
                        break;
                    }
                    // A reference not found in the map returns null and is skipped; for a known id
                    // both instance maps lose the entry and a removal message carrying that id is
                    // sent.
                    Long id = manager.weakReferences.remove(reference);
                    if (id != null) {
                        manager.strongInstances.remove(id);
                        manager.weakInstances.remove(id);
                        RemovalResult result = new RemovalResult(id);
                        InstanceManagerApi api = (InstanceManagerApi) manager.finalizationListener.value;
                        Codec codec = (Codec) InstanceManagerApi.codec.getValue();
                        new Channel(api.messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                codec, null).send(android.support.v4.media.session.a_2.l(id), new ReplyHandler(result, 24));
                    }
                }
                // Posts the manager's release task after clearIntervalMs once the queue is empty,
                // so cleanup repeats while the manager stays open.
                manager.handler.postDelayed(manager.releaseTask, manager.clearIntervalMs);
                return;
            }
            case 8: {
                // The audio priority is set before recording starts.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
                AudioStreamer streamer = (AudioStreamer) this.payload;
                // Each read fills 6400 samples, and the 12800-byte record buffer holds exactly
                // 6400 16-bit samples.
                short[] buffer = new short[6400];
                int sampleRate = streamer.sampleRate;
                // Mono 16-bit PCM from the default audio source.
                if ((streamer.audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 12800)).getState() != AudioRecord.STATE_INITIALIZED) {
                    // If initialization fails the method only logs and returns, so recording never
                    // starts.
                    Log.e("AudioStreamerPlugin", "Audio Record can't initialize!");
                } else {
                    AudioRecord record = streamer.audioRecord;
                    // A null audioRecord raises the uninitialized-property error named after the
                    // field; the same check guards each later read.
                    if (record == null) {
                        NullChecks.throwUninitialized("audioRecord");
                        throw null;
                    }
                    record.startRecording();
                    // Each pass reads into the same array and posts a copy of it to the main
                    // looper. The loop stops when recording becomes false.
                    while (streamer.recording) {
                        AudioRecord reader = streamer.audioRecord;
                        if (reader == null) {
                            NullChecks.throwUninitialized("audioRecord");
                            throw null;
                        }
                        reader.read(buffer, 0, 6400);
                        new Handler(Looper.getMainLooper()).post(new PairTask(buffer.clone(), 28, streamer));
                    }
                    AudioRecord stopped = streamer.audioRecord;
                    if (stopped == null) {
                        NullChecks.throwUninitialized("audioRecord");
                        throw null;
                    }
                    // After recording turns false, the record is stopped before it is released.
                    stopped.stop();
                    AudioRecord released = streamer.audioRecord;
                    if (released == null) {
                        NullChecks.throwUninitialized("audioRecord");
                        throw null;
                    }
                    released.release();
                }
                return;
            }
            case 9: {
                persistUserId();
                return;
            }
            case 10: {
                persistKeys();
                return;
            }
            case 11: {
                Countdown countdown = (Countdown) this.payload;
                // Each run counts down by one. Pending 1 becomes 0 and calls onDone; a further run
                // makes it -1 and throws with message "-1".
                countdown.pending = countdown.pending - 1;
                if (countdown.pending <= 0) {
                    if (countdown.pending < 0) {
                        throw new IllegalStateException(String.valueOf(countdown.pending));
                    }
                    countdown.callback.onDone();
                }
                return;
            }
            case 12: {
                F_2 owner = (F_2) this.payload;
                NullChecks.checkParameter(owner, "this$0");
                // If B is zero, C is set and ON_PAUSE is sent. Then, if A is zero and C is set
                // from this run or an earlier one, ON_STOP is sent and D is set.
                int resumed = owner.B;
                androidx.lifecycle.v_2 lifecycleRegistry = owner.F;
                if (resumed == 0) {
                    owner.C = true;
                    lifecycleRegistry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.A == 0 && owner.C) {
                    lifecycleRegistry.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.D = true;
                }
                return;
            }
            case 13: {
                // This kind and the others up to 25 only pass the payload to a static method of
                // the named class.
                AppEventQueue.c((FlushReason) this.payload);
                return;
            }
            case 14: {
                UserDataStore.b((Bundle) this.payload);
                return;
            }
            case 15: {
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.payload);
                return;
            }
            case 16: {
                CodelessMatcher.a((CodelessMatcher) this.payload);
                return;
            }
            case 17: {
                CancellationTokenSource.a((CancellationTokenSource) this.payload);
                return;
            }
            case 18: {
                Task.Companion.g((TaskCompletionSource) this.payload);
                return;
            }
            case 19: {
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.payload);
                return;
            }
            case 20: {
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) this.payload);
                return;
            }
            case 21: {
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.payload);
                return;
            }
            case 22: {
                FileLruCache.b((File[]) this.payload);
                return;
            }
            case 23: {
                FileLruCache.a((FileLruCache) this.payload);
                return;
            }
            case 24: {
                DeviceAuthDialog.g((DeviceAuthDialog) this.payload);
                return;
            }
            case 25: {
                ToolTipPopup.b((ToolTipPopup) this.payload);
                return;
            }
            case 26: {
                ((com.google.android.material.timepicker.e_2) this.payload).m();
                return;
            }
            case 27: {
                s task = (s) this.payload;
                // r runs in finally, so it follows B even when B throws.
                try {
                    task.B();
                } finally {
                    task.r();
                }
                return;
            }
            case 28: {
                DeferredAction action = (DeferredAction) this.payload;
                // The pending runnable runs at most once, because the field is cleared after it
                // returns and a later run finds null; if it throws, the field is left set.
                Runnable runnable = action.pending;
                if (runnable != null) {
                    runnable.run();
                    action.pending = null;
                }
                return;
            }
            default: {
                // Kind 29 and any other value not matched above end here.
                ReportScheduler.onTimeout((ReportScheduler) this.payload);
                return;
            }
        }
    }
}
