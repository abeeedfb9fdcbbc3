package com.example.villagerecruits.diplomacy;

import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.world.RecruitsGroup;
import com.talhanation.recruits.world.RecruitsGroupsSaveData;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.scores.Team;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus; cancelling the event stops the vanilla interaction such as
 * opening trades.
 */
@Mod.EventBusSubscriber(modid = "village_recruits")
public class EmbargoEventHandler {

    // Intercept player interaction with recruits and villagers
    @SubscribeEvent
    public static void onVillagerInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!(event.getTarget() instanceof LivingEntity living)) return;

        // Determine player's faction
        VillageFaction playerFactionObj = VillageFactionManager.getFactionForPlayer(player);
        String playerFactionId = playerFactionObj != null ? playerFactionObj.id : null;
        // Protect recruits:
        // - Group leaders cannot be interacted with.
        // - Recruits in a group owned by the player can always be interacted with.
        // - Recruits on a team other than the player's faction cannot be interacted with.
        if (living instanceof AbstractRecruitEntity recruit) {
            // The cast holds because this handler only goes past the ServerPlayer check on the
            // server side.
            ServerLevel level = (ServerLevel) recruit.m_9236_();
            // Prevent interacting with any group leader
            if (VillageNPCGroupManager.isLeader(level, recruit)) {
                event.setCanceled(true);
                player.m_5661_(Component.m_237113_("§cYou can't interact with group leaders."), true);
                return;
            }
            // Allow interaction if the recruit belongs to the player's group (original or redirect)
            Optional<UUID> optGroup = recruit.getGroupUUID();
            if (optGroup.isPresent()) {
                RecruitsGroupsSaveData data = RecruitsGroupsSaveData.get(level);
                // resolve redirect
                UUID resolved = optGroup.get();
                // Follows redirect chains to the final group id; a redirect cycle would loop here
                // forever.
                while (data.getRedirects().containsKey(resolved)) {
                    resolved = data.getRedirects().get(resolved);
                }
                // find group by resolved UUID
                RecruitsGroup found = null;
                // Linear scan over every group; a missing group leaves found null and falls
                // through to the team check.
                for (RecruitsGroup g : data.getAllGroups()) {
                    if (g.getUUID().equals(resolved)) { found = g; break; }
                }
                // if this recruit belongs to a group owned by this player, allow interaction
                if (found != null && found.getPlayerUUID().equals(player.m_20148_())) return;
            }
            // Determine recruit faction id (scoreboard team)
            String recruitFactionId = null;
            Team team = recruit.m_5647_();
            if (team != null) recruitFactionId = team.m_5758_();

            // Recruits with no scoreboard team are open to everyone; a player with no faction is
            // blocked from any recruit on a team.
            if (recruitFactionId != null) {
                if (playerFactionId == null || !playerFactionId.equals(recruitFactionId)) {
                    event.setCanceled(true);
                    player.m_5661_(Component.m_237113_("§cYou cannot interact with recruits from other factions."), true);
                }
            }
            // Recruits never reach the villager embargo checks below, whatever the outcome above.
            return;
        }

        // Only handle villagers for embargo checks
        if (!(living instanceof Villager villager)) return;

        // Determine villager's faction by team name (scoreboard)
        String villagerFactionId = null;
        Team team = villager.m_5647_();
        if (team != null) {
            villagerFactionId = team.m_5758_();
        }

        // If villager not assigned to a faction team, allow interaction
        if (villagerFactionId == null) return;

        // If player is in same faction, always allow
        if (playerFactionId != null && playerFactionId.equals(villagerFactionId)) return;

        // Check global embargo (player/faction)
        if (GlobalEmbargoManager.isPlayerGloballyEmbargoed(player.m_20148_())) {
            event.setCanceled(true);
            player.m_5661_(Component.m_237113_("§cYou are under a global embargo."), true);
            return;
        }
        // Reached with a null faction id for factionless players; the global-embargo lookup
        // decides what null means.
        if (GlobalEmbargoManager.isFactionGloballyEmbargoed(playerFactionId)) {
            event.setCanceled(true);
            player.m_5661_(Component.m_237113_("§cYour faction is under a global embargo."), true);
            return;
        }

        // Cross-faction villager interaction is not allowed (treat as embargoed)
        // This prevents players from trading with villages of other factions entirely.
        event.setCanceled(true);
        // Any villager on a foreign team is refused even without an embargo, so the embargo checks
        // only change which message is shown.
        player.m_5661_(Component.m_237113_("§cYou cannot trade with villages from other factions."), true);
    }
}
