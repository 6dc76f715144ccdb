// Stand-in for the game's PlayerEntity: abilities, spectator mode and the chat it receives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final class_1656 abilities = new class_1656();
    public boolean spectator;
    public final List<class_2561> messages = new ArrayList<>();

    /** Joins the player to the world. */
    public class_1657(class_1937 world) {
        super(new class_1299<>("Player"), world);
        world.players.add(this);
    }

    public class_1656 method_31549() { return abilities; }

    public boolean method_7325() { return spectator; }
}
