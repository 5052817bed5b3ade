/*
 * Wires the light-reaction behaviour into the server at startup. A load listener gives each
 * pathfinding mob a flee or attract goal when its entity type is named in the config lists. A
 * /photophobic command tree edits, lists and reloads those lists. Goals are added only when an
 * entity loads, and nothing here removes them, so a change to the lists never alters a mob that is
 * already loaded.
 */
package com.example;

import com.example.ai.AttractToLightGoal;
import com.example.ai.FleeFromLightGoal;
import com.example.config.ModConfig;
import com.example.mixin.MobAccessor;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.PathfinderMob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
	/**
	 * Namespace used by id() and the logger name.
	 */
	public static final String MOD_ID = "photophobicmobs";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Photophobic Mobs Mod...");

        // Fetched once here, and the listener below keeps this same reference for every load
        // event, whereas each command calls ModConfig.get() again when it runs.
        ModConfig config = ModConfig.get();

        // Register event listener for entities loading into the world
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof PathfinderMob mob) {
                MobAccessor accessor = (MobAccessor) mob;
                
                // The full key looks like "minecraft:zombie" and the path is "zombie". A match on
                // the full id, the bare path or the path under the minecraft namespace all count,
                // so an entry "ghoul" or "minecraft:ghoul" also matches a type "othermod:ghoul".
                String mobId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString();
                String mobPath = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getPath();
                
                boolean isFleeMob = config.fleeMobIds.contains(mobId) || config.fleeMobIds.contains(mobPath) || config.fleeMobIds.contains("minecraft:" + mobPath);
                boolean isAttractMob = config.attractMobIds.contains(mobId) || config.attractMobIds.contains(mobPath) || config.attractMobIds.contains("minecraft:" + mobPath);

                // Scanning the existing goals keeps a mob that fires the load event again from
                // collecting a second copy of the same goal.
                boolean hasFleeGoal = accessor.getGoalSelectorField().getAvailableGoals().stream()
                    .anyMatch(wrapped -> wrapped.getGoal() instanceof FleeFromLightGoal);
                boolean hasAttractGoal = accessor.getGoalSelectorField().getAvailableGoals().stream()
                    .anyMatch(wrapped -> wrapped.getGoal() instanceof AttractToLightGoal);

                // The flee check runs first, so the attract branch is tried only when the flee
                // branch does not apply. In the goal selector lower numbers win, so priority 1
                // outranks 4 when goals compete for the same flags.
                if (isFleeMob && !hasFleeGoal) {
                    accessor.getGoalSelectorField().addGoal(1, new FleeFromLightGoal(mob));
                } else if (isAttractMob && !hasAttractGoal) {
                    accessor.getGoalSelectorField().addGoal(4, new AttractToLightGoal(mob));
                }
            }
        });

        // Register the /photophobic commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Brigadier's string() argument accepts one unquoted word or a quoted string. Unquoted
            // words allow only letters, digits and _ - . +, so a namespaced id such as
            // minecraft:zombie has to be typed in quotes.
            dispatcher.register(Commands.literal("photophobic")
                .then(Commands.literal("addflee")
                    .then(Commands.argument("mobId", StringArgumentType.string())
                        .executes(context -> {
                            String mobId = StringArgumentType.getString(context, "mobId");
                            // addFleeMob reports whether the list changed, and false is shown as a
                            // failure message; the handler returns 1 on both outcomes.
                            boolean added = ModConfig.get().addFleeMob(mobId);
                            if (added) {
                                // §a and §c are the legacy green and red colour codes, and the
                                // true flag also broadcasts the success to other operators.
                                context.getSource().sendSuccess(() -> Component.literal("§a[Photophobic Mobs] " + mobId + " kaçan moblar listesine eklendi!"), true);
                            } else {
                                context.getSource().sendFailure(Component.literal("§c[Photophobic Mobs] " + mobId + " zaten kaçan moblar listesinde var!"));
                            }
                            return 1;
                        })))
                .then(Commands.literal("removeflee")
                    .then(Commands.argument("mobId", StringArgumentType.string())
                        .executes(context -> {
                            String mobId = StringArgumentType.getString(context, "mobId");
                            boolean removed = ModConfig.get().removeFleeMob(mobId);
                            if (removed) {
                                context.getSource().sendSuccess(() -> Component.literal("§a[Photophobic Mobs] " + mobId + " kaçan moblar listesinden çıkarıldı!"), true);
                            } else {
                                context.getSource().sendFailure(Component.literal("§c[Photophobic Mobs] " + mobId + " listede bulunamadı!"));
                            }
                            return 1;
                        })))
                .then(Commands.literal("addattract")
                    .then(Commands.argument("mobId", StringArgumentType.string())
                        .executes(context -> {
                            String mobId = StringArgumentType.getString(context, "mobId");
                            boolean added = ModConfig.get().addAttractMob(mobId);
                            if (added) {
                                context.getSource().sendSuccess(() -> Component.literal("§a[Photophobic Mobs] " + mobId + " ışığa çekilen moblar listesine eklendi!"), true);
                            } else {
                                context.getSource().sendFailure(Component.literal("§c[Photophobic Mobs] " + mobId + " zaten listede var!"));
                            }
                            return 1;
                        })))
                .then(Commands.literal("removeattract")
                    .then(Commands.argument("mobId", StringArgumentType.string())
                        .executes(context -> {
                            String mobId = StringArgumentType.getString(context, "mobId");
                            boolean removed = ModConfig.get().removeAttractMob(mobId);
                            if (removed) {
                                context.getSource().sendSuccess(() -> Component.literal("§a[Photophobic Mobs] " + mobId + " ışığa çekilen moblar listesinden çıkarıldı!"), true);
                            } else {
                                context.getSource().sendFailure(Component.literal("§c[Photophobic Mobs] " + mobId + " listede bulunamadı!"));
                            }
                            return 1;
                        })))
                .then(Commands.literal("list")
                    .executes(context -> {
                        // Each list is joined with commas, so an empty list prints nothing after
                        // its label. These lines are sent with false and are not broadcast.
                        ModConfig cfg = ModConfig.get();
                        context.getSource().sendSuccess(() -> Component.literal("§e--- Photophobic Mobs Konfigürasyonu ---"), false);
                        context.getSource().sendSuccess(() -> Component.literal("§bKaçan Moblar: §f" + String.join(", ", cfg.fleeMobIds)), false);
                        context.getSource().sendSuccess(() -> Component.literal("§dIşığa Çekilenler: §f" + String.join(", ", cfg.attractMobIds)), false);
                        return 1;
                    }))
                .then(Commands.literal("reload")
                    .executes(context -> {
                        // Re-reads the configuration. Mobs already in the world keep whatever
                        // goals they were given when they loaded.
                        ModConfig.load();
                        context.getSource().sendSuccess(() -> Component.literal("§a[Photophobic Mobs] Konfigürasyon yeniden yüklendi!"), true);
                        return 1;
                    }))
            );
        });
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("x") gives photophobicmobs:x.
     */
    public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
