// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;

public class AppEventsConversionsAPITransformerWebRequests {
    public static void a(GraphRequest request) {
        request.sent = true;
    }
}
