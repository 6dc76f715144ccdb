// Stand-in for the game's Entity: position, angles, uuid, removed flag and world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final class_1299<?> type;
    public double x, y, z;
    public float yaw, pitch;
    public boolean removed;
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final class_5819 random = new class_5819();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() { return uuid; }

    public boolean method_31481() { return removed; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * This stub only sets the fields, whereas the game's refreshPositionAndAngles also moves the
     * bounding box and resets the last-tick position.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public class_1937 method_73183() { return world; }

    public class_5819 method_59922() { return random; }
}
