// Stand-in for the recruits mod's FactionEvents: the game's side sets the manager.
package com.talhanation.recruits;

import com.talhanation.recruits.world.RecruitsDiplomacyManager;

public class FactionEvents {
    public static RecruitsDiplomacyManager recruitsDiplomacyManager;
}
