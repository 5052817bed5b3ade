// Brigadier stand-in: the dispatcher and its literal and argument nodes; "a quoted phrase" is one word.
package com.mojang.brigadier;
import java.util.*;
import java.util.function.*;
import java.util.regex.Matcher;
public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);
    public void register(Node<S> command) { root.then(command); }
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        Node<S> node = root;
        for (Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(input); m.find() && node != null; ) node = node.child(m.group(1) != null ? m.group(1) : m.group(2), arguments);
        // Bad input throws IllegalArgumentException here, where Brigadier throws
        // CommandSyntaxException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
    public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
        public <V> V getArgument(String name, Class<V> type) { return type.cast(arguments.get(name)); }
    }
    public static class Node<S> {
        private final String name;
        private final Function<String, ?> type; // null for a literal
        private final List<Node<S>> children = new ArrayList<>();
        private ToIntFunction<CommandContext<S>> command;
        public Node(String name, Function<String, ?> type) { this.name = name; this.type = type; }
        public Node<S> then(Node<S> child) { children.add(child); return this; }
        public Node<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
        private Node<S> child(String word, Map<String, Object> arguments) {
            for (Node<S> c : children) {
                if (c.type != null) arguments.put(c.name, c.type.apply(word));
                // Any argument node takes the word, and children are tried in order, where
                // Brigadier prefers a matching literal.
                if (c.type != null || c.name.equals(word)) return c;
            }
            return null;
        }
    }
}
