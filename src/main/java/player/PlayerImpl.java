package player;

import common.Checks;

import source.PlayerState;

public final class PlayerImpl {
    public PlayerState state;
    public final Thread thread = Thread.currentThread();

    public PlayerImpl(PlayerState state) {
        this.state = state;
    }

    /** Throws IllegalStateException on any thread other than the one that made this player. */
    public void verifyThread() {
        Checks.checkState(Thread.currentThread() == this.thread);
    }
}
