// Stand-in for Minecraft's client (the game is not served here): only what the mod asks of it.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Host side: the connection to a server, or null, and whether a singleplayer server runs. */
    public ClientPacketListener connection;
    public boolean singleplayer;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public boolean m_91091_() {
        return singleplayer;
    }
}
