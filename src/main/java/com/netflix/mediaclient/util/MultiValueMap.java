/*
 * Map that keeps a list of values for each key, in key insertion order. put appends instead of
 * replacing, get and remove report the most recently added value, and getMetric exposes the whole
 * list. entrySet and values flatten the lists into one item per stored value, while size and
 * isEmpty count keys. putAll copies whole lists when the source is also a readCoreStats and
 * otherwise puts one value per key.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map that keeps every value put under a key; single-value lookups return the latest one.
 */
public final class MultiValueMap<K, V> implements readCoreStats<K, V> {
    /**
     * Each key maps to an ArrayList created by put or putAll; get and remove cast to ArrayList, so
     * other list types must not be stored here.
     */
    private LinkedHashMap<K, Collection<V>> map;

    /**
     * Key/value pair used by entrySet; the key has no setter. Equality and hash depend on both key
     * and value, so two equal values under one key collapse into a single entry in the returned
     * set.
     */
    static class SimpleEntry<K, V> implements Map.Entry<K, V> {
        private K key;
        private V value;

        public SimpleEntry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SimpleEntry simpleEntry = (SimpleEntry) obj;
            K k = this.key;
            if (k != null ? !k.equals(simpleEntry.key) : simpleEntry.key != null) {
                return false;
            }
            V v = this.value;
            return v != null ? v.equals(simpleEntry.value) : simpleEntry.value == null;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            K k = this.key;
            // Hash is 31 times the key hash plus the value hash, with null counting as 0; key hash
            // 2 and value hash 5 give 67.
            int hashCode = (k != null ? k.hashCode() : 0) * 31;
            V v = this.value;
            return hashCode + (v != null ? v.hashCode() : 0);
        }

        @Override
        public V setValue(V v) {
            this.value = v;
            return v;
        }
    }

    public MultiValueMap() {
        this.map = new LinkedHashMap<>();
    }

    public MultiValueMap(int i) {
        this.map = new LinkedHashMap<>(i);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Scans every key's list, so the cost grows with the total number of stored values.
        for (K k : this.map.keySet()) {
            Collection collection = (Collection) this.map.get(k);
            if (collection != null && collection.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (Map.Entry entry : this.map.entrySet()) {
            for (Object value : (Collection) entry.getValue()) {
                linkedHashSet.add(new SimpleEntry(entry.getKey(), value));
            }
        }
        return linkedHashSet;
    }

    @Override
    public final V get(Object obj) {
        Collection collection = (Collection) this.map.get(obj);
        // An absent key or an empty list gives null; otherwise the last element is the latest put,
        // so put(k, "a") then put(k, "b") makes get(k) return "b".
        if (collection == null || collection.size() <= 0) {
            return null;
        }
        ArrayList<V> arrayList = (ArrayList<V>) collection;
        return arrayList.get(arrayList.size() - 1);
    }

    @Override
    public final Collection<V> getMetric(K k) {
        // Returns the live list, so changes made through it change this map; returns null when the
        // key is absent.
        return this.map.get(k);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        // Returns the backing map's live key view; removing a key through it drops all of that
        // key's values.
        return this.map.keySet();
    }

    @Override
    public final V put(K k, V v) {
        // The list is created on the first put for a key and later puts append, so duplicates are
        // kept and the argument is returned in place of any previous value.
        Collection collection = (Collection) this.map.get(k);
        if (collection == null) {
            collection = new ArrayList();
            this.map.put(k, collection);
        }
        collection.add(v);
        return v;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map2) {
        // For a multi-valued source, each key's full list is appended or copied into a new
        // ArrayList, so the two maps never share a list; a plain Map adds one value per key
        // through put.
        if (map2 instanceof readCoreStats) {
            readCoreStats multiMap = (readCoreStats) map2;
            for (K key : map2.keySet()) {
                Collection metric = multiMap.getMetric(key);
                Collection collection = (Collection) this.map.get(key);
                if (collection != null) {
                    collection.addAll(metric);
                } else {
                    this.map.put(key, new ArrayList(metric));
                }
            }
            return;
        }
        for (K key : map2.keySet()) {
            put(key, map2.get(key));
        }
    }

    @Override
    public final V remove(Object obj) {
        // Removes the key with all of its values but returns only the latest one, or null if the
        // key was absent or its list empty.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null || collection.size() <= 0) {
            return null;
        }
        ArrayList<V> arrayList = (ArrayList<V>) collection;
        return arrayList.get(arrayList.size() - 1);
    }

    @Override
    public final int size() {
        // Counts keys, not values: two values under one key give size 1.
        return this.map.size();
    }

    @Override
    public final Collection<V> values() {
        // Builds a new list in key order, then insertion order within each key, so the result is a
        // copy and not a view.
        ArrayList arrayList = new ArrayList();
        Iterator<Map.Entry<K, Collection<V>>> iterator = this.map.entrySet().iterator();
        while (iterator.hasNext()) {
            for (Object value : (Collection) iterator.next().getValue()) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }
}
