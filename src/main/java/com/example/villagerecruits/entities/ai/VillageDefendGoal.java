package com.example.villagerecruits.entities.ai;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/**
 * Vanilla-goal village defense: scans for enemies in a radius and sets the recruit's vanilla attack target.
 */
public class VillageDefendGoal extends Goal {
    private final AbstractRecruitEntity recruit;
    private final double radius;
    private LivingEntity pending;

    public VillageDefendGoal(AbstractRecruitEntity recruit, double radius) {
        this.recruit = recruit;
        this.radius = radius;
        // No flags, so this goal can run alongside movement and targeting goals without locking
        // them.
        this.m_7021_(EnumSet.noneOf(Goal.Flag.class));
    }

    /**
     * Only true defenders should use this goal:
     *  - village-backed recruit (has a faction assignment)
     *  - NOT an attacker (VR_Attacker)
     *  - NOT player-owned / hired (skip override recruits)
     *  - alive
     */
    private boolean isVillageDefender() {
        // Dead recruits never defend.
        if (recruit == null || recruit.m_21224_()) return false;

        // Skip owned/hired recruits (player-controlled or player-hired)
        try {
            if (recruit.getIsOwned()) return false;
            if (recruit.getOwnerUUID() != null) return false;
            // Any hired or grouped recruit is left to its owner's orders rather than
            // auto-defending.
            if (recruit.getGroupUUID().isPresent()) return false;
        } catch (Throwable ignored) {}

        // Attackers are not defenders
        if (recruit.getPersistentData().m_128471_("VR_Attacker")) return false;

        // Must be assigned to a village faction to defend one explicitly
        String faction = recruit.getPersistentData().m_128461_("VillageFactionID");
        return faction != null && !faction.isEmpty();
    }

    /**
     * Shared faction-war definition: recruits target hostiles + entities of factions at war.
     * Never targets same-team entities or factions not at war.
     */
    private boolean isEnemy(LivingEntity e) {
        return FactionTargeting.isEnemy(recruit, e);
    }

    @Override
    public boolean m_8036_() {
        if (!isVillageDefender()) return false;

        // Keep the current target while it is a living enemy
        LivingEntity cur = recruit.m_5448_();
        // Does not start while a valid target exists, so it only fills in when the recruit is
        // idle.
        if (cur != null && cur.m_6084_() && isEnemy(cur)) return false;

        AABB box = recruit.m_20191_().m_82400_(radius);
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        // Picks the nearest enemy by squared distance inside the radius box.
        for (LivingEntity e : recruit.m_9236_().m_6443_(LivingEntity.class, box, this::isEnemy)) {
            double d = recruit.m_20280_(e);
            if (d < bestDist) { bestDist = d; best = e; }
        }
        if (best == null) return false;
        pending = best;
        return true;
    }

    @Override
    public void m_8056_() {
        // The pending enemy may have died between the start check and this start call.
        if (pending != null && pending.m_6084_()) {
            recruit.m_6710_(pending);
        }
        pending = null;
    }

    @Override
    public boolean m_8045_() {
        // One-shot: the goal ends right after setting the target.
        return false;
    }
}
