// Stand-in for Minecraft's ServerData (the game is not served here): what a server reported in its status ping.
package net.minecraft.client.multiplayer;

public class ServerData {
    public final ForgeData forgeData;

    public ServerData(ForgeData forgeData) {
        this.forgeData = forgeData;
    }

    /** The server's type ("FML" for Forge) and whether its mods match the client's. */
    public record ForgeData(String type, boolean isCompatible) {
    }
}
