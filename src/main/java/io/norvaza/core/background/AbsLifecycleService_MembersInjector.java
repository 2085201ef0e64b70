/*
 * Sets the StartupNotificationManager field of an AbsLifecycleService. injectMembers pulls one
 * manager from the provider and passes it to the static injectStartupNotificationManager, which
 * can also be called directly with a manager the caller already holds.
 */
package io.norvaza.core.background;

import dagger.MembersInjector;

import io.norvaza.core.utils.StartupNotificationManager;

import javax.inject.Provider;

public final class AbsLifecycleService_MembersInjector implements MembersInjector<AbsLifecycleService> {
    private final Provider<StartupNotificationManager> startupNotificationManagerProvider;

    public AbsLifecycleService_MembersInjector(Provider<StartupNotificationManager> startupNotificationManagerProvider) {
        this.startupNotificationManagerProvider = startupNotificationManagerProvider;
    }

    public static MembersInjector<AbsLifecycleService> create(Provider<StartupNotificationManager> startupNotificationManagerProvider) {
        return new AbsLifecycleService_MembersInjector(startupNotificationManagerProvider);
    }

    public void injectMembers(AbsLifecycleService instance) {
        injectStartupNotificationManager(instance, this.startupNotificationManagerProvider.get());
    }

    /**
     * Writes the field directly rather than through a setter, so AbsLifecycleService must keep
     * that field visible within this package.
     */
    public static void injectStartupNotificationManager(AbsLifecycleService instance, StartupNotificationManager startupNotificationManager) {
        instance.startupNotificationManager = startupNotificationManager;
    }
}
