// authlib stand-in: a multimap from name to Property.
package com.mojang.authlib.properties;

import java.util.*;

public class PropertyMap {
    private final Map<String, List<Property>> map = new HashMap<>();

    public synchronized boolean put(String key, Property value) { return map.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }
    public synchronized Collection<Property> removeAll(Object key) { return map.containsKey(key) ? map.remove(key) : new ArrayList<>(); }
    /**
     * Returns a copy; authlib's Guava multimap returns a live view.
     */
    public synchronized Collection<Property> get(String key) { return new ArrayList<>(map.getOrDefault(key, Collections.emptyList())); }
}
