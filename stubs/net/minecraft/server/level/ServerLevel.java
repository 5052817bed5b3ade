// Minecraft stand-in.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.*;
public class ServerLevel extends net.minecraft.world.level.Level {
    public final List<ParticleTypes> particles = new ArrayList<>();
    public void addFreshEntity(Entity entity) {
        // Repeat adds list the entity again and refire ENTITY_LOAD, unlike the game.
        entities.add(entity);
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }
    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(type); }
    public void tick() { for (Entity e : List.copyOf(entities)) if (e instanceof Mob mob) mob.tick(); }
}
