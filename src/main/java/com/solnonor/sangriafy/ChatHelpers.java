package com.solnonor.sangriafy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ChatHelpers {

    /**
     * Splits a received player chat line into two parts: index 0 is the sender prefix, with a
     * hover that shows the sender UUID, and index 1 is the text after the prefix.
     */
    public static List<Component> getMessageComponents(ClientChatReceivedEvent e) {

        // MessageComponents.get(0) = the prefix
        // MessageComponents.get(1) = the rest of the message

        List<Component> messageComponents = new ArrayList<>();

        //Get the chat message
        String message = e.getMessage().getString();

        String prefixFormat = ClientConfig.chatPrefix;

        /*
         * Swap out the value of "{name}" in the configured
         * prefix for the sender's display name.
         */
        UUID senderUUID = e.getSender();

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

        // A client joined to a remote server runs no server of its own, so there the name comes
        // from the client's list of players.
        String senderName = (server == null)
                ? Minecraft.m_91087_().m_91403_().m_104949_(senderUUID).m_105312_().getName()
                : server.m_6846_().m_11259_(senderUUID).m_5446_().getString();

        // The length of this filled-in prefix is cut from the front of the received text, so the
        // text must start with exactly this prefix. With "<{name}> " and the name "Alex", the
        // first 7 characters are dropped.
        String prefixText = prefixFormat.replace("{name}", senderName);

        //Create the prefix
        Component prefix = Component.m_237113_(prefixText)
                .m_130938_(style -> style.m_131144_(
                        new HoverEvent(HoverEvent.Action.f_130831_,
                                Component.m_237113_("UUID: " + senderUUID).m_130946_("\n").m_7220_(Component.m_237110_( "gui.entity_tooltip.type", "Player")))));

        //Create the rest of the message
        Component justTheMessage = Component.m_237113_(message.substring(prefixText.length()));

        //Add the components to the list
        messageComponents.add(prefix);
        messageComponents.add(justTheMessage);

        return messageComponents;
    }
} //end ChatHelpers
