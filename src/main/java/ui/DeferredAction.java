/*
 * Holds one action still to run; the tests show it is cleared after one run.
 */
package ui;

public final class DeferredAction {
    public Runnable pending;
}
