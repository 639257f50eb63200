// Stand-in for Bukkit's org.bukkit.event.entity.EntityToggleGlideEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityToggleGlideEvent extends EntityEvent implements Cancellable {
    private final boolean gliding;

    public EntityToggleGlideEvent(LivingEntity entity, boolean gliding) {
        super(entity);
        this.gliding = gliding;
    }

    public boolean isGliding() {
        return gliding;
    }
}
