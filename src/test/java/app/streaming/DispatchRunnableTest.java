/*
 * Exercises DispatchRunnable, which runs one action chosen by its kind on the payload it was
 * given. Each test builds a payload, runs the matching kind through run and checks the visible
 * effect. The effects covered are monitor expiry, job draining, flush counting, thread quitting,
 * SDK calls, instance cleanup, audio recording, metadata writes, a countdown, lifecycle events, a
 * deferred action and a report timeout.
 */
package app.streaming;

import android.media.AudioRecord;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.F_2;
import androidx.lifecycle.m_2;

import audio.AudioStreamer;

import codec.CodecCallback;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.timepicker.e_2;
import com.google.firebase.storage.s;

import core.Host;
import core.MonitorState;
import core.PlaybackMonitor;
import core.Wrapper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jobs.JobRunner;

import keys.KeysState;

import meta.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import render.RenderTask;

import store.MetadataStore;

import sync.Countdown;

import transport.Codec;
import transport.Messenger;

import ui.DeferredAction;
import ui.ReportScheduler;

import webview.InstanceManager;
import webview.InstanceManagerApi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the main looper, the app files dir and the log capture that these tests
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Runs the given kind synchronously on the caller's thread and returns the payload, so
     * assertions can chain on it.
     */
    private static <T> T run(T payload, int kind) {
        new DispatchRunnable(payload, kind).run();
        return payload;
    }

    /**
     * Files sit under the app's files dir in the folder for session s1, matching MetadataStore's
     * layout of root then session id.
     */
    private static File sessionFile(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "s1/" + name);
    }

    private static String read(String name) throws IOException {
        return Files.readString(sessionFile(name).toPath());
    }

    @Test
    public void monitorExpiresAtTheLimit() {
        MonitorState state = new MonitorState();
        PlaybackMonitor monitor = new PlaybackMonitor(new Host(state));
        // Just under the 300000 ms limit, so neither the flag nor the idle time changes.
        monitor.idleTimeMs = 299999L;
        run(monitor, 1);
        assertFalse(state.expired);
        assertEquals(299999L, monitor.idleTimeMs);
        // At exactly 300000 ms the state expires and the idle time resets to 0, so the limit is
        // inclusive.
        monitor.idleTimeMs = 300000L;
        run(monitor, 1);
        assertTrue(state.expired);
        assertEquals(0L, monitor.idleTimeMs);
    }

    @Test
    public void jobRunnerRunsJobsAddedMeanwhile() {
        JobRunner runner = new JobRunner();
        List<String> ran = new ArrayList<>();
        // The first job queues a second while it runs; kind 2 must still run that one in the same
        // call, after the first.
        runner.pending.add(() -> {
            ran.add("first");
            runner.pending.add(() -> ran.add("second"));
        });
        run(runner, 2);
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void flushCompletionCountsDown() {
        CodecCallback callback = new CodecCallback();
        callback.availableBuffers.add(1);
        // Two flushes pending: the first run only counts down and keeps the buffer, and the second
        // reaches zero and clears the free buffers without storing an error.
        callback.pendingFlushCount = 2L;
        run(callback, 3);
        assertEquals(1, callback.availableBuffers.size());
        run(callback, 3);
        assertTrue(callback.availableBuffers.isEmpty());
        assertNull(callback.error);
        // One more run with none pending stores an error instead of clearing.
        run(callback, 3);
        assertNotNull(callback.error);
        // With shutDown set, the count ends at -1.
        callback.shutDown = true;
        run(callback, 3);
        assertEquals(-1L, callback.pendingFlushCount);
    }

    @Test
    public void handlerThreadQuits() throws InterruptedException {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // Kind 4 stops the HandlerThread so that it ends. join waits at most 5000 ms so that a
        // failure can't hang the test.
        run(thread, 4).join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void renderTaskIsExecuted() {
        boolean[] executed = {false};
        // Kind 5 calls execute on the RenderTask, and the array lets the lambda record that it
        // ran.
        run((RenderTask) () -> executed[0] = true, 5);
        assertTrue(executed[0]);
    }

    @Test
    public void sdkCallsAreReached() throws IOException {
        // Kinds 6 and 13 to 27 each reach one call on their payload, checked through the field or
        // static value that the call sets.
        assertTrue(run(new ViewObserver(), 6).processed);
        // Kind 13 passes the flush reason on, and the queue records it as the last reason.
        run(FlushReason.EXPLICIT, 13);
        assertEquals(FlushReason.EXPLICIT, AppEventQueue.lastFlushReason);
        Bundle userData = new Bundle();
        userData.putString("em", "hash");
        // Kind 14 hands the bundle to the user data store, which then holds the same entry.
        run(userData, 14);
        assertEquals("hash", UserDataStore.userData.getString("em"));
        assertTrue(run(new GraphRequest(), 15).sent);
        assertTrue(run(new CodelessMatcher(), 16).matched);
        assertTrue(run(new CancellationTokenSource(), 17).cancelled);
        assertTrue(run(new TaskCompletionSource(), 18).completed);
        assertTrue(run(new FacebookWebFallbackDialog(), 19).cancelled);
        boolean[] called = {false, false};
        // Kinds 20 and 21 each invoke their callback once, marked in its own slot of called.
        run((FetchedAppGateKeepersManager.Callback) () -> called[0] = true, 20);
        run((FetchedAppSettingsManager.FetchedAppSettingsCallback) () -> called[1] = true, 21);
        assertArrayEquals(new boolean[] {true, true}, called);
        // Kind 22 deletes every file in the array, so the temp file made here is gone afterwards.
        assertFalse(run(new File[] {File.createTempFile("cache", null)}, 22)[0].exists());
        assertTrue(run(new FileLruCache(), 23).trimmed);
        assertTrue(run(new DeviceAuthDialog(), 24).polled);
        assertTrue(run(new ToolTipPopup(), 25).dismissed);
        assertTrue(run(new e_2(), 26).updated);
        // This override of B throws; kind 27 lets the exception reach the caller yet still sets
        // finished.
        s task = new s() {
            @Override
            public void B() {
                throw new IllegalStateException();
            }
        };
        assertThrows(IllegalStateException.class, () -> run(task, 27));
        assertTrue(task.finished);
    }

    @Test
    public void collectedInstancesAreRemovedAndReported() {
        Codec codec = new Codec();
        List<Object> sent = new ArrayList<>();
        // The stub messenger decodes the id list it receives, records it with the channel's last
        // dotted segment, and answers at once.
        Messenger messenger = (channel, message, reply) -> {
            Object ids = codec.decode(message);
            // For example, a channel ending in removeStrongReference with ids [5] is recorded as
            // removeStrongReference[5].
            sent.add(channel.substring(channel.lastIndexOf('.') + 1) + ids);
            // Id 5 gets a three-element reply, which the removal handler treats as an error and
            // logs. Other ids get an empty list, which counts as success.
            reply.accept(codec.encode(ids.equals(List.of(5L)) ? Arrays.asList("error", "failed", null) : List.of()));
        };
        InstanceManager manager = new InstanceManager(new Wrapper(new InstanceManagerApi(messenger)));
        // Puts ids 5 and 6 in all three maps. enqueue places each reference on the queue at once,
        // so the test doesn't wait for garbage collection.
        for (long id = 5L; id <= 6L; id++) {
            WeakReference<Object> reference = new WeakReference<>(new Object(), manager.referenceQueue);
            manager.weakReferences.put(reference, id);
            manager.weakInstances.put(id, reference);
            manager.strongInstances.put(id, "instance");
            reference.enqueue();
        }
        // Advancing 3000 ms reaches the releaseTask run that the constructor posted.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Both ids leave all three maps, whether or not their removal reply was an error.
        assertTrue(manager.weakReferences.isEmpty() && manager.weakInstances.isEmpty() && manager.strongInstances.isEmpty());
        // One message per id, compared as a set so that the order doesn't matter.
        assertEquals(Set.of("removeStrongReference[5]", "removeStrongReference[6]"), new HashSet<>(sent));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InstanceManager");
        // Only the failed id 5 is logged.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains("5"));
        // While the manager is open, the task posts itself again; after closed is set, the next
        // run does not.
        assertTrue(manager.handler.hasCallbacks(manager.releaseTask));
        manager.closed = true;
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(manager.handler.hasCallbacks(manager.releaseTask));
    }

    /**
     * Spins until the recorder thread has posted something to the main looper or has ended, so the
     * test only idles the looper once a post is waiting.
     */
    private static void awaitPost(Thread recorder) {
        while (recorder.isAlive() && shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.yield();
        }
    }

    @Test
    public void recordedBuffersReachTheSink() throws InterruptedException {
        List<Object> buffers = new ArrayList<>();
        // The sink just collects what reaches it on the main thread.
        AudioStreamer streamer = new AudioStreamer(16000, buffers::add);
        streamer.recording = true;
        Thread recorder = new Thread(new DispatchRunnable(streamer, 8));
        recorder.start();
        awaitPost(recorder);
        // Buffers are only posted, so nothing arrives until the main looper runs.
        assertTrue(buffers.isEmpty());
        ShadowLooper.idleMainLooper();
        // Waits for a second post before stopping, so at least two buffers are delivered.
        awaitPost(recorder);
        // The volatile flag lets the recorder thread see the stop and leave its loop; join then
        // waits for it to finish.
        streamer.recording = false;
        recorder.join();
        ShadowLooper.idleMainLooper();
        // Each buffer holds 6400 shorts, which is 0.4 s at the 16000 Hz rate.
        assertEquals(6400, ((short[]) buffers.get(0)).length);
        // Each post carries its own array, so a delivered buffer isn't overwritten by the next
        // read.
        assertNotSame(buffers.get(0), buffers.get(1));
        // After the loop the AudioRecord is stopped and released, which leaves it uninitialized.
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, streamer.audioRecord.getRecordingState());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, streamer.audioRecord.getState());
    }

    @Test
    public void markedUserIdIsWrittenOnce() throws IOException {
        UserData user = new UserData("s1", new MetadataStore(RuntimeEnvironment.getApplication().getFilesDir()));
        // An unmarked user id writes nothing, so the file doesn't exist yet.
        run(user, 9);
        assertFalse(sessionFile("user-id").exists());
        // Marking the id flags it for writing; kind 9 writes it and then clears the mark.
        user.userId.set("u1", true);
        run(user, 9);
        assertEquals("u1", read("user-id"));
        assertFalse(user.userId.isMarked());
        // Since the mark was cleared, running again leaves the deleted file absent, so each marked
        // id is written once.
        sessionFile("user-id").delete();
        run(user, 9);
        assertFalse(sessionFile("user-id").exists());
    }

    @Test
    public void markedKeysAreWrittenAsJson() throws IOException {
        UserData user = new UserData("s1", new MetadataStore(RuntimeEnvironment.getApplication().getFilesDir()));
        for (boolean internal : new boolean[] {false, true}) {
            // Runs once with the plain keys and once with the internal keys, each going to its own
            // file.
            KeysState state = new KeysState(user, internal);
            state.pendingTask.set(() -> { });
            // Kind 10 clears the pending task on every run, but unmarked values write nothing.
            run(state, 10);
            assertNull(state.pendingTask.get());
            assertFalse(sessionFile(internal ? "internal-keys" : "keys").exists());
            state.values.getReference().keys.put("k", "v");
            // Re-sets the same map with the mark on, which flags the values for writing.
            state.values.set(state.values.getReference(), true);
            run(state, 10);
            // The marked keys are written as a JSON object, and the mark is then cleared.
            assertEquals("{\"k\":\"v\"}", read(internal ? "internal-keys" : "keys"));
            assertFalse(state.values.isMarked());
        }
    }

    @Test
    public void countdownFinishesAtZero() {
        int[] done = {0};
        // Countdown from 2: the first run only decrements.
        Countdown countdown = new Countdown(2, () -> done[0]++);
        run(countdown, 11);
        assertEquals(0, done[0]);
        // The second run reaches zero and calls the callback once.
        run(countdown, 11);
        assertEquals(1, done[0]);
        // A third run throws IllegalStateException and does not call back again.
        assertThrows(IllegalStateException.class, () -> run(countdown, 11));
        assertEquals(1, done[0]);
    }

    @Test
    public void lifecyclePausesAndStops() {
        F_2 none = new F_2();
        // With A and B both at 0, the run records ON_PAUSE then ON_STOP in F and sets D.
        run(none, 12);
        assertEquals(Arrays.asList(m_2.ON_PAUSE, m_2.ON_STOP), none.F.events);
        assertTrue(none.D);
        F_2 started = new F_2();
        // With A at 1, only ON_PAUSE is recorded.
        started.A = 1;
        run(started, 12);
        assertEquals(Arrays.asList(m_2.ON_PAUSE), started.F.events);
        F_2 resumed = new F_2();
        resumed.A = 1;
        // With both A and B at 1, no event is recorded.
        resumed.B = 1;
        run(resumed, 12);
        assertTrue(resumed.F.events.isEmpty());
    }

    @Test
    public void deferredActionRunsOnce() {
        int[] runs = {0};
        DeferredAction action = new DeferredAction();
        action.pending = () -> runs[0]++;
        // Kind 28 runs the pending action and clears it, so the second run finds nothing and the
        // count stays at 1.
        run(action, 28);
        run(action, 28);
        assertEquals(1, runs[0]);
        assertNull(action.pending);
    }

    @Test
    public void otherKindsTimeTheReportOut() {
        // Kinds 29 and -1 both mark the scheduler timed out.
        assertTrue(run(new ReportScheduler(), 29).timedOut);
        assertTrue(run(new ReportScheduler(), -1).timedOut);
    }
}
