// Stand-in for AndroidX Lifecycle: not the real SDK; only what this project calls.
package androidx.lifecycle;

public class F_2 {
    public int A, B;
    public boolean C, D;
    public final v_2 F = new v_2();
}
