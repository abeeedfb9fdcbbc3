package com.example.villagerecruits.entities.ai;

import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.talhanation.recruits.FactionEvents;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.world.RecruitsDiplomacyManager;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Team;

/**
 * Faction/team targeting helper. Unifies how both defender and attacker goals decide
 * who to engage, and exposes the ally/war checks so the two goals stay symmetric.
 *
 * Rules:
 *  - Never target yourself, entities on the same scoreboard team, or factions not at war.
 *  - Target hostiles AND players of an enemy faction.
 *  - Factions come from the recruit's VillageFactionID tag, the player's village faction,
 *    or else the scoreboard team name.
 *  - Plain mobs/neutrals are targetable only if actually hostile (monster category).
 */
public final class FactionTargeting {
    private FactionTargeting() {}

    /** Faction id of an entity: recruit tag, player faction or scoreboard team name; null if none. */
    public static String factionOf(LivingEntity e) {
        if (e instanceof AbstractRecruitEntity r) {
            // An empty tag string counts as untagged, so the lookup moves on to player faction or
            // team.
            String f = r.getPersistentData().m_128461_("VillageFactionID");
            if (f != null && !f.isEmpty()) return f;
        }
        if (e instanceof Player p) {
            VillageFaction vf = VillageFactionManager.getFactionForPlayer(p);
            if (vf != null) return vf.id;
        }
        Team team = e.m_5647_();
        return team != null ? team.m_5758_() : null;
    }

    /** True only when a != b and recruit diplomacy marks them hostile. */
    public static boolean atWar(String a, String b) {
        // Same faction is never at war; a missing diplomacy manager means no wars at all.
        if (a == null || b == null || a.equals(b)) return false;
        RecruitsDiplomacyManager diplo = FactionEvents.recruitsDiplomacyManager;
        if (diplo == null) return false;
        // Checked both ways because relations may be stored one-sided; either side declaring ENEMY
        // is enough.
        return diplo.getRelation(a, b) == RecruitsDiplomacyManager.DiplomacyStatus.ENEMY
                || diplo.getRelation(b, a) == RecruitsDiplomacyManager.DiplomacyStatus.ENEMY;
    }

    /** True when the recruit diplomacy marks these factions as allies (or they're the same faction). */
    public static boolean allied(String a, String b) {
        if (a == null || b == null) return false;
        // Unlike atWar, an equal pair counts as allied here.
        if (a.equals(b)) return true;
        RecruitsDiplomacyManager diplo = FactionEvents.recruitsDiplomacyManager;
        if (diplo == null) return false;
        return diplo.getRelation(a, b) == RecruitsDiplomacyManager.DiplomacyStatus.ALLY
                || diplo.getRelation(b, a) == RecruitsDiplomacyManager.DiplomacyStatus.ALLY;
    }

    /**
     * True when a and b fight on the same side — same/allied faction, or owned by the same
     * player (including the player themselves). Recruits must never target these.
     */
    public static boolean areAllied(LivingEntity a, LivingEntity b) {
        if (a == null || b == null || a == b) return false;
        if (allied(factionOf(a), factionOf(b))) return true;
        // Same owner group: a recruit and its player (or another recruit of the same player)
        // are always allies, regardless of what factions they got assigned.
        return ownerFriendly(a, b) || ownerFriendly(b, a);
    }

    private static boolean ownerFriendly(LivingEntity a, LivingEntity b) {
        if (!(a instanceof AbstractRecruitEntity r)) return false;
        UUID owner = r.getOwnerUUID();
        // Recruits with the placeholder owner id do not count as owned, so village recruits
        // sharing it are not grouped as one owner.
        if (owner == null || owner.equals(VillageFactionManager.FAKE_OWNER)) return false;
        if (b instanceof Player p && owner.equals(p.m_20148_())) return true;
        if (b instanceof AbstractRecruitEntity r2) {
            UUID o2 = r2.getOwnerUUID();
            return o2 != null && owner.equals(o2);
        }
        return false;
    }

    /**
     * Is `target` a valid thing for `source` to pick as an enemy? Covers recruits/villagers,
     * players, and bare mobs. Never the source itself, never a faction that is not at war.
     */
    public static boolean isEnemy(AbstractRecruitEntity source, LivingEntity target) {
        if (source == null || target == null || target == source || !target.m_6084_()) return false;

        String myFaction = factionOf(source);
        // A recruit without any faction never picks targets through this helper.
        if (myFaction == null || myFaction.isEmpty()) return false;

        // Safety net: same raw MC team (covers allies the faction records missed).
        try {
            // Compared by identity, relying on one shared Team object per scoreboard team name.
            if (source.m_5647_() != null && target.m_5647_() != null
                    && source.m_5647_() == target.m_5647_()) return false;
        } catch (Throwable ignored) {}

        String theirFaction = factionOf(target);
        if (theirFaction != null && !theirFaction.isEmpty()) {
            // Once the target has a faction, only war decides; hostile mobs on a team that is not
            // at war are ignored.
            return atWar(myFaction, theirFaction);
        }

        // No faction record: players we don't know are not auto-targeted.
        if (target instanceof Player) return false;

        // Recruits without a faction record are treated as enemies, unless they share an owner.
        if (target instanceof AbstractRecruitEntity) return !areAllied(source, target);

        // Plain mobs: attack only hostile ones.
        try {
            // Non-friendly mob categories such as monsters are enemies; failure to read the
            // category counts as not an enemy.
            return !target.m_6095_().m_20674_().m_21609_();
        } catch (Throwable t) {
            return false;
        }
    }
}
