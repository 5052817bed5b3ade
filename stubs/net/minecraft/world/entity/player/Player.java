// Minecraft stand-in.
package net.minecraft.world.entity.player;
import net.minecraft.world.item.ItemStack;
public class Player extends net.minecraft.world.entity.Entity {
    /**
     * Hands are fixed at construction, unlike Minecraft's live inventory.
     */
    private final ItemStack mainHand, offhand;
    public Player(net.minecraft.world.level.Level level, ItemStack mainHand, ItemStack offhand) { super("player", level); this.mainHand = mainHand; this.offhand = offhand; }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offhand; }
}
