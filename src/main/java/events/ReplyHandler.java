package events;

import common.Sink;

import java.util.List;

import webview.RemovalResult;

/** Kind 24: a reply that is a List of at most one element is success, anything else the error. */
public final class ReplyHandler implements Sink {
    public final Object target;
    public final int kind;

    public ReplyHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object reply) {
        boolean success = reply instanceof List && ((List<?>) reply).size() <= 1;
        ((RemovalResult) target).invoke(success ? null : reply);
    }
}
