/*
 * Adds taming, an owner and a sit state to the fox through injected fields, which the two goal
 * classes reach via TamableFox. On the server, interaction tames a wild fox with a 1 in 3 chance
 * per item, or toggles sitting when the owner's hand is empty. Both taming and loading saved data
 * call foxtame$applyTameBehavior, which swaps the flee goals for sit and follow goals. The chosen
 * pose is reapplied at the end of each movement tick. The state is saved and loaded under FoxTame
 * keys, and a tamed fox's death message is broadcast to the server's players.
 */
package ru.alrinia.foxtame.mixin;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1338;
import net.minecraft.class_1374;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4019;
import net.minecraft.class_4844;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.alrinia.foxtame.api.TamableFox;
import ru.alrinia.foxtame.goal.FoxFollowOwnerGoal;
import ru.alrinia.foxtame.goal.FoxSitGoal;

/**
 * Основной "приём": приручаем лису как волка, с сохранением владельца,
 * режимом сидения и простым следованием за владельцем.
 *
 * ВАЖНО: этот миксин не пытается «всё переделать» — только добавляет
 * поведение приручения и состояние "sit".
 */
@Mixin(class_4019.class)
public abstract class FoxEntityMixin extends class_1429 implements TamableFox {

    @Unique private boolean foxtame$tamed = false;
    @Unique private UUID foxtame$ownerUuid = null;
    @Unique private boolean foxtame$sitting = false;
    /**
     * Starts far in the past so the first toggle is not debounced: now - (-1000) >= 8 holds for
     * any now >= -992.
     */
    @Unique private long foxtame$lastSitToggleTick = -1000L;
    /**
     * Not saved: after a reload it is true, so a fox that was lying reasserts the sitting pose
     * instead.
     */
    @Unique private boolean foxtame$sitPoseIsSitting = true;

