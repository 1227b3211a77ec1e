/*
 * onTimeout only sets the given scheduler's timedOut flag.
 */
package ui;

public final class ReportScheduler {
    public boolean timedOut;

    public static void onTimeout(ReportScheduler scheduler) {
        scheduler.timedOut = true;
    }
}
