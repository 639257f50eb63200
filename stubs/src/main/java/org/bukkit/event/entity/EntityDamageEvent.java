// Stand-in for Bukkit's org.bukkit.event.entity.EntityDamageEvent: with no armour in the stand-in, the final damage is the damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getFinalDamage() {
        return damage;
    }

    /**
     * Only three causes are defined here; Bukkit lists many more.
     */
    public enum DamageCause {
        ENTITY_ATTACK, ENTITY_EXPLOSION, FALL
    }
}
