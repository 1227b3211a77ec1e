package convert;

import functions.Mapper;

import results.ResultHolder;

/** Unwraps a ResultHolder; kind 11 is the only kind used. */
public final class Transform implements Mapper {
    public final int kind;

    public Transform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        return ((ResultHolder) obj).value;
    }
}
