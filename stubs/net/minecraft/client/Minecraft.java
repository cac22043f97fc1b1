// Stand-in for Minecraft's client (the game is not served here): only what the mod asks of it.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Host side: the connection to a server, or null, and whether a singleplayer server runs. */
    public ClientPacketListener connection;
    public boolean singleplayer;

    /** A dedicated server has no client classes: there, this fails as loading the real class would. */
    public static Minecraft m_91087_() {
        if (FMLEnvironment.dist.isDedicatedServer()) {
            throw new NoClassDefFoundError("net/minecraft/client/Minecraft");
        }
        return INSTANCE;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public boolean m_91091_() {
        return singleplayer;
    }
}
