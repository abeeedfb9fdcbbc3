// Stand-in for the recruits mod's saved groups: one per level, kept in memory.
package com.talhanation.recruits.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.server.level.ServerLevel;

public class RecruitsGroupsSaveData {
    private static final Map<ServerLevel, RecruitsGroupsSaveData> BY_LEVEL = new WeakHashMap<>();
    private final Map<UUID, UUID> redirects = new HashMap<>();
    private final List<RecruitsGroup> groups = new ArrayList<>();

    public static RecruitsGroupsSaveData get(ServerLevel level) {
        return BY_LEVEL.computeIfAbsent(level, l -> new RecruitsGroupsSaveData());
    }

    /** Old group id to the id it was merged into; callers add to it. */
    public Map<UUID, UUID> getRedirects() { return redirects; }
    /** Every group; callers add to it. */
    public List<RecruitsGroup> getAllGroups() { return groups; }
}
