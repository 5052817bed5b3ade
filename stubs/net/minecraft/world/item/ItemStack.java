// Minecraft stand-in.
package net.minecraft.world.item;
public record ItemStack(net.minecraft.resources.Identifier getItem) {
    public static final ItemStack EMPTY = new ItemStack(null);
    /**
     * Ignores count; only a null item is empty.
     */
    public boolean isEmpty() { return getItem == null; }
}
