// Stand-in for Minecraft's MutableComponent (the game is not served here).
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent extends Component {
    MutableComponent(String text) {
        super(text);
    }

    /** Restyles this component. */
    public MutableComponent m_130938_(UnaryOperator<Style> restyle) {
        style = restyle.apply(style);
        return this;
    }

    /** Appends a literal text. */
    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    /** Appends a component. */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }
}
