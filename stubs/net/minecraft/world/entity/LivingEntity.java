// Stand-in for the game's LivingEntity: alive until killed.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private boolean dead;

    public LivingEntity(EntityType type, Level level) { super(type, level); }

    public boolean m_21224_() { return dead; }
    public void m_6074_() { dead = true; }
    @Override public boolean m_6084_() { return !dead; }
}
