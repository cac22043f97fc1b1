// Stand-in for Minecraft's chat Style (the game is not served here): only the hover is kept.
package net.minecraft.network.chat;

public class Style {
    final HoverEvent hover;

    Style(HoverEvent hover) {
        this.hover = hover;
    }

    /** The same style with this hover. */
    public Style m_131144_(HoverEvent hover) {
        return new Style(hover);
    }
}
