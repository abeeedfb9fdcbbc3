// Stand-in for the game's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Skips the game's AbstractVillager and AgeableMob parents.
 */
public class Villager extends PathfinderMob {
    public Villager(Level level) { super(new EntityType(MobCategory.MISC), level); }
}
