/*
 * Checks the mod's interaction refusals, faction rules and two recruit goals against the stubbed
 * game. The handlers go on Forge's bus once. Each test resets the diplomacy manager to north at
 * war with south, since that static field is shared by every test. Entities join a per-test level,
 * whose join event gives recruits their goals; an interaction is judged by whether posting it
 * cancels the event and by the message shown.
 */
package com.example.villagerecruits;

import static com.talhanation.recruits.world.RecruitsDiplomacyManager.DiplomacyStatus.ALLY;
import static com.talhanation.recruits.world.RecruitsDiplomacyManager.DiplomacyStatus.ENEMY;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.diplomacy.EmbargoEventHandler;
import com.example.villagerecruits.diplomacy.GlobalEmbargoManager;
import com.example.villagerecruits.entities.ai.FactionTargeting;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.talhanation.recruits.FactionEvents;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.world.RecruitsDiplomacyManager;
import com.talhanation.recruits.world.RecruitsGroup;
import com.talhanation.recruits.world.RecruitsGroupsSaveData;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VillageRecruitsTest {
    /**
     * JUnit makes a new instance per test method by default, so each test gets a fresh level and,
     * as RecruitsGroupsSaveData is kept per level, fresh groups.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void registerAsForgeDoes() {
        MinecraftForge.EVENT_BUS.register(EmbargoEventHandler.class);
        MinecraftForge.EVENT_BUS.register(VillageRecruitsMod.class);
    }

    @BeforeEach
    void northAtWarWithSouth() {
        // Reset before each test because factionRules nulls the field and adds an alliance.
        FactionEvents.recruitsDiplomacyManager = new RecruitsDiplomacyManager();
        FactionEvents.recruitsDiplomacyManager.setRelation("north", "south", ENEMY);
    }

    private <T extends Entity> T spawn(T entity, String team, double x) {
        entity.setTeam(team);
        entity.m_6034_(x, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    private AbstractRecruitEntity recruit(String team, double x) {
        return spawn(new AbstractRecruitEntity(level), team, x);
    }

    /** The message the player got when refused, or null when the interaction was let through. */
    private static String interact(ServerPlayer player, Entity target) {
        player.shown.clear();
        // A message is read only for a cancelled event, so a refusal that showed no message would
        // throw here.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, target))
                ? player.shown.get(0).getString() : null;
    }

    @Test
    void villagerTradeEmbargo() {
        ServerPlayer player = spawn(new ServerPlayer(level), "east", 0);
        assertNull(interact(player, spawn(new Villager(level), "east", 1)));
        assertNull(interact(player, spawn(new Villager(level), null, 1)));
        Villager foreign = spawn(new Villager(level), "west", 1);
        assertEquals("§cYou cannot trade with villages from other factions.", interact(player, foreign));
        // Embargo messages win in order: the faction embargo replaces the other-factions message,
        // and the player embargo replaces both. Both stay set after this test, since the sets are
        // static.
        GlobalEmbargoManager.setFactionEmbargoed("east", true);
        assertEquals("§cYour faction is under a global embargo.", interact(player, foreign));
        GlobalEmbargoManager.setPlayerEmbargoed(player.m_20148_(), true);
        assertEquals("§cYou are under a global embargo.", interact(player, foreign));
    }

    @Test
    void recruitProtection() {
        ServerPlayer player = spawn(new ServerPlayer(level), "north", 0);
        AbstractRecruitEntity leader = recruit("north", 1);
        // Leadership overrides team: this leader shares the player's team yet is refused.
        leader.getPersistentData().m_128379_("VR_GroupLeader", true);
        assertEquals("§cYou can't interact with group leaders.", interact(player, leader));

        // Group ids follow redirects, old to merged to owned, and owned is the player's group, so
        // the south recruit in group old is let through after two hops.
        UUID old = UUID.randomUUID(), merged = UUID.randomUUID(), owned = UUID.randomUUID();
        RecruitsGroupsSaveData data = RecruitsGroupsSaveData.get(level);
        data.getRedirects().put(old, merged);
        data.getRedirects().put(merged, owned);
        data.getAllGroups().add(new RecruitsGroup(owned, player.m_20148_()));
        AbstractRecruitEntity grouped = recruit("south", 1);
        grouped.setGroupUUID(old);
        assertNull(interact(player, grouped));

        assertEquals("§cYou cannot interact with recruits from other factions.", interact(player, recruit("south", 1)));
        assertNull(interact(player, recruit("north", 1)));
        assertNull(interact(player, recruit(null, 1)));
    }

    @Test
    void factionRules() {
        // True both ways, though only north to south was set.
        assertTrue(FactionTargeting.atWar("south", "north"));
        assertFalse(FactionTargeting.atWar("north", "north"));
        FactionEvents.recruitsDiplomacyManager.setRelation("west", "east", ALLY);
        assertTrue(FactionTargeting.allied("east", "west"));
        // With no manager, both queries give false rather than failing.
        FactionEvents.recruitsDiplomacyManager = null;
        assertFalse(FactionTargeting.atWar("north", "south"));
        assertFalse(FactionTargeting.allied("east", "west"));
        FactionEvents.recruitsDiplomacyManager = new RecruitsDiplomacyManager();
        FactionEvents.recruitsDiplomacyManager.setRelation("north", "south", ENEMY);

        AbstractRecruitEntity source = recruit("north", 0);
        AbstractRecruitEntity sameTeam = recruit("north", 0);
        // factionOf prefers VillageFactionID to the team, yet isEnemy stays false for this
        // recruit.
        sameTeam.getPersistentData().m_128359_("VillageFactionID", "south");
        assertEquals("south", FactionTargeting.factionOf(sameTeam));
        assertFalse(FactionTargeting.isEnemy(source, sameTeam));
        assertTrue(FactionTargeting.isEnemy(source, recruit("south", 0)));
        assertFalse(FactionTargeting.isEnemy(source, recruit("east", 0)));
        // A teamless player is not an enemy, while a teamless recruit is.
        assertFalse(FactionTargeting.isEnemy(source, spawn(new ServerPlayer(level), null, 0)));
        assertTrue(FactionTargeting.isEnemy(source, recruit(null, 0)));
        // Mobs of a category that isn't friendly count as enemies; friendly ones don't.
        assertTrue(FactionTargeting.isEnemy(source, new PathfinderMob(new EntityType(MobCategory.MONSTER), level)));
        assertFalse(FactionTargeting.isEnemy(source, new PathfinderMob(new EntityType(MobCategory.CREATURE), level)));

        AbstractRecruitEntity a = recruit(null, 0), b = recruit(null, 0);
        a.setOwnerUUID(UUID.randomUUID());
        b.setOwnerUUID(a.getOwnerUUID());
        assertTrue(FactionTargeting.areAllied(a, b));
        // Giving source the same owner makes teamless b a non-enemy, although teamless recruits
        // are otherwise enemies.
        source.setOwnerUUID(a.getOwnerUUID());
        assertFalse(FactionTargeting.isEnemy(source, b));
        // Sharing the placeholder FAKE_OWNER does not make recruits allied.
        a.setOwnerUUID(VillageFactionManager.FAKE_OWNER);
        b.setOwnerUUID(VillageFactionManager.FAKE_OWNER);
        assertFalse(FactionTargeting.areAllied(a, b));
    }

    @Test
    void villageDefenderTakesNearestEnemy() {
        AbstractRecruitEntity defender = recruit("south", 0);
        // Four of these are each made ineligible in one way: the owned flag, an owner, a group or
        // the attacker flag; the fifth lacks VillageFactionID.
        List<AbstractRecruitEntity> idle = List.of(recruit("south", 0), recruit("south", 0), recruit("south", 0),
                recruit("south", 0), recruit("south", 0));
        for (AbstractRecruitEntity r : List.of(defender, idle.get(0), idle.get(1), idle.get(2), idle.get(3))) {
            r.getPersistentData().m_128359_("VillageFactionID", "south");
        }
        idle.get(0).setIsOwned(true);
        idle.get(1).setOwnerUUID(UUID.randomUUID());
        idle.get(2).setGroupUUID(UUID.randomUUID());
        idle.get(3).getPersistentData().m_128379_("VR_Attacker", true);
        // Enemies at 6 and 12 blocks are both inside the radius of 16, so the pick must come from
        // distance.
        AbstractRecruitEntity nearest = recruit("north", 6);
        recruit("north", 12);

        // One tick runs the target selector, which holds the defend goal, before the goal
        // selector.
        defender.m_8119_();
        assertSame(nearest, defender.m_5448_());
        for (AbstractRecruitEntity r : idle) {
            r.m_8119_();
            assertNull(r.m_5448_());
        }
    }

    @Test
    void attackerMarchesOnCentre() {
        AbstractRecruitEntity attacker = recruit("north", 0);
        attacker.getPersistentData().m_128379_("VR_Attacker", true);
        // CZ is unset and reads 0 from the stub's CompoundTag, so the centre is at x 40, z 0.
        attacker.getPersistentData().m_128405_("VR_AttackCX", 40);
        AbstractRecruitEntity enemy = recruit("south", 5);
        attacker.m_8119_();
        assertSame(enemy, attacker.m_5448_());
        // With an enemy targeted the attacker does not march: x is still 0 after the navigation's
        // tick.
        assertEquals(0, attacker.m_20182_().f_82479_);

        enemy.m_6074_();
        // 400 ticks at 0.25 blocks a tick could cover 100 blocks, far past the 40 needed.
        for (int tick = 0; tick < 400; tick++) attacker.m_8119_();
        double left = attacker.m_20183_().m_123331_(new BlockPos(40, 0, 0));
        // A squared distance in (36, 64] means more than 6 and at most 8 whole blocks out, which
        // is the goal's arrival range.
        assertTrue(left <= 64 && left > 36, "stopped " + left + " squared blocks from the centre");

        AbstractRecruitEntity noCentre = recruit("north", 100);
        noCentre.getPersistentData().m_128379_("VR_Attacker", true);
        // Without centre keys, the flagged attacker stays at x 100 for all 40 ticks.
        for (int tick = 0; tick < 40; tick++) noCentre.m_8119_();
        assertEquals(100, noCentre.m_20182_().f_82479_);
    }
}
