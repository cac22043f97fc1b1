// Stand-in for Minecraft's ServerPlayer (the game is not served here): a name and the data Forge keeps for mods.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public final UUID uuid;
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();

    public ServerPlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    /** The display name. */
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
