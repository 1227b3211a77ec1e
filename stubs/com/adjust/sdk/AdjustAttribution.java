// Stand-in for the Adjust SDK: not the real SDK; only what this project calls.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
