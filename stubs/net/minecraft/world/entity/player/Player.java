// Stand-in for the game's Player: keeps the messages it is shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> shown = new ArrayList<>();

    public Player(Level level) { super(new EntityType(MobCategory.MISC), level); }

    /**
     * Appends to shown and ignores actionBar, whereas the game sends the message to the client.
     */
    public void m_5661_(Component message, boolean actionBar) { shown.add(message); }
}