    protected FoxEntityMixin(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    /* ============== TamableFox API ============== */

    @Override
    public boolean foxtame$isTamed() {
        return foxtame$tamed;
    }

    @Override
    public void foxtame$setTamed(boolean value) {
        this.foxtame$tamed = value;
    }

    @Override
    public UUID foxtame$getOwnerUuid() {
        return foxtame$ownerUuid;
    }

    @Override
    public void foxtame$setOwnerUuid(UUID uuid) {
        this.foxtame$ownerUuid = uuid;
    }

    @Override
    public boolean foxtame$isSitting() {
        return foxtame$sitting;
    }

    @Override
    public void foxtame$setSitting(boolean value) {
        this.foxtame$sitting = value;

        class_4019 self = (class_4019) (Object) this;
        FoxEntityAccessor accessor = (FoxEntityAccessor) this;
        if (value) {
            // Случайно выбираем позу: сидя (7 из 10) или лёжа.
            foxtame$sitPoseIsSitting = self.method_59922().method_43048(10) < 7;
            if (foxtame$sitPoseIsSitting) {
                self.method_18294(true);
                accessor.foxtame$invokeSetSleeping(false);
            } else {
                accessor.foxtame$invokeSetSleeping(true);
                self.method_18294(false);
            }
            // Stops any current path so the fox does not keep walking after being told to sit.
            self.method_5942().method_6340();
        } else {
            // Standing clears both flags, whichever pose had been chosen.
            self.method_18294(false);
            accessor.foxtame$invokeSetSleeping(false);
        }
    }

    /* ============== Поведение ============== */

    @Inject(method = "method_6007", at = @At("TAIL"))
    private void foxtame$reassertSittingPose(CallbackInfo ci) {
        // Runs for every fox; untamed or standing foxes are left to their own pose logic.
        if (!foxtame$tamed || !foxtame$sitting) {
            return;
        }
        class_4019 self = (class_4019) (Object) this;
        FoxEntityAccessor accessor = (FoxEntityAccessor) this;
        // Done at the end of each movement tick, so anything that changed the flag earlier in the
        // tick is overridden; it only sets the chosen flag and never clears the other.
        if (foxtame$sitPoseIsSitting) {
            self.method_18294(true);
        } else {
            accessor.foxtame$invokeSetSleeping(true);
        }
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void foxtame$writeData(class_11372 view, CallbackInfo ci) {
        // The tamed and sitting flags are always written; the owner is written only when known, so
        // a never-tamed fox reads back with a null owner.
        view.method_71472("FoxTameTamed", foxtame$tamed);
        view.method_71472("FoxTameSitting", foxtame$sitting);
        if (foxtame$ownerUuid != null) {
            view.method_71468("FoxTameOwner", class_4844.field_40825, foxtame$ownerUuid);
        }
    }

    /**
     * Читаем сохранённые данные о приручении и настраиваем поведение.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void foxtame$readData(class_11368 view, CallbackInfo ci) {
        // Missing keys default to false, so foxes saved without these keys load as wild and
        // standing.
        foxtame$tamed = view.method_71433("FoxTameTamed", false);
        foxtame$sitting = view.method_71433("FoxTameSitting", false);

        view.method_71426("FoxTameOwner", class_4844.field_40825)
                .ifPresent(uuid -> foxtame$ownerUuid = uuid);

        // Goals are not saved, so they are rebuilt on every load of a tamed fox.
        if (foxtame$tamed) {
            foxtame$applyTameBehavior();
        }
    }

    /* ============== Взаимодействие игрока (приручение и сидение) ============== */

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_4019 self = (class_4019) (Object) this;
        class_1799 stack = player.method_5998(hand);

        // For a wild fox only the taming item is handled; any other item falls through to super.
        if (!foxtame$tamed) {
            // Попытка приручения предметом из class_1802.field_16998.
            if (stack.method_31574(class_1802.field_16998)) {
                // The client only returns success; item use, the roll and the status effect run on
                // the server.
                if (!self.method_73183().method_8608()) {
                    // Расход предмета вне творческого режима.
                    if (!player.method_31549().field_7477) {
                        // The item is used up on every attempt, failed or not.
                        stack.method_7934(1);
                    }

                    // nextInt(3) == 0 succeeds for one value out of three.
                    if (self.method_59922().method_43048(3) == 0) {
                        // Успешное приручение, владелец — этот игрок.
                        foxtame$tamed = true;
                        foxtame$ownerUuid = player.method_5667();
                        foxtame$applyTameBehavior();
                        // Визуальный эффект (сердечки).
                        self.method_73183().method_8421(self, (byte) 7);
                    } else {
                        // Неудачная попытка: частицы дыма.
                        self.method_73183().method_8421(self, (byte) 6);
                    }
                }
                return class_1269.field_5812;
            }
        } else {
            // Приручённая лиса: если это владелец — переключаем режим сидения.
            if (player.method_5667().equals(foxtame$ownerUuid) && stack.method_7960()) {
                if (!self.method_73183().method_8608()) {
                    // Дебаунс переключения: не чаще одного раза за 8 тиков.
                    long now = self.method_73183().method_75260();
                    // E.g. a toggle at tick 100 blocks ticks 101..107; tick 108 is allowed.
                    if (now - foxtame$lastSitToggleTick >= 8) {
                        foxtame$lastSitToggleTick = now;
                        foxtame$setSitting(!foxtame$sitting);
                    }
                }
                return class_1269.field_5812;
            }
        }

        return super.method_5992(player, hand);
    }

    /**
     * Убираем ванильные цели бегства и добавляем собственное
     * следование за владельцем и сидение.
     */
    @Unique
    private void foxtame$applyTameBehavior() {
        // Удаляем цели бегства (class_1338 и EscapeWhenNotAggressiveGoal), затем добавляем свои.
        this.field_6201.method_35115().removeIf(prioritizedGoal -> {
            // EscapeWhenNotAggressiveGoal is matched by its superclass, EscapeDangerGoal (class_1374),
            // as its own class name differs with the mappings in use.
            return prioritizedGoal.method_19058() instanceof class_1338
                    || prioritizedGoal.method_19058() instanceof class_1374;
        });

        // Добавляем головы только один раз.
        boolean hasSitGoal = this.field_6201.method_35115().stream()
                .anyMatch(g -> g.method_19058() instanceof FoxSitGoal);
        // A sit goal already present means both goals were added, so repeated calls from taming
        // and loading add no duplicates; the flee goals are still removed on each call.
        if (!hasSitGoal) {
            class_4019 self = (class_4019) (Object) this;

            // Priority -1 places it ahead of the fox's other goals, and it claims the same
            // controls as the follow goal, so the fox does not follow while sitting.
            field_6201.method_6277(-1, new FoxSitGoal(self, this));
            // Speed 1.0, teleport beyond 10 blocks, follow beyond 2.
            field_6201.method_6277(3, new FoxFollowOwnerGoal(self, this, 1.0D, 10.0F, 2.0F));
        }
    }

    /**
     * При смерти приручённой лисы пишем в чат сообщение о причине смерти.
     */
    @Override
    public void method_6078(class_1282 source) {
        // Runs the normal death handling for every fox first; the message is then sent only for
        // tamed foxes and only on the server.
        super.method_6078(source);

        if (!foxtame$tamed) {
            return;
        }

        class_4019 self = (class_4019) (Object) this;

        if (self.method_73183().method_8608()) {
            return;
        }

        // A server world is needed to reach the server's player list.
        if (self.method_73183() instanceof class_3218 serverWorld) {
            class_2561 message = source.method_5506(self);

            // The false argument sends the message to chat rather than the overlay.
            serverWorld.method_8503().method_3760().method_43514(message, false);
        }
    }
}
