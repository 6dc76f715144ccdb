// Stand-in for the game's server: its worlds and player manager.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final List<class_3218> worlds = new ArrayList<>();
    /**
     * Created eagerly here; the game's server sets its player manager later.
     */
    private final class_3324 playerManager = new class_3324(this);

    public class_3324 method_3760() { return playerManager; }
}
