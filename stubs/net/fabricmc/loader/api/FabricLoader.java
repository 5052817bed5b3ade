// Fabric Loader stand-in.
package net.fabricmc.loader.api;
public class FabricLoader {
    public static FabricLoader getInstance() { return new FabricLoader(); }
    /**
     * Always the relative path config, not the game's config folder.
     */
    public java.nio.file.Path getConfigDir() { return java.nio.file.Path.of("config"); }
}
