/*
 * Drives a recruit tagged as an attacker toward an attack center stored in its persistent data,
 * and lets it pick fights with enemies along the way. The goal starts when the center loads and
 * the recruit is outside the radius, and it keeps running until the recruit gets inside. Stopping
 * halts navigation and clears the center, so the next start reads the tags again. Each tick it
 * first keeps or picks a target through FactionTargeting.isEnemy, and only when there is none does
 * it steer toward the center.
 */
package com.example.villagerecruits.entities.ai;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * Movement driver for attacking recruits.
 */
public class AttackCenterGoal extends Goal {
    private final AbstractRecruitEntity recruit;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private int timeToRecalcPath;

    /**
     * Null until loadAttackCenter succeeds, and cleared again in the stop method.
     */
    private BlockPos attackCenter;
    private final double speed;
    private final double radius;
    private final double maxDistance;

    public AttackCenterGoal(AbstractRecruitEntity recruit, double speed, double radius, double maxDistance) {
        this.recruit = recruit;
        this.speed = speed;
        this.radius = radius;
        this.maxDistance = maxDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    /**
     * Returns false when the VR_Attacker flag is unset or all three coordinates are zero, so a
     * center at the origin counts as no center; on success it overwrites attackCenter.
     */
    private boolean loadAttackCenter() {
        CompoundTag tag = recruit.getPersistentData();
        if (!tag.m_128471_("VR_Attacker")) return false;
        int x = tag.m_128451_("VR_AttackCX");
        int y = tag.m_128451_("VR_AttackCY");
        int z = tag.m_128451_("VR_AttackCZ");
        if (x == 0 && y == 0 && z == 0) return false;
        attackCenter = new BlockPos(x, y, z);
        return true;
    }

    @Override
    public boolean m_8036_() {
        if (!loadAttackCenter()) return false;
        // Squared distances are compared, so with radius 10 the recruit must be more than 100 in
        // squared distance, that is over 10 blocks, from the center.
        if (attackCenter != null && recruit.m_20183_().m_123331_(attackCenter) <= radius * radius) return false;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (attackCenter == null) return false;
        return recruit.m_20183_().m_123331_(attackCenter) > radius * radius;
    }

    @Override
    public void m_8056_() {
        // Zero makes the first tick's decrement drop below one, so a path is computed right away.
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        recruit.m_21573_().m_26573_();
        this.attackCenter = null;
    }

    @Override
    public void m_8037_() {
        // Keep the current target while it is a living enemy
        LivingEntity current = recruit.m_5448_();
        if (current != null && current.m_6084_() && isValidEnemy(current)) {
            return;
        }
        // Search for new threats in vicinity
        try {
            // The box grows 8 blocks on each side of the recruit's bounding box, and the loop
            // keeps the enemy with the smallest squared distance.
            List<LivingEntity> nearby = recruit.m_9236_().m_6443_(
                    LivingEntity.class,
                    recruit.m_20191_().m_82400_(8.0D),
                    this::isValidEnemy
            );
            LivingEntity nearest = null;
            double bestDist = Double.MAX_VALUE;
            for (LivingEntity e : nearby) {
                double d = recruit.m_20280_(e);
                if (d < bestDist) { bestDist = d; nearest = e; }
            }
            if (nearest != null) {
                recruit.m_6710_(nearest);
                return;
            }
        } catch (Throwable ignored) {}

        // Fallback: move toward center
        if (--this.timeToRecalcPath <= 0) {
            // The random delay between path recalculations is 20 to 39 ticks.
            this.timeToRecalcPath = 20 + recruit.m_217043_().m_188503_(20);
            // Reloads the center if it was cleared; if the tags no longer mark an attacker,
            // nothing more happens this tick.
            if (attackCenter == null && !loadAttackCenter()) return;

            Vec3 targetPos = getPositionTowardsCenter();
            if (targetPos != null) {
                this.wantedX = targetPos.f_82479_;
                this.wantedY = targetPos.f_82480_;
                this.wantedZ = targetPos.f_82481_;
                recruit.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speed);
            }
        }
    }

    private boolean isValidEnemy(LivingEntity e) {
        return FactionTargeting.isEnemy(recruit, e);
    }

    private Vec3 getPositionTowardsCenter() {
        if (attackCenter == null) return null;
        Vec3 centerVec = Vec3.m_82512_(attackCenter);
        // The aim point lies 8 blocks from the recruit along the unit direction to the middle of
        // the center block.
        Vec3 dir = centerVec.m_82546_(recruit.m_20182_()).m_82541_();
        Vec3 base = recruit.m_20182_().m_82549_(dir.m_82490_(8.0D));
        // Picks a random position within maxDistance horizontally and 8 vertically, inside a
        // quarter turn of the aim point. If that yields nothing, it falls back to a land position
        // near the same point.
        Vec3 land = DefaultRandomPos.m_148412_(recruit, (int)maxDistance, 8, base, Math.PI/2);
        if (land != null) return land;
        return LandRandomPos.m_148492_(recruit, (int)maxDistance, 8, base);
    }
}
