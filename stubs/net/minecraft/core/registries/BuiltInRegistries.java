// Minecraft stand-in.
package net.minecraft.core.registries;
import net.minecraft.resources.Identifier;
public final class BuiltInRegistries {
    public interface Registry { Identifier getKey(Identifier id); }
    public static final Registry ENTITY_TYPE = id -> id, ITEM = id -> id; // types and items are their ids here
}
