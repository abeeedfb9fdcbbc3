// Stand-in for the recruits mod's group: its id and its owner.
package com.talhanation.recruits.world;

import java.util.UUID;

public class RecruitsGroup {
    private final UUID uuid;
    private final UUID playerUUID;

    public RecruitsGroup(UUID uuid, UUID playerUUID) {
        this.uuid = uuid;
        this.playerUUID = playerUUID;
    }

    public UUID getUUID() { return uuid; }
    public UUID getPlayerUUID() { return playerUUID; }
}
