// Stand-in for the game's ItemStack: an item and a count.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    public int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_31574(class_1792 item) { return this.item == item; }

    public void method_7934(int amount) { count -= amount; }

    public boolean method_7960() { return item == null || count <= 0; }
}
