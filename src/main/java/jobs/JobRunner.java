package jobs;

import java.util.ArrayDeque;

public final class JobRunner {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    /** Runs jobs until the queue is empty, those queued meanwhile included. */
    public void runPending() {
        Runnable job;
        while ((job = pending.poll()) != null) {
            job.run();
        }
    }
}
