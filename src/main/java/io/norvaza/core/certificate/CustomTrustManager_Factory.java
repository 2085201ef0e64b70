/*
 * Supplies CustomTrustManager objects by asking the KeyStore provider for a store on each get()
 * and handing it to the constructor, so every call yields a new trust manager.
 */
package io.norvaza.core.certificate;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

public final class CustomTrustManager_Factory implements Factory<CustomTrustManager> {
    private final Provider<KeyStore> additionalKeyStoreProvider;

    public CustomTrustManager_Factory(Provider<KeyStore> additionalKeyStoreProvider) {
        this.additionalKeyStoreProvider = additionalKeyStoreProvider;
    }

    public CustomTrustManager get() {
        return newInstance(this.additionalKeyStoreProvider.get());
    }

    public static CustomTrustManager_Factory create(Provider<KeyStore> additionalKeyStoreProvider) {
        return new CustomTrustManager_Factory(additionalKeyStoreProvider);
    }

    public static CustomTrustManager newInstance(KeyStore additionalKeyStore) {
        return new CustomTrustManager(additionalKeyStore);
    }
}
