// Minecraft stand-in.
package net.minecraft.world.entity.item;
import net.minecraft.world.item.ItemStack;
public class ItemEntity extends net.minecraft.world.entity.Entity {
    /**
     * The stack is fixed here, and there is no setItem.
     */
    private final ItemStack stack;
    public ItemEntity(net.minecraft.world.level.Level level, ItemStack stack) { super("item", level); this.stack = stack; }
    public ItemStack getItem() { return stack; }
}
