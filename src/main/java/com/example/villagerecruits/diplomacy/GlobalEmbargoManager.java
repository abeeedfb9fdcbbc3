/*
 * Keeps global embargoes in two static in-memory sets, one of player UUIDs and one of faction ids.
 * The setters add or remove entries and the queries test membership, so entries last as long as
 * the class stays loaded.
 */
package com.example.villagerecruits.diplomacy;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Players and factions under a global embargo.
 */
public final class GlobalEmbargoManager {
    private static final Set<UUID> PLAYERS = new HashSet<>();
    private static final Set<String> FACTIONS = new HashSet<>();

    private GlobalEmbargoManager() {}

    public static boolean isPlayerGloballyEmbargoed(UUID player) {
        return PLAYERS.contains(player);
    }

    /** False for a null faction. */
    public static boolean isFactionGloballyEmbargoed(String faction) {
        return FACTIONS.contains(faction);
    }

    public static void setPlayerEmbargoed(UUID player, boolean embargoed) {
        // Setting an entry twice or removing an absent one changes nothing.
        if (embargoed) PLAYERS.add(player); else PLAYERS.remove(player);
    }

    public static void setFactionEmbargoed(String faction, boolean embargoed) {
        if (embargoed) FACTIONS.add(faction); else FACTIONS.remove(faction);
    }
}
