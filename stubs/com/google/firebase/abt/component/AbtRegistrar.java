// Stand-in for Firebase A/B Testing: not the real SDK; only what this project calls.
package com.google.firebase.abt.component;

import app.streaming.ServiceContainer;

public class AbtRegistrar {
    public static AbtRegistrar a(ServiceContainer container) {
        return new AbtRegistrar();
    }
}
