// Stand-in for Realm's io.realm.internal.RealmObjectProxy.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Implemented by the generated proxies (AdviceEntityRealmProxy).
 */
public interface RealmObjectProxy {
    ProxyState realmGet$proxyState();

    /** An unmanaged copy and the smallest depth it was reached at (createDetachedCopy). */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
