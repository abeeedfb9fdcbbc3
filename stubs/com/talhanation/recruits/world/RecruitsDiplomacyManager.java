// Stand-in for the recruits mod's diplomacy: one-sided relations between factions, NEUTRAL when unset.
package com.talhanation.recruits.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecruitsDiplomacyManager {
    private final Map<List<String>, DiplomacyStatus> relations = new HashMap<>();

    public DiplomacyStatus getRelation(String from, String to) {
        return relations.getOrDefault(List.of(from, to), DiplomacyStatus.NEUTRAL);
    }

    public void setRelation(String from, String to, DiplomacyStatus status) {
        relations.put(List.of(from, to), status);
    }

    public enum DiplomacyStatus { NEUTRAL, ALLY, ENEMY }
}
