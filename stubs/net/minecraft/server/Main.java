// Stand-in for the game's server: loads the mod as Fabric Loader would and reads console lines (see README).
package net.minecraft.server;
import java.util.Scanner;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
public class Main {
    public static void main(String[] args) throws Exception {
        var mod = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        for (var entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
            ((net.fabricmc.api.ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        var level = new net.minecraft.server.level.ServerLevel();
        var dispatcher = new com.mojang.brigadier.CommandDispatcher<CommandSourceStack>();
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
            String line = in.nextLine().trim(), w[] = line.split("\\s+");
            try {
                if (w[0].equals("stop")) return;
                // Not vanilla summon syntax: an optional sixth word names the item in a player's
                // main hand or in an item entity, and other types ignore it.
                if (w[0].equals("summon")) {
                    var stack = new ItemStack(w.length > 5 ? Identifier.parse(w[5]) : null);
                    String type = Identifier.parse(w[1]).toString();
                    Entity entity = type.equals("minecraft:player") ? new net.minecraft.world.entity.player.Player(level, stack, ItemStack.EMPTY)
                            : type.equals("minecraft:item") ? new net.minecraft.world.entity.item.ItemEntity(level, stack) : new PathfinderMob(w[1], level);
                    entity.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                    level.addFreshEntity(entity);
                } else if (w[0].equals("setblock")) {
                    level.setBlockAndUpdate(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])),
                            net.minecraft.world.level.block.Blocks.valueOf(Identifier.parse(w[4]).getPath().toUpperCase()).defaultBlockState());
                } else if (w[0].equals("tick")) {
                    // tick N has no vanilla equivalent; it ticks the level N times, then prints
                    // each mob's type and block position.
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) level.tick();
                    for (Entity e : level.entities) if (e instanceof Mob) System.out.println(e.getType() + " " + e.blockPosition());
                } else {
                    dispatcher.execute(line, new CommandSourceStack());
                }
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
