package com.example.villagerecruits.npcgroups;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.server.level.ServerLevel;

/**
 * Village NPC groups; a recruit's group state lives in its persistent data.
 */
public final class VillageNPCGroupManager {
    private VillageNPCGroupManager() {}

    public static boolean isLeader(ServerLevel level, AbstractRecruitEntity recruit) {
        // An absent key reads false, so only recruits flagged true lead.
        return recruit.getPersistentData().m_128471_("VR_GroupLeader");
    }
}
