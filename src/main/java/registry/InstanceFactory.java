/*
 * Builds an object from the given service container.
 */
package registry;

import app.streaming.ServiceContainer;

public interface InstanceFactory {
    Object create(ServiceContainer container);
}
