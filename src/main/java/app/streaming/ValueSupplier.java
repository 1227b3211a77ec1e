/*
 * Holds one value, and the factory method returns it for any container; the event handler does
 * nothing.
 */
package app.streaming;

import common.EventHandler;

import registry.InstanceFactory;

public final class ValueSupplier implements EventHandler, InstanceFactory {
    public final Object value;

    public ValueSupplier(RecordKey recordKey, Object obj, long time) {
        this.value = obj;
    }

    @Override
    public Object create(ServiceContainer container) {
        // The container is never read, so every call returns the same object.
        return this.value;
    }

    @Override
    public void invoke(Object p0) {
        // Nothing to report for this event.
    }

    public ValueSupplier(Object obj) {
        this.value = obj;
    }
}
