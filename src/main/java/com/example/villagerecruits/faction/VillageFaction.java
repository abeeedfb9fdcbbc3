package com.example.villagerecruits.faction;

/**
 * A village faction; its id is the name of its scoreboard team.
 */
public class VillageFaction {
    /**
     * No equals override; the manager hands out one instance per id.
     */
    public final String id;

    public VillageFaction(String id) {
        this.id = id;
    }
}
