// Minecraft stand-in.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.BlockState;
public enum Blocks {
    AIR(0), TORCH(14), FIRE(15), SOUL_FIRE(10), LAVA(15);
    /**
     * Light emission is per block here, not per block state.
     */
    public final int lightEmission;
    Blocks(int lightEmission) { this.lightEmission = lightEmission; }
    public BlockState defaultBlockState() { return new BlockState(this); }
}
