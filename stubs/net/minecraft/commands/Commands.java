// Minecraft stand-in.
package net.minecraft.commands;
import com.mojang.brigadier.CommandDispatcher.Node;
public final class Commands {
    public static Node<CommandSourceStack> literal(String name) { return new Node<>(name, null); }
    /**
     * Takes a parsing function, not an ArgumentType.
     */
    public static Node<CommandSourceStack> argument(String name, java.util.function.Function<String, ?> type) { return new Node<>(name, type); }
}
