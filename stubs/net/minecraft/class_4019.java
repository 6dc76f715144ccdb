// Stand-in for the game's FoxEntity: its pose and its two flee goals.
package net.minecraft;

public class class_4019 extends class_1429 {
    public boolean sitting, sleeping;

    public class_4019(class_1937 world) {
        super(new class_1299<>("Fox"), world);
        field_6201.method_6277(4, new class_1338());
        // The escape goal's class carries a runtime name, not its readable one.
        field_6201.method_6277(5, new class_1374() {});
    }

    public void method_18294(boolean sitting) { this.sitting = sitting; }

    private void method_18302(boolean sleeping) { this.sleeping = sleeping; }

    @Override
    public void method_6007() { super.method_6007(); }

    public void method_5652(class_11372 view) { view.method_71472("Sitting", sitting); }

    public void method_5749(class_11368 view) { sitting = view.method_71433("Sitting", false); }
}
