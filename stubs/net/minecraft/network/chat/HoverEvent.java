// Stand-in for Minecraft's HoverEvent (the game is not served here).
package net.minecraft.network.chat;

public class HoverEvent {
    /** f_130831_ shows a text. */
    public enum Action { f_130831_ }

    final Component value;

    public HoverEvent(Action action, Component value) {
        this.value = value;
    }
}
