// Stand-in for Mojang authlib's com.mojang.authlib.GameProfile: a profile and its properties.
package com.mojang.authlib;

import com.mojang.authlib.properties.Property;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final Map<String, Property> properties = new HashMap<>();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Unlike authlib's multimap, a repeated name replaces the earlier property here.
     */
    public Map<String, Property> getProperties() {
        return properties;
    }
}
