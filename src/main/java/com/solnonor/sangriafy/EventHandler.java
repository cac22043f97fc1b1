/*
 * Abbreviates players' chat lines with NaturalLanguageHelper.getSANGRIA, and chooses where to do
 * it by whether the connected server also runs this mod. Without the mod on the server, the
 * outgoing client listener rewrites the typed text. With it, the client sends plain text, the
 * server listener rewrites it for players whose stored flag is on and keeps the original as hover
 * text, and the incoming client listener rewrites received lines. Text starting with .sangriafy is
 * a command that flips the static enabled flag or ClientConfig fields and, on a modded server,
 * sends the flags in a packet.
 */
package com.solnonor.sangriafy;

import com.solnonor.sangriafy.network.ModMessages;
import com.solnonor.sangriafy.network.packets.SetSangriaStatesPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(modid = SangriafyMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {
    /**
     * Static and never saved, so each game start begins with abbreviation on; only the bare
     * .sangriafy command flips it.
     */
    private static boolean enabled = true;

    /*
    Handles the .sangriafy chat commands and sangriafies outgoing messages
    on servers that don't have this mod installed
     */
    @SubscribeEvent
    public static void chat(final ClientChatEvent e) {
        String originalMessage = e.getOriginalMessage();
        final String chatCommandSangriaPrefix = ".sangriafy";

        // Any text with this prefix is treated as a command: an unrecognised suffix such as
        // ".sangriafy -x" changes nothing but is still cancelled and still resends the flags.
        if (originalMessage.startsWith(chatCommandSangriaPrefix)) {
            if (originalMessage.equals(chatCommandSangriaPrefix)) {
                enabled = !enabled;
            } else if (originalMessage.equals(chatCommandSangriaPrefix + " -r")) {
                ClientConfig.enableReplaceAndWithAmpersands = !ClientConfig.enableReplaceAndWithAmpersands;
            } else if (originalMessage.equals(chatCommandSangriaPrefix + " -np")) {
                ClientConfig.enableNoPeriodsAfterAbbreviations = !ClientConfig.enableNoPeriodsAfterAbbreviations;
            } else if (originalMessage.startsWith(chatCommandSangriaPrefix + " -pnl")) {
                try {
                    // ".sangriafy -pnl 4" splits into ".sangriafy " and " 4", giving 4; with
                    // nothing after "-pnl" the split has one element, and the caught index error
                    // leaves the old value.
                    ClientConfig.protectedNumLetters = Integer.parseInt(originalMessage.split("-pnl")[1].strip());
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
                    SangriafyMod.LOGGER.error("NaN when setting number of letters to leave untouched.");
                }
            }

            if (serverHasThisMod()) {
                // Sent after every command, known or not, so the server is told the current
                // enabled, no-period and ampersand flags each time.
                ModMessages.sendToServer(new SetSangriaStatesPacket(enabled,
                    ClientConfig.enableNoPeriodsAfterAbbreviations, ClientConfig.enableReplaceAndWithAmpersands));
            }

            e.setCanceled(true);

            return;
        }

        // With abbreviation off, or with the server doing it, the line goes out as typed, dropping
        // any change made to the message before this listener.
        if (!enabled || serverHasThisMod()) {
            e.setMessage(e.getOriginalMessage());
            return;
        }

        // Only reached when enabled and the server lacks this mod, so the abbreviated text is sent
        // as plain text with no hover for the original.
        NaturalLanguageHelper nlh = new NaturalLanguageHelper();
        String newMessage = nlh.getSANGRIA(e.getOriginalMessage());
        e.setMessage(newMessage);
    }

    @SubscribeEvent
    public static void onClientReceiveChat(final ClientChatReceivedEvent e) {

        //If not a player chat message, return.
        if(e.isSystem()) {
            return;
        }

        if(!serverHasThisMod()) {
            return;
        }

        if(!enabled) {
            return;
        }

        // Element 0 is kept unchanged as the head of the line and element 1 is the text that gets
        // abbreviated, so the list needs at least two entries or get(1) throws.
        final List<Component> msgParts = ChatHelpers.getMessageComponents(e);

        final NaturalLanguageHelper nlh = new NaturalLanguageHelper();
        final String sangria = nlh.getSANGRIA(msgParts.get(1).getString());

        final Component sangriaComponent = Component.m_237113_(sangria)
                .m_130938_(style -> style.m_131144_(
                        new HoverEvent(HoverEvent.Action.f_130831_, msgParts.get(1))));

        // Appending to a copy leaves msgParts.get(0) itself without the new sibling.
        final Component completeMessage = msgParts.get(0).m_6881_().m_7220_(sangriaComponent);

        e.setMessage(completeMessage);

    } //end onClientReceiveChat()

    @SubscribeEvent
    public static void serverChat(final ServerChatEvent e) {
        // A dedicated server runs this mod and has no client classes for serverHasThisMod().
        if (!FMLEnvironment.dist.isDedicatedServer() && !serverHasThisMod()) {
            if (ClientConfig.enableDebugging) {
                SangriafyMod.LOGGER.info("server doesn't have the SANGRIA mod");
            }
            return;
        }

        if (!clientHasThisMod()) {
            if (ServerConfig.enableDebugging) {
                SangriafyMod.LOGGER.info(String.format("client %s doesn't have the SANGRIA mod", e.getPlayer().m_5446_()));
            }
            return;
        }

        CompoundTag persistentData = e.getPlayer().getPersistentData().m_128469_("PlayerPersisted");
        CompoundTag sangriaData;
        // An existing SANGRIA_data tag is reused as is; otherwise a default is built by Helpers
        // and put under that key.
        if (persistentData.m_128441_("SANGRIA_data")) {
            sangriaData = persistentData.m_128469_("SANGRIA_data");
        } else {
            sangriaData = Helpers.createSANGRIAcompoundTag(true, true, false);
            persistentData.m_128365_("SANGRIA_data", sangriaData);
        }

        // m_128471_ answers false for a missing key, so a tag lacking "isEnabled" counts as off.
        if (!sangriaData.m_128471_("isEnabled")) {
            if (ServerConfig.enableDebugging) {
                SangriafyMod.LOGGER.info(String.format("Player %s doesn't have a SANGRIAfy enabled flag.", e.getPlayer().m_5446_()));
            }
            return;
        }

        String messageAsString = e.getMessage().getString();
        // Lines no longer than the limit stay untouched: with a limit of 2, "ok" (length 2) is
        // returned as is, while "yes" (length 3) is abbreviated.
        if (messageAsString.length() <= ServerConfig.protectedNumLetters) {
            return;
        }

        NaturalLanguageHelper nlh = new NaturalLanguageHelper();
        String sangria = nlh.getSANGRIA(messageAsString);

        // the original text is shown when hovering over the abbreviated message
        Component sangriaComponent = Component.m_237113_(sangria)
            .m_130938_((style) -> style.m_131144_(
                new HoverEvent(HoverEvent.Action.f_130831_, e.getMessage())
            ));
        // The hover lambda runs inside m_130938_, before this call, so it captures the player's
        // original component rather than the replacement.
        e.setMessage(sangriaComponent);
    }

    /**
     * Checks in order: no connection gives false, a singleplayer world gives true because its
     * server is this same game, missing server data gives false, and otherwise the server must
     * report type FML and a compatible mod list.
     */
    public static boolean serverHasThisMod() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.m_91403_() == null) {
            if (ClientConfig.enableDebugging) {
                SangriafyMod.LOGGER.info("mc.getConnection() is null");
            }
            return false;
        } else if (mc.m_91091_()) {
            if (ClientConfig.enableDebugging) {
                SangriafyMod.LOGGER.info("mc.hasSinglePlayerServer() is true.");
            }
            return true;
        }
        ServerData serverData = mc.m_91403_().m_245416_();

        if (serverData == null) {
            if (ClientConfig.enableDebugging) {
                SangriafyMod.LOGGER.info("serverData is null");
            }
            return false;
        }

        // Calling equals on the literal keeps a null type from throwing; it just yields false.
        boolean isFmlType = "FML".equals(serverData.forgeData.type());
        boolean isForgeCompatible = serverData.forgeData.isCompatible();
        boolean compatibility = isFmlType && isForgeCompatible;

        if (ClientConfig.enableDebugging) {
            SangriafyMod.LOGGER.info(String.format("a: %s", isFmlType));
            SangriafyMod.LOGGER.info(String.format("b: %s", isForgeCompatible));
            SangriafyMod.LOGGER.info(String.format("is server compatible: %s", compatibility));
        }
        return compatibility;
    }

    public static boolean clientHasThisMod() {
        return ModList.get().isLoaded(SangriafyMod.MOD_ID);
    }
}
