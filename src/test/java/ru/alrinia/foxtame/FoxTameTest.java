/*
 * Checks the fox taming mod against the game classes by reading their public fields. Each test
 * shares one server world, one owner player and one wild fox. A test feeds or clicks the fox
 * through use, advances its goals with ticks, and then reads the tame flags, the pose flags, the
 * navigation target, the recorded entity statuses and the players' chat lists. The helper tame
 * repeats berry clicks until the fox reports being tamed. Saving and loading go through map-backed
 * write and read views.
 */
package ru.alrinia.foxtame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4019;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import ru.alrinia.foxtame.api.TamableFox;
import ru.alrinia.foxtame.goal.FoxFollowOwnerGoal;
import ru.alrinia.foxtame.goal.FoxSitGoal;
import ru.alrinia.foxtame.mixin.FoxEntityAccessor;

class FoxTameTest {
    final MinecraftServer server = new MinecraftServer();
    /**
     * Building the server world adds it to the server's world list, and the death broadcast walks
     * that list.
     */
    final class_3218 world = new class_3218(server);
    /**
     * The player constructor joins the world's player list, so the world's UUID lookup can find
     * the owner.
     */
    final class_1657 owner = new class_1657(world);
    final class_4019 fox = new class_4019(world);
    /**
     * The cast succeeds only if the mixins made the fox class implement TamableFox; otherwise
     * constructing each test instance throws ClassCastException.
     */
    final TamableFox tamable = (TamableFox) fox;

    /**
     * Puts stack in the main hand, replacing what was there, and calls the fox's interactMob with
     * that hand; the caller keeps the same stack object, so tests can read its count afterwards to
     * see consumption.
     */
    class_1269 use(class_4019 target, class_1657 player, class_1799 stack) {
        player.hands.put(class_1268.field_5808, stack);
        return target.method_5992(player, class_1268.field_5808);
    }

    /**
     * A null item with count 0, which method_7960 treats as an empty stack.
     */
    class_1799 empty() { return new class_1799(null, 0); }

    /**
     * Feeds one berry per try until the fox is tamed; the cap of 100 tries ends the loop if taming
     * never happens, so the following assertions fail instead of the test hanging.
     */
    void tame() {
        for (int tries = 0; tries < 100 && !tamable.foxtame$isTamed(); tries++) {
            use(fox, owner, new class_1799(class_1802.field_16998, 1));
        }
    }

    /**
     * Lists each registered goal's class in registration order, because the selector keeps its
     * entries in a LinkedHashSet.
     */
    static List<Class<?>> goals(class_4019 fox) {
        return fox.field_6201.method_35115().stream().<Class<?>>map(g -> g.method_19058().getClass()).toList();
    }

