// Stand-in for CraftBukkit's skull meta (org.bukkit.inventory.meta.SkullMeta): a head's meta, whose profile is set through its own declared setProfile.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    public GameProfile getProfile() {
        return profile;
    }

    private void setProfile(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    protected List<Object> parts() {
        List<Object> parts = super.parts();
        parts.add(profile);
        return parts;
    }
}
