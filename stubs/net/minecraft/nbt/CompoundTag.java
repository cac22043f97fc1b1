// Stand-in for Minecraft's CompoundTag (the game is not served here): named booleans and nested tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> entries = new HashMap<>();

    /** The nested tag, or a new one that is not stored here. */
    public CompoundTag m_128469_(String key) {
        return entries.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return entries.containsKey(key);
    }

    public void m_128365_(String key, CompoundTag tag) {
        entries.put(key, tag);
    }

    /** The boolean, false when missing. */
    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(entries.get(key));
    }

    public void m_128379_(String key, boolean value) {
        entries.put(key, value);
    }
}
