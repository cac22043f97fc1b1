/*
 * Carries three player text-option flags from the client to the server and records them on the
 * sending player. encode and decode move the flags as three booleans in one fixed order, so the
 * two must change together. handle defers the update to the main server thread, where
 * Helpers.createSANGRIAcompoundTag builds the tag that is stored under the player's persistent
 * data.
 */
package com.solnonor.sangriafy.network.packets;

import com.solnonor.sangriafy.Helpers;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetSangriaStatesPacket {
    private final boolean isEnabled;
    private final boolean noPeriodsAfterAbbreviations;
    private final boolean replaceAndsWithAmpersands;

    public SetSangriaStatesPacket(boolean isEnabled,
                                  boolean noPeriodsAfterAbbreviations, boolean replaceAndsWithAmpersands) {
        this.isEnabled = isEnabled;
        this.noPeriodsAfterAbbreviations = noPeriodsAfterAbbreviations;
        this.replaceAndsWithAmpersands = replaceAndsWithAmpersands;
    }

    /**
     * Write order is the wire format that decode mirrors; a mismatch would silently swap flags.
     */
    public static void encode(SetSangriaStatesPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.isEnabled);
        buf.writeBoolean(packet.noPeriodsAfterAbbreviations);
        buf.writeBoolean(packet.replaceAndsWithAmpersands);
    }

    public static SetSangriaStatesPacket decode(FriendlyByteBuf buf) {
        boolean isEnabled = buf.readBoolean();
        boolean noPeriodsAfterAbbrevations = buf.readBoolean();
        boolean replaceAndsWithAmpersands = buf.readBoolean();


        return new SetSangriaStatesPacket(isEnabled, noPeriodsAfterAbbrevations, replaceAndsWithAmpersands);
    }

    public static void handle(SetSangriaStatesPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        // Player data is touched only inside this queued work, on the main thread rather than the
        // network thread.
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            CompoundTag persistentData = serverPlayer.getPersistentData().m_128469_("PlayerPersisted");

            CompoundTag sangriaData = Helpers.createSANGRIAcompoundTag(packet.isEnabled, packet.noPeriodsAfterAbbreviations, packet.replaceAndsWithAmpersands);
            persistentData.m_128365_("SANGRIA_data", sangriaData);
            // a missing persisted tag comes back as a detached new one, so store it back
            serverPlayer.getPersistentData().m_128365_("PlayerPersisted", persistentData);
        });

        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
