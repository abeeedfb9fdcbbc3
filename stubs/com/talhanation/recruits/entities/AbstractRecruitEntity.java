// Stand-in for the recruits mod's recruit: its owner and its group.
package com.talhanation.recruits.entities;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class AbstractRecruitEntity extends PathfinderMob {
    private UUID ownerUUID;
    private boolean isOwned;
    private UUID groupUUID;

    public AbstractRecruitEntity(Level level) { super(new EntityType(MobCategory.CREATURE), level); }

    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID ownerUUID) { this.ownerUUID = ownerUUID; }
    public boolean getIsOwned() { return isOwned; }
    public void setIsOwned(boolean isOwned) { this.isOwned = isOwned; }
    public Optional<UUID> getGroupUUID() { return Optional.ofNullable(groupUUID); }
    public void setGroupUUID(UUID groupUUID) { this.groupUUID = groupUUID; }
}
