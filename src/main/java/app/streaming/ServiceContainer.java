package app.streaming;

/** What a component registry hands to an InstanceFactory. */
public interface ServiceContainer {
}
