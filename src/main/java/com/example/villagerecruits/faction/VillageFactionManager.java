package com.example.villagerecruits.faction;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Team;

/**
 * Village factions by id. A faction id is a scoreboard team name, so a player belongs to the
 * faction named by their team.
 */
public final class VillageFactionManager {
    /** Placeholder owner id of recruits that a village owns. */
    public static final UUID FAKE_OWNER = new UUID(0L, 0L);

    private static final Map<String, VillageFaction> FACTIONS = new HashMap<>();

    private VillageFactionManager() {}

    /** The player's village faction, or null for a player on no team. */
    public static VillageFaction getFactionForPlayer(Player player) {
        Team team = player.m_5647_();
        // Creates and keeps a faction for every team name seen, so one team always maps to the
        // same instance.
        return team == null ? null : FACTIONS.computeIfAbsent(team.m_5758_(), VillageFaction::new);
    }
}
