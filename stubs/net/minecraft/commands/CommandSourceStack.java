// Minecraft stand-in.
package net.minecraft.commands;
import java.util.*;
import net.minecraft.network.chat.Component;
public class CommandSourceStack {
    public final List<String> messages = new ArrayList<>();
    /**
     * Ignores broadcast; success is recorded like a failure.
     */
    public void sendSuccess(java.util.function.Supplier<Component> message, boolean broadcast) { sendFailure(message.get()); }
    public void sendFailure(Component message) { messages.add(message.getString()); System.out.println(message.getString()); }
}
