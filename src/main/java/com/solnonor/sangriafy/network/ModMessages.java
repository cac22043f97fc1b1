/*
 * Creates the mod's one network channel and sends packets to the server over it. register must run
 * before sendToServer, since INSTANCE stays null until then.
 */
package com.solnonor.sangriafy.network;

import com.solnonor.sangriafy.SangriafyMod;
import com.solnonor.sangriafy.network.packets.SetSangriaStatesPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. It is made in common setup, and carries the client's flags to the
 * server.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // Each side accepts the channel only when the other side reports exactly version "1".
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(SangriafyMod.MOD_ID, "messages"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // SetSangriaStatesPacket takes discriminator 0 and is the only message on the channel.
        INSTANCE.registerMessage(0, SetSangriaStatesPacket.class,
            SetSangriaStatesPacket::encode, SetSangriaStatesPacket::decode, SetSangriaStatesPacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
