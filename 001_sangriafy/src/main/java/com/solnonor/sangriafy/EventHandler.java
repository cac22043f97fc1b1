package com.solnonor.sangriafy;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = SangriafyMod.MOD_ID)
public class EventHandler {

    /*
    Whether messages get sangriafied; toggled with ".sangriafy"
     */
    private static boolean enabled = true;

    /*
    Handles the .sangriafy chat commands and sangriafies outgoing messages
    on servers that don't have this mod installed
     */
    @SubscribeEvent
    public static void chat (ClientChatEvent e) {

        final String originalMessage = e.getOriginalMessage();

        final String chatCommandSangriaPrefix = ".sangriafy";

        // Any message starting with ".sangriafy" is cancelled and never sent. This includes
        // unknown options such as ".sangriafy -x", which change nothing.
        if(originalMessage.startsWith(chatCommandSangriaPrefix)){
            if(originalMessage.equals(chatCommandSangriaPrefix)) {
                enabled = !enabled;
            } else if(originalMessage.equals(chatCommandSangriaPrefix + " -r")) {
                ClientConfig.enableReplaceAndWithAmpersands = !ClientConfig.enableReplaceAndWithAmpersands;
            } else if(originalMessage.equals(chatCommandSangriaPrefix + " -np")) {
                ClientConfig.enableNoPeriodsAfterAbbreviations = !ClientConfig.enableNoPeriodsAfterAbbreviations;
            } else if(originalMessage.startsWith(chatCommandSangriaPrefix + " -pnl")) {
                try {
                    // The text after "-pnl" is parsed, so ".sangriafy -pnl 4" sets 4. With no
                    // value, the split has no second element. That error is logged and the old
                    // value is kept.
                    ClientConfig.protectedNumLetters = Integer.parseInt(originalMessage.split("-pnl")[1].strip());
                } catch (final NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
                    SangriafyMod.LOGGER.error("NaN when setting number of letters to leave untouched.");
                }
            }

            e.setCanceled(true);
        } else {
            // Outgoing text is rewritten only when the server lacks the mod. When the server has
            // it, receivers rewrite the text in onClientReceiveChat, so the sender sends the
            // original.
            if(enabled && !serverHasThisMod()) {
                final NaturalLanguageHelper nlh = new NaturalLanguageHelper();
                final String newMessage = nlh.getSANGRIA(e.getOriginalMessage());
                e.setMessage(newMessage);
            } else {
                // This restores the unmodified text and replaces any earlier change to this
                // event's message.
                e.setMessage(e.getOriginalMessage());
            }
        }
    }


    @SubscribeEvent
    public static void onClientReceiveChat(final ClientChatReceivedEvent e) {

        //If not a player chat message, return.
        if(e.isSystem()) {
            return;
        }

        // Without the mod on the server, senders already abbreviated the text before sending, so
        // it is shown as received.
        if(!serverHasThisMod()) {
            return;
        }

        if(!enabled) {
            return;
        }

        // The full original text is put in the hover of the abbreviated part, so readers can still
        // see it.
        final List<Component> msgParts = ChatHelpers.getMessageComponents(e);

        final NaturalLanguageHelper nlh = new NaturalLanguageHelper();
        final String sangria = nlh.getSANGRIA(msgParts.get(1).getString());

        final Component sangriaComponent = Component.m_237113_(sangria)
                .m_130938_(style -> style.m_131144_(
                        new HoverEvent(HoverEvent.Action.f_130831_, msgParts.get(1))));

        final Component completeMessage = msgParts.get(0).m_6881_().m_7220_(sangriaComponent);

        e.setMessage(completeMessage);

    } //end onClientReceiveChat()

    /**
     * Returns false when not connected, and always returns true on the integrated server.
     */
    public static boolean serverHasThisMod() {
        final Minecraft mc = Minecraft.m_91087_();

        if(mc.m_91403_() == null) return false;       //not connected to anything
        if(mc.m_91091_()) return true;    //if local/internal server, it has the mod since we have the mod

        final ServerData serverData = mc.m_91403_().m_245416_();
        if(serverData == null) return false;
        return "FML".equals(serverData.forgeData.type()) && serverData.forgeData.isCompatible();   //if server reports forge version in handshake, it has the mod since we're using the client mod to connect
    }
} //end EventHandler
