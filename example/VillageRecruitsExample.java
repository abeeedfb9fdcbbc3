/*
 * Drives the mod's interaction refusals and recruit goals outside the game. With the handlers on
 * Forge's bus and north an enemy of south, it spawns entities, and adding them to the level gives
 * recruits the mod's goals. It then prints whether each interaction is refused, and ticks a
 * defender and an attacker 200 times.
 */
import com.example.villagerecruits.VillageRecruitsMod;
import com.example.villagerecruits.diplomacy.EmbargoEventHandler;
import com.talhanation.recruits.FactionEvents;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.world.RecruitsDiplomacyManager;
import com.talhanation.recruits.world.RecruitsGroup;
import com.talhanation.recruits.world.RecruitsGroupsSaveData;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** Plays the part of the game, Forge and the recruits mod around the mod's own code. */
public class VillageRecruitsExample {
    static final ServerLevel level = new ServerLevel();

    public static void main(String[] args) {
        MinecraftForge.EVENT_BUS.register(EmbargoEventHandler.class);
        MinecraftForge.EVENT_BUS.register(VillageRecruitsMod.class);
        new VillageRecruitsMod();
        FactionEvents.recruitsDiplomacyManager = new RecruitsDiplomacyManager();
        FactionEvents.recruitsDiplomacyManager.setRelation("north", "south", RecruitsDiplomacyManager.DiplomacyStatus.ENEMY);

        ServerPlayer player = spawn(new ServerPlayer(level), "north", 0);
        AbstractRecruitEntity leader = spawn(new AbstractRecruitEntity(level), null, 0);
        // Marks this teamless recruit as a group leader through the persistent-data flag that
        // VillageNPCGroupManager.isLeader reads.
        leader.getPersistentData().m_128379_("VR_GroupLeader", true);
        AbstractRecruitEntity grouped = spawn(new AbstractRecruitEntity(level), "south", 0);
        grouped.setGroupUUID(UUID.randomUUID());
        // The group is recorded as the player's, so this south recruit is let through instead of
        // being refused as a foreign recruit.
        RecruitsGroupsSaveData.get(level).getAllGroups().add(new RecruitsGroup(grouped.getGroupUUID().get(), player.m_20148_()));
        interact(player, "north villager", spawn(new Villager(level), "north", 0));
        interact(player, "south villager", spawn(new Villager(level), "south", 0));
        interact(player, "south recruit", spawn(new AbstractRecruitEntity(level), "south", 0));
        interact(player, "group leader", leader);
        interact(player, "recruit in the player's group", grouped);

        // Defender and enemy stand 6 blocks apart, inside the defence radius of 16 set in
        // VillageRecruitsMod.
        AbstractRecruitEntity defender = spawn(new AbstractRecruitEntity(level), "south", 100);
        defender.getPersistentData().m_128359_("VillageFactionID", "south");
        AbstractRecruitEntity enemy = spawn(new AbstractRecruitEntity(level), "north", 106);
        // Getting to within 8 blocks of x -60 means covering 32 blocks; at the stub's 0.25 blocks
        // a tick that takes at least 128 of the 200 ticks.
        AbstractRecruitEntity attacker = spawn(new AbstractRecruitEntity(level), "north", -100);
        attacker.getPersistentData().m_128379_("VR_Attacker", true);
        attacker.getPersistentData().m_128405_("VR_AttackCX", -60);
        attacker.getPersistentData().m_128405_("VR_AttackCZ", 1);
        for (int tick = 1; tick <= 200; tick++) {
            defender.m_8119_();
            attacker.m_8119_();
            if (tick % 40 == 0) System.out.println("tick " + tick + ": attacker at " + attacker.m_20182_());
        }
        System.out.println("defender's target is the enemy: " + (defender.m_5448_() == enemy));
    }

    /**
     * Added last because adding posts the join event at once, so team and position are set before
     * the goals attach.
     */
    static <T extends Entity> T spawn(T entity, String team, double x) {
        entity.setTeam(team);
        entity.m_6034_(x, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    static void interact(ServerPlayer player, String what, Entity target) {
        // Cleared so that get(0) below reads this interaction's message, not an earlier one's.
        player.shown.clear();
        // Forge's post returns true when a handler cancelled the event, which is how a refusal
        // shows.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, target));
        System.out.println(what + ": " + (cancelled ? "refused, " + player.shown.get(0).getString() : "open"));
    }
}
