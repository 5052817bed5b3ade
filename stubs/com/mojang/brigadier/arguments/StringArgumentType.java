// Brigadier stand-in.
package com.mojang.brigadier.arguments;
public final class StringArgumentType {
    /**
     * An identity function here, not an ArgumentType.
     */
    public static java.util.function.Function<String, String> string() { return word -> word; }
    public static String getString(com.mojang.brigadier.CommandDispatcher.CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
