// Stand-in for Firebase Sessions: not the real SDK; only what this project calls.
package com.google.firebase.sessions;

import app.streaming.ServiceContainer;

public class FirebaseSessionsRegistrar {
    public static FirebaseSessionsRegistrar a(ServiceContainer container) {
        return new FirebaseSessionsRegistrar();
    }

    public static FirebaseSessionsRegistrar b(ServiceContainer container) {
        return new FirebaseSessionsRegistrar();
    }
}
