package com.example.villagerecruits;

import com.example.villagerecruits.entities.ai.AttackCenterGoal;
import com.example.villagerecruits.entities.ai.VillageDefendGoal;
import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The class Forge constructs; gives every recruit that joins a level the mod's two goals.
 */
@Mod("village_recruits")
@Mod.EventBusSubscriber(modid = "village_recruits")
public class VillageRecruitsMod {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Other entities, villagers included, get no goals.
        if (!(event.getEntity() instanceof AbstractRecruitEntity recruit)) return;
        // Defence radius 16; march at speed 1.0, arriving within 8 blocks, stepping at most 16.
        recruit.f_21346_.m_25352_(2, new VillageDefendGoal(recruit, 16.0D));
        // Each join event adds new goal objects, so repeated joins stack copies.
        recruit.f_21345_.m_25352_(3, new AttackCenterGoal(recruit, 1.0D, 8.0D, 16.0D));
    }
}
