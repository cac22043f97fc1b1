// Stand-in for Minecraft's chat Component (the game is not served here): a text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class Component {
    final String text;
    Style style = new Style(null);
    final List<Component> siblings = new ArrayList<>();

    Component(String text) {
        this.text = text;
    }

    /** A literal text. */
    public static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** A translatable text: with no language file loaded it shows its key. */
    public static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key);
    }

    /** The whole line, siblings included. */
    public String getString() {
        StringBuilder line = new StringBuilder(text);
        for (Component sibling : siblings) {
            line.append(sibling.getString());
        }
        return line.toString();
    }

    /** A copy with the same style and siblings. */
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** Host side: the text of every hover in this component and its siblings, in order. */
    public List<String> hoverTexts() {
        List<String> texts = new ArrayList<>();
        if (style.hover != null) {
            texts.add(style.hover.value.getString());
        }
        for (Component sibling : siblings) {
            texts.addAll(sibling.hoverTexts());
        }
        return texts;
    }

    @Override
    public String toString() {
        return getString();
    }
}
