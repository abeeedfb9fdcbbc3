// Stand-in for the game's PathNavigation: walks straight toward its target, no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        // Always true, whereas the game's navigation returns false when it can make no path.
        return true;
    }

    public void m_26573_() { target = null; }

    public void tick() {
        if (target == null) return;
        Vec3 left = target.m_82546_(mob.m_20182_());
        double step = 0.25 * speed;
        Vec3 next = left.lengthSqr() <= step * step ? target : mob.m_20182_().m_82549_(left.m_82541_().m_82490_(step));
        mob.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        if (next == target) target = null;
    }
}
