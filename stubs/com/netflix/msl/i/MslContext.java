package com.netflix.msl.i;

import com.netflix.msl.util.MslStore;

/**
 * Stand-in for the message-security-layer library's MslContext (the maker's library, not fetched):
 * the client's MSL state; here, the token store of each user (null: the device's own).
 */
public class MslContext {
    private final java.util.Map<String, MslStore> stores = new java.util.HashMap<>();

    public synchronized MslStore getMslStore(String userId) {
        MslStore store = stores.get(userId);
        if (store == null) {
            store = new MslStore();
            stores.put(userId, store);
        }
        return store;
    }
}
