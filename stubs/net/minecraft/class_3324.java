// Stand-in for the game's PlayerManager: a broadcast reaches every player in every world of the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;

    public class_3324(MinecraftServer server) { this.server = server; }

    public void method_43514(class_2561 message, boolean overlay) {
        server.worlds.forEach(world -> world.players.forEach(player -> player.messages.add(message)));
    }
}
