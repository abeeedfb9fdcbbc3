// Stand-in for the game's EntityType: its mob category alone.
package net.minecraft.world.entity;

public class EntityType {
    private final MobCategory category;

    public EntityType(MobCategory category) { this.category = category; }

    public MobCategory m_20674_() { return category; }
}
