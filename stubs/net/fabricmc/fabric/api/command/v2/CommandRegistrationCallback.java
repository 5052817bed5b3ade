// Fabric API stand-in.
package net.fabricmc.fabric.api.command.v2;
import net.fabricmc.fabric.api.event.Event;
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(ls -> (d, r, e) -> ls.forEach(l -> l.register(d, r, e)));
    /**
     * Registry access and environment are untyped Object here.
     */
    void register(com.mojang.brigadier.CommandDispatcher<net.minecraft.commands.CommandSourceStack> dispatcher, Object registryAccess, Object environment);
}
