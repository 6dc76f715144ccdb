// Stand-in for the game's World: players, solid blocks (the rest is air), time and the statuses sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_1937 {
    public final List<class_1657> players = new ArrayList<>();
    public final Set<class_2338> solidBlocks = new HashSet<>();
    public final List<Byte> statuses = new ArrayList<>();
    public long time;
    private final boolean client;

    public class_1937(boolean client) { this.client = client; }

    public boolean method_8608() { return client; }

    /**
     * This stub records the status on any world, whereas the game's server world sends it to the
     * clients tracking the entity.
     */
    public void method_8421(class_1297 entity, byte status) { statuses.add(status); }

    public long method_75260() { return time; }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_2680 method_8320(class_2338 pos) { return new class_2680(!solidBlocks.contains(pos)); }
}
