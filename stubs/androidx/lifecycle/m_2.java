// Stand-in for AndroidX Lifecycle: not the real SDK; only what this project calls.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE, ON_STOP
}
