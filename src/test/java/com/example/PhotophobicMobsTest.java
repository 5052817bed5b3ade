/*
 * Runs the mod against the stubbed game: startMod initializes it and registers its commands, each
 * test rewrites and reloads the config file, and helpers spawn entities at y 64, place blocks and
 * tick the level. Tests check command replies, the saved file, which goals mobs get, and how far
 * mobs move from or toward light. Scenarios sit 100 blocks apart along x so they stay out of each
 * other's range.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.ai.FleeFromLightGoal;
import com.example.config.ModConfig;
import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.*;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

class PhotophobicMobsTest {
    static final Path CONFIG = Path.of("config/photophobicmobs.json");
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    static final ItemStack TORCH = new ItemStack(Identifier.parse("torch"));
    final CommandSourceStack console = new CommandSourceStack();
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void startMod() {
        new ExampleMod().onInitialize();
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    @BeforeEach
    void config() throws Exception {
        // Gson reads single quotes leniently; keys not written here keep the values the shared
        // ModConfig already holds.
        Files.writeString(CONFIG, "{'fleeMobIds': ['minecraft:zombie'], 'attractMobIds': ['cow'], 'fleeFromFireAndLava': true}");
        ModConfig.load();
    }

    String run(String command) {
        DISPATCHER.execute(command, console);
        return console.messages.get(console.messages.size() - 1);
    }

    <T extends Entity> T add(T entity, double x) {
        entity.setPos(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    void place(Blocks block, int x) {
        level.setBlockAndUpdate(new BlockPos(x, 64, 0), block.defaultBlockState());
    }

    double distanceAfterTicks(String mobId, double x, double fromX) {
        PathfinderMob mob = add(new PathfinderMob(mobId, level), x);
        for (int i = 0; i < 100; i++) level.tick();
        return Math.abs(mob.getX() - fromX);
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("photophobicmobs:x", ExampleMod.id("x").toString());
    }

    @Test
    void commandsEditListsAndReload() throws Exception {
        for (String list : List.of("flee", "attract")) {
            String add = "photophobic add" + list + " pig", remove = "photophobic remove" + list + " pig";
            assertTrue(run(add).contains("eklendi") && Files.readString(CONFIG).contains("\"pig\""));
            assertTrue(run(add).contains("zaten"));
            assertTrue(run(remove).contains("çıkarıldı") && !Files.readString(CONFIG).contains("\"pig\""));
            assertTrue(run(remove).contains("bulunamadı"));
        }
        // Eight replies came before, so index 9 is the list output's second line, with the flee
        // mobs, and its last line ends with the attracted mob.
        assertTrue(run("photophobic list").endsWith("Çekilenler: §fcow"));
        assertTrue(console.messages.get(9).endsWith("Moblar: §fminecraft:zombie"));

        Files.writeString(CONFIG, "{'fleeMobIds': ['cow'], 'attractMobIds': []}");
        run("photophobic reload");
        // The cow is added twice and so loads twice, and distinct() counts it once; a single
        // FleeFromLightGoal overall means the cow got one goal and the zombie, now in neither
        // list, none.
        level.addFreshEntity(add(new PathfinderMob("cow", level), 0));
        add(new PathfinderMob("zombie", level), 0);
        assertEquals(List.of(FleeFromLightGoal.class), level.entities.stream().distinct().flatMap(e -> ((Mob) e).getGoalSelectorField().getAvailableGoals().stream()).map(w -> w.getGoal().getClass()).toList());
        // A truncated file must fail to parse and leave the previously reloaded list.
        Files.writeString(CONFIG, "{'fleeMobIds': [");
        run("photophobic reload");
        assertEquals(List.of("cow"), ModConfig.get().fleeMobIds);
    }

    @Test
    void zombieFleesFromLightInPanic() {
        place(Blocks.TORCH, 1);
        add(new PathfinderMob("zombie", level), 2).baby = true;
        // The torch at x 1 gives light 13 at the adult's block at x 0, above fleeLightThreshold 7.
        assertTrue(distanceAfterTicks("zombie", 0, 1) >= 8);
        // Sizes follow entity order: the baby added first ends with no effect, the adult with one.
        assertEquals(List.of(0, 1), level.entities.stream().map(e -> ((Mob) e).effects.size()).toList());
        assertFalse(level.particles.isEmpty());

        add(new Player(level, ItemStack.EMPTY, TORCH), 102);
        assertTrue(distanceAfterTicks("zombie", 100, 102) > 8);
        add(new ItemEntity(level, TORCH), 202);
        assertTrue(distanceAfterTicks("zombie", 200, 202) > 6);

        // Soul fire emits 10, so 4 blocks away the light is 6, below 7; the mob flees only through
        // fleeFromFireAndLava, and stays exactly 4 away once that is off.
        place(Blocks.SOUL_FIRE, 304);
        place(Blocks.SOUL_FIRE, 404);
        assertTrue(distanceAfterTicks("zombie", 300, 304) > 6);
        ModConfig.get().fleeFromFireAndLava = false;
        assertEquals(4, distanceAfterTicks("zombie", 400, 404));
    }

    @Test
    void attractedMobWalksToLight() {
        place(Blocks.TORCH, 0);
        // The cow at 8 samples x 4 to 12 and walks to 4.5 (light 10 at x 4), then from block 4
        // finds the torch's block and ends at 0.5.
        assertTrue(distanceAfterTicks("cow", 8, 0) <= 3);
        add(new Player(level, TORCH, ItemStack.EMPTY), 100);
        // The player is inside the cow's 10.5 search box, so the cow walks to the player's own
        // position.
        assertTrue(distanceAfterTicks("cow", 108, 100) <= 2);
    }
}
