// The example: does the game's part once, with the stand-ins, and prints what the mod does.
package example;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_4019;
import net.minecraft.server.MinecraftServer;

import ru.alrinia.foxtame.api.TamableFox;

public class FoxTameExample {
    public static void main(String[] args) throws Exception {
        System.out.println("client entrypoints started: " + StandInLoader.startClient());
        class_3218 world = new class_3218(new MinecraftServer());
        class_1657 player = new class_1657(world);
        class_4019 fox = new class_4019(world);
        TamableFox tamable = (TamableFox) fox;
        fox.method_5808(3, 0, 0, 0, 0);

        class_1799 berries = new class_1799(class_1802.field_16998, 16);
        player.hands.put(class_1268.field_5808, berries);
        while (!tamable.foxtame$isTamed() && !berries.method_7960()) {
            fox.method_5992(player, class_1268.field_5808);
            boolean hearts = world.statuses.get(world.statuses.size() - 1) == 7;
            System.out.println("berry given, " + berries.count + " left: " + (hearts ? "hearts" : "smoke"));
        }
        System.out.println("tamed by the player: " + player.method_5667().equals(tamable.foxtame$getOwnerUuid()));

        player.hands.clear();
        fox.method_5992(player, class_1268.field_5808);
        fox.method_6007();
        System.out.println("empty hand: sitting " + tamable.foxtame$isSitting() + " (seated pose " + fox.sitting
                + ", lying " + fox.sleeping + ")");
        world.time += 8;
        fox.method_5992(player, class_1268.field_5808);
        System.out.println("8 ticks later, empty hand: sitting " + tamable.foxtame$isSitting());

        player.method_5808(6, 0, 0, 0, 0);
        fox.method_6007();
        System.out.println("player 3 blocks off, the fox walks to the player: " + (fox.method_5942().target == player));
        player.method_5808(40, 0, 0, 0, 0);
        for (int tick = 0; tick < 10; tick++) {
            fox.method_6007();
        }
        System.out.println("player 40 blocks off, the fox teleports to x " + fox.x + ", z " + fox.z);

        class_11372 saved = new class_11372();
        fox.method_5652(saved);
        class_4019 loaded = new class_4019(world);
        loaded.method_5749(new class_11368(saved.data));
        System.out.println("saved " + saved.data + ", loaded fox tamed: " + ((TamableFox) loaded).foxtame$isTamed()
                + ", goals: " + loaded.field_6201.method_35115().stream().map(g -> g.method_19058().getClass().getSimpleName()).toList());

        loaded.method_6078(new class_1282("was slain"));
        System.out.println("the loaded fox dies, the player reads: " + player.messages.get(0).string());
    }
}