    /**
     * Each call runs one goal selector tick through the fox's movement tick.
     */
    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            fox.method_6007();
        }
    }

    @Test
    void loaderAppliesMixinsAndStartsClientEntrypoint() throws Exception {
        assertInstanceOf(FoxEntityAccessor.class, fox);
        assertInstanceOf(FoxTameClient.class, StandInLoader.startClient().get(0));
    }

    @Test
    void berriesTameOneTryInThreeToTheFeeder() {
        // The test expects the fox's random seeded with 5 to give the same nextInt(3) draws as a
        // java.util.Random seeded with 5, so roll predicts which try tames.
        fox.method_59922().setSeed(5);
        Random roll = new Random(5);
        class_1799 berries = new class_1799(class_1802.field_16998, 10);
        for (int tries = 1; tries <= 10 && !tamable.foxtame$isTamed(); tries++) {
            boolean success = roll.nextInt(3) == 0;
            assertEquals(class_1269.field_5812, use(fox, owner, berries));
            // Every try takes exactly one berry, whether it tames or not: after the third try, 7
            // of the 10 are left.
            assertEquals(10 - tries, berries.count);
            assertEquals(success, tamable.foxtame$isTamed());
            // One status is recorded per try, so index tries - 1 belongs to this try: 7 when it
            // tamed and 6 when it did not.
            assertEquals((byte) (success ? 7 : 6), world.statuses.get(tries - 1));
        }
        assertEquals(owner.method_5667(), tamable.foxtame$getOwnerUuid());
        // After taming, only the sit and follow goals are listed, in that order, and the two flee
        // goals the fox registered are gone.
        assertEquals(List.of(FoxSitGoal.class, FoxFollowOwnerGoal.class), goals(fox));
    }

    @Test
    void berriesOnTheClientInCreativeOrAnotherItemTameNothing() {
        // On a client world the click still answers SUCCESS, but it takes no berry, tames nothing
        // and sends no status.
        class_1937 client = new class_1937(true);
        class_4019 clientFox = new class_4019(client);
        class_1799 berries = new class_1799(class_1802.field_16998, 5);
        assertEquals(class_1269.field_5812, use(clientFox, new class_1657(client), berries));
        assertEquals(5, berries.count);
        assertFalse(((TamableFox) clientFox).foxtame$isTamed());
        assertTrue(client.statuses.isEmpty());

        // In creative mode the click leaves the count at 5.
        owner.method_31549().field_7477 = true;
        use(fox, owner, berries);
        assertEquals(5, berries.count);

        // Any item other than berries gets PASS.
        assertEquals(class_1269.field_5811, use(fox, owner, new class_1799(new class_1792(), 1)));
    }

    @Test
    void ownersEmptyHandTogglesSittingOncePer8Ticks() {
        tame();
        // A walk target is set first, so the null check below shows that sitting down clears it.
        fox.method_5942().method_6335(owner, 1);
        world.time = 20;
        assertEquals(class_1269.field_5812, use(fox, owner, empty()));
        assertTrue(tamable.foxtame$isSitting());
        // Sitting shows as exactly one of the two pose flags, seated or lying.
        assertTrue(fox.sitting != fox.sleeping);
        assertNull(fox.method_5942().target);

        // Time 27 is only 7 ticks after 20, so this click is ignored; at 28 the gap reaches 8, and
        // the fox stands up and clears both pose flags.
        world.time = 27;
        use(fox, owner, empty());
        assertTrue(tamable.foxtame$isSitting());
        world.time = 28;
        use(fox, owner, empty());
        assertFalse(tamable.foxtame$isSitting() || fox.sitting || fox.sleeping);

        // A player who is not the owner, and the owner holding berries, both get PASS, and the
        // sitting state does not change.
        assertEquals(class_1269.field_5811, use(fox, new class_1657(world), empty()));
        assertEquals(class_1269.field_5811, use(fox, owner, new class_1799(class_1802.field_16998, 1)));
        assertFalse(tamable.foxtame$isSitting());
    }

    @Test
    void sittingFoxStaysPutAndKeepsItsPose() {
        tame();
        // With these seeds the fox picks the seated pose (3) and the lying one (2).
        for (long seed : new long[] {3, 2}) {
            fox.method_59922().setSeed(seed);
            tamable.foxtame$setSitting(true);
            assertEquals(seed == 3, fox.sitting);
            assertEquals(seed == 2, fox.sleeping);
            ticks(1);
            // Clearing the pose and setting a walk target and an attack target stand for outside
            // interference; one tick later the fox must have its chosen pose back and neither
            // target.
            fox.sitting = fox.sleeping = false;
            fox.method_5942().method_6335(owner, 1);
            fox.method_5980(owner);
            ticks(1);
            assertEquals(seed == 3, fox.sitting);
            assertEquals(seed == 2, fox.sleeping);
            assertNull(fox.method_5942().target);
            assertNull(fox.target);
        }
    }

    @Test
    void followsBeyondTwoBlocksAndTeleportsBeyondTen() {
        tame();
        // The owner is at the origin, so 1.5 blocks is within 2 and no follow target is set; at 5
        // blocks the fox starts walking to the owner.
        fox.method_5808(1.5, 0, 0, 0, 0);
        ticks(1);
        assertNull(fox.method_5942().target);
        fox.method_5808(5, 0, 0, 0, 0);
        ticks(1);
        assertSame(owner, fox.method_5942().target);
        // After navigation is stopped by hand, the owner must be the target again after the next
        // ten ticks.
        fox.method_5942().method_6340();
        ticks(10);
        assertSame(owner, fox.method_5942().target);
        fox.method_5808(1.5, 0, 0, 0, 0);
        ticks(1);
        assertNull(fox.method_5942().target);

        // At 40 blocks the owner is beyond ten, so a single tick moves the fox onto a block within
        // one of the owner in x and z, at y 0.
        owner.method_5808(40, 0, 0, 0, 0);
        ticks(1);
        class_2338 pos = fox.method_24515();
        assertTrue(Math.abs(pos.x() - 40) <= 1 && pos.y() == 0 && Math.abs(pos.z()) <= 1, pos.toString());
        // The fox lands on the block's centre, so x minus the floored block x is 0.5.
        assertEquals(0.5, fox.x - pos.x());
    }

    @Test
    void followWaitsWhileSittingOrOwnerAwaySpectatingOrRemovedOrWithoutRoom() {
        tame();
        fox.method_5808(5, 0, 0, 0, 0);
        ticks(1);
        // While the fox sits, ten ticks produce no walk target.
        tamable.foxtame$setSitting(true);
        ticks(10);
        assertNull(fox.method_5942().target);
        tamable.foxtame$setSitting(false);
        ticks(1);
        owner.spectator = true;
        ticks(1);
        assertNull(fox.method_5942().target);
        owner.spectator = false;
        owner.removed = true;
        ticks(1);
        assertNull(fox.method_5942().target);
        owner.removed = false;
        // With the owner out of the player list, the world's UUID lookup finds no owner to follow.
        world.players.remove(owner);
        ticks(1);
        assertNull(fox.method_5942().target);
        world.players.add(owner);

        owner.method_5808(40, 0, 0, 0, 0);
        // The nine spots around x 40, z 0 are blocked: those at x 39 and 40 are solid at y 0, and
        // those at x 41 have a solid block above them at y 1.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.solidBlocks.add(new class_2338(40 + dx, dx == 1 ? 1 : 0, dz));
            }
        }
        ticks(11);
        // The fox stays at x 5 and keeps walking to the owner instead.
        assertEquals(5, fox.x);
        assertSame(owner, fox.method_5942().target);
    }

    @Test
    void tamedSittingOwnedFoxIsSavedAndLoaded() {
        tamable.foxtame$setTamed(true);
        tamable.foxtame$setOwnerUuid(owner.method_5667());
        tamable.foxtame$setSitting(true);
        class_11372 saved = new class_11372();
        fox.method_5652(saved);
        class_4019 loaded = new class_4019(world);
        loaded.method_5749(new class_11368(saved.data));
        // Loading the same data a second time must still leave exactly the sit and follow goals,
        // with none added twice.
        loaded.method_5749(new class_11368(saved.data));
        TamableFox loadedTamable = (TamableFox) loaded;
        assertTrue(loadedTamable.foxtame$isTamed() && loadedTamable.foxtame$isSitting());
        assertEquals(owner.method_5667(), loadedTamable.foxtame$getOwnerUuid());
        assertEquals(List.of(FoxSitGoal.class, FoxFollowOwnerGoal.class), goals(loaded));
    }

    @Test
    void wildFoxSavesAndLoadsWithoutOwner() {
        class_11372 saved = new class_11372();
        new class_4019(world).method_5652(saved);
        // A wild fox writes no FoxTameOwner key, and loading that data leaves a null owner and
        // only the fox's two original goals.
        assertFalse(saved.data.containsKey("FoxTameOwner"));
        fox.method_5749(new class_11368(saved.data));
        assertNull(tamable.foxtame$getOwnerUuid());
        assertEquals(2, goals(fox).size());
    }

    @Test
    void onlyATameFoxDeathOnTheServerIsToldToEveryPlayer() {
        // This player is in a second world of the same server, which shows the message reaches
        // players outside the fox's world.
        class_1657 elsewhere = new class_1657(new class_3218(server));
        class_4019 clientFox = new class_4019(new class_1937(true));
        ((TamableFox) clientFox).foxtame$setTamed(true);
        clientFox.method_6078(new class_1282("was slain"));
        new class_4019(world).method_6078(new class_1282("was slain"));
        // Neither a tamed fox on a client world nor a wild fox on the server sends any message.
        assertTrue(owner.messages.isEmpty());

        tame();
        fox.method_6078(new class_1282("was slain"));
        // The message is the entity type name followed by the cause, here "Fox was slain".
        assertEquals(List.of(new class_2561("Fox was slain")), owner.messages);
        assertEquals(owner.messages, elsewhere.messages);
    }
}
