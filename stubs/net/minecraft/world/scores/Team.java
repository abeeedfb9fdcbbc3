// Stand-in for the game's scoreboard Team: one object per name, as the scoreboard keeps.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Team {
    private static final Map<String, Team> TEAMS = new HashMap<>();
    private final String name;

    private Team(String name) { this.name = name; }

    public static Team of(String name) { return TEAMS.computeIfAbsent(name, Team::new); }

    public String m_5758_() { return name; }
}
