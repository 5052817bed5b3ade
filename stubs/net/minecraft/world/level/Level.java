// Minecraft stand-in: block light is each placed block's emission less its Manhattan distance.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
public class Level {
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public boolean isClientSide() { return false; }
    /**
     * An unset position has a null block, not air.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(null)); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    /**
     * Ignores the layer; light passes through all blocks.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        int light = 0;
        for (var b : blocks.entrySet()) light = Math.max(light, b.getValue().block().lightEmission - Math.abs(b.getKey().x() - pos.x()) - Math.abs(b.getKey().y() - pos.y()) - Math.abs(b.getKey().z() - pos.z()));
        return light;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.position())).map(type::cast).toList();
    }
}
