/*
 * Keeps the mod's settings in one lazily created shared instance, backed by a pretty-printed JSON
 * file in the config directory. load refills that same instance from the file, or writes the
 * current values when the file is missing, so code holding get() sees reloaded values. The add and
 * remove helpers edit a mob list and save at once.
 */
package com.example.config;

import com.example.ExampleMod;
import com.google.gson.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(ExampleMod.MOD_ID + ".json");
    private static ModConfig instance;

    public List<String> fleeMobIds = new ArrayList<>(List.of("minecraft:zombie", "minecraft:skeleton", "minecraft:creeper", "minecraft:spider"));
    public List<String> attractMobIds = new ArrayList<>();
    public List<String> lightItemIds = new ArrayList<>(List.of("minecraft:torch", "minecraft:soul_torch", "minecraft:lantern",
            "minecraft:soul_lantern", "minecraft:glowstone", "minecraft:lava_bucket"));
    public int fleeLightThreshold = 7;
    public double fleeSpeed = 1.3;
    public double fleeHeldLightRadius = 8;
    public double fleeDroppedItemRadius = 6;
    public double attractRadius = 10;
    public double attractSpeed = 1.0;
    public boolean fleeFromFireAndLava = true;
    public boolean enablePanicSpeedBoost = true;
    public boolean enablePanicParticles = true;

    public static ModConfig get() {
        // get and load call each other; the instance is set before load runs, so load's own get
        // returns it instead of recursing.
        if (instance == null) {
            instance = new ModConfig();
            load();
        }
        return instance;
    }

    public static void load() {
        ModConfig config = get();
        if (!Files.exists(FILE)) {
            config.save();
            return;
        }
        try {
            JsonElement json = JsonParser.parseString(Files.readString(FILE));
            // The instance creator hands Gson the existing object, so fields are overwritten in
            // place and keys absent from the file keep their earlier values.
            new GsonBuilder().registerTypeAdapter(ModConfig.class, (InstanceCreator<ModConfig>) type -> config).create().fromJson(json, ModConfig.class);
        } catch (IOException | JsonParseException e) {
            ExampleMod.LOGGER.error("Could not read " + FILE, e);
        }
    }

    public boolean addFleeMob(String mobId) {
        return add(fleeMobIds, mobId);
    }

    public boolean removeFleeMob(String mobId) {
        return remove(fleeMobIds, mobId);
    }

    public boolean addAttractMob(String mobId) {
        return add(attractMobIds, mobId);
    }

    public boolean removeAttractMob(String mobId) {
        return remove(attractMobIds, mobId);
    }

    private boolean add(List<String> list, String mobId) {
        // A duplicate returns false without saving.
        if (list.contains(mobId)) return false;
        list.add(mobId);
        save();
        return true;
    }

    private boolean remove(List<String> list, String mobId) {
        // Only the first equal entry is removed, and no match means no save.
        if (!list.remove(mobId)) return false;
        save();
        return true;
    }

    private void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, new GsonBuilder().setPrettyPrinting().create().toJson(this));
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Could not write " + FILE, e);
        }
    }
}
