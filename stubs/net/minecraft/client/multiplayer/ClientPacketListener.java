// Stand-in for Minecraft's client connection (the game is not served here).
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final ServerData serverData;
    /** Host side: the player this client plays as. */
    public final UUID player;
    /** Host side: the players the server has listed to this client. */
    public final Map<UUID, PlayerInfo> playerInfos = new HashMap<>();

    public ClientPacketListener(ServerData serverData, UUID player) {
        this.serverData = serverData;
        this.player = player;
    }

    public ServerData m_245416_() {
        return serverData;
    }

    /** The listed player with this UUID, or null. */
    public PlayerInfo m_104949_(UUID id) {
        return playerInfos.get(id);
    }
}
