// Stand-in for the game's LandRandomPos: every position is land here.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    public static Vec3 m_148492_(PathfinderMob mob, int range, int verticalRange, Vec3 towards) {
        return DefaultRandomPos.m_148412_(mob, range, verticalRange, towards, Math.PI / 2);
    }
}
