// Stand-in for Firebase Storage: not the real SDK; only what this project calls.
package com.google.firebase.storage;

public class s {
    public boolean ran, finished;

    public void B() {
        ran = true;
    }

    public void r() {
        finished = true;
    }
}
