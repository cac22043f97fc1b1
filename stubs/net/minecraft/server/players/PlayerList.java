// Stand-in for Minecraft's PlayerList (the game is not served here).
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    /** Host side: a player joins. */
    public void add(ServerPlayer player) {
        players.put(player.uuid, player);
    }

    /** The player with this UUID, or null. */
    public ServerPlayer m_11259_(UUID uuid) {
        return players.get(uuid);
    }
}
