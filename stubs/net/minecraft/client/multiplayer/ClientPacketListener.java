// Stand-in for Minecraft's client connection (the game is not served here).
package net.minecraft.client.multiplayer;

import java.util.UUID;

public class ClientPacketListener {
    private final ServerData serverData;
    /** Host side: the player this client plays as. */
    public final UUID player;

    public ClientPacketListener(ServerData serverData, UUID player) {
        this.serverData = serverData;
        this.player = player;
    }

    public ServerData m_245416_() {
        return serverData;
    }
}
