// Stand-in for the game's Entity: position, team, level and Forge's persistent data, nothing more.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public class Entity {
    private final EntityType type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new RandomSource();
    private Team team;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public Team m_5647_() { return team; }
    public void setTeam(String name) { team = name == null ? null : Team.of(name); }
    public Vec3 m_20182_() { return position; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }
    /**
     * Every entity gets a fixed 0.6 by 1.8 box, whereas the game sizes the box from the entity
     * type's dimensions.
     */
    public AABB m_20191_() {
        Vec3 p = position;
        return new AABB(p.f_82479_ - 0.3, p.f_82480_, p.f_82481_ - 0.3, p.f_82479_ + 0.3, p.f_82480_ + 1.8, p.f_82481_ + 0.3);
    }
    public double m_20280_(Entity other) { return position.m_82546_(other.position).lengthSqr(); }
    public EntityType m_6095_() { return type; }
    /**
     * Always true here, whereas the game's Entity is alive until it is removed.
     */
    public boolean m_6084_() { return true; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
}
