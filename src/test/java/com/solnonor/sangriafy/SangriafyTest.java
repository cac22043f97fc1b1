/*
 * Drives the mod end to end through the Forge bus: typed lines through the client chat handler,
 * server chat, received lines, config files, the abbreviation rules, server detection and the
 * flags packet. The mod is loaded once for the class. Before each test an empty folder reloads the
 * default configs, which undoes values that chat commands wrote into ClientConfig's fields. The
 * tests share the Minecraft singleton, ServerLifecycleHooks.currentServer and EventHandler's
 * enabled flag, so the tests that post chat first call Game.startWorld.
 */
package com.solnonor.sangriafy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.solnonor.sangriafy.network.packets.SetSangriaStatesPacket;

import game.Game;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded once, as the example loads it, with the default configs before each test. */
class SangriafyTest {
    private static FMLJavaModLoadingContext context;

    @BeforeAll
    static void loadMod(@TempDir Path configFolder) throws IOException {
        context = Game.loadMod(configFolder);
    }

    @BeforeEach
    void defaultConfigs(@TempDir Path configFolder) throws IOException {
        // An empty folder gives every default; for instance, protectedNumLetters goes back to 2
        // after optionsChangeWhatIsSentAndAreNeverSent set it to 20.
        context.loadConfigs(configFolder);
    }

    /** What the client sends for a typed line, or null when it is not sent. */
    private static String send(String typed) {
        ClientChatEvent event = new ClientChatEvent(typed);
        return MinecraftForge.EVENT_BUS.post(event) ? null : event.getMessage();
    }

    private static Component serverChat(ServerPlayer player, String text) {
        ServerChatEvent event = new ServerChatEvent(player, Component.m_237113_(text));
        // The message is returned even when a handler cancelled the event.
        MinecraftForge.EVENT_BUS.post(event);
        return event.getMessage();
    }

    private static CompoundTag storedFlags(ServerPlayer player) {
        // Reads the same PlayerPersisted then SANGRIA_data tags where serverChat and the packet
        // handler keep a player's flags.
        return player.getPersistentData().m_128469_("PlayerPersisted").m_128469_("SANGRIA_data");
    }

    @Test
    void outgoingTextIsAbbreviatedOnAServerWithoutTheMod() {
        Game.startWorld(true);
        // With the defaults each word becomes its capital and a period, while lowercase "and"
        // stays a word because ampersands are off.
        assertEquals("H.T. and Y. ", send("hello there and you"));
    }

    /**
     * The toggle is flipped four times and ends enabled, because enabled is session state that
     * reloading the configs does not reset.
     */
    @Test
    void toggleReachesTheServerThroughThePacketAndBack() {
        ServerPlayer player = Game.startWorld(false);
        // In singleplayer the toggle is cancelled and its packet stores isEnabled false, so
        // serverChat leaves the next message alone.
        assertNull(send(".sangriafy"));
        assertFalse(storedFlags(player).m_128471_("isEnabled"));
        assertEquals("hello there", serverChat(player, "hello there").getString());

        assertNull(send(".sangriafy"));
        assertTrue(storedFlags(player).m_128471_("isEnabled"));
        assertEquals("H.T. ", serverChat(player, "hello there").getString());

        // On a server without the mod no packet goes out, and the same toggle only decides whether
        // the client abbreviates before sending.
        Game.startWorld(true);
        assertNull(send(".sangriafy"));
        assertEquals("hello there", send("hello there"));
        assertNull(send(".sangriafy"));
        assertEquals("H.T. ", send("hello there"));
    }

    @Test
    void optionsChangeWhatIsSentAndAreNeverSent() {
        Game.startWorld(true);
        assertNull(send(".sangriafy -r"));
        // -r turns "and" into &. -np then drops the period after Y, while the final M keeps one,
        // giving "Y & M. ".
        assertEquals("Y. & M. ", send("you and me"));
        assertNull(send(".sangriafy -np"));
        assertEquals("Y & M. ", send("you and me"));
        assertNull(send(".sangriafy -pnl 20"));
        // With protectedNumLetters at 20, the 11-letter "hello there" is sent unchanged.
        assertEquals("hello there", send("hello there"));
        // A missing value and a non-number are both logged and leave 20 in place, and an unknown
        // flag such as -x is still swallowed.
        assertNull(send(".sangriafy -pnl"));
        assertNull(send(".sangriafy -pnl x"));
        assertEquals(20, ClientConfig.protectedNumLetters);
        assertNull(send(".sangriafy -x"));
    }

    @Test
    void serverChatAbbreviatesWithTheOriginalInItsHover(@TempDir Path configFolder) throws IOException {
        ServerPlayer player = Game.startWorld(false);
        Component shown = serverChat(player, "hello there");
        assertEquals("H.T. ", shown.getString());
        assertEquals(List.of("hello there"), shown.hoverTexts());

        // serverChat compares the length with ServerConfig.protectedNumLetters, not with this
        // client field, so "ok" stays as typed.
        ClientConfig.protectedNumLetters = 0;
        assertEquals("ok", serverChat(player, "ok").getString());

        // A dedicated server loads only its own config and has no client classes.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            ClientConfig.SPEC.unload();
            context.loadConfigs(configFolder);
            // serverChat checks the dist first and never reaches serverHasThisMod, whose Minecraft
            // lookup would throw here, yet it still abbreviates.
            assertEquals("H.T. ", serverChat(player, "hello there").getString());
        } finally {
            // Restored in finally so that a failing assertion cannot leave later tests running as
            // a dedicated server.
            FMLEnvironment.dist = Dist.CLIENT;
        }
    }

    @Test
    void receivedLinesKeepTheSenderAndTheOriginalInHovers() {
        ServerPlayer player = Game.startWorld(false);
        ClientChatReceivedEvent line = new ClientChatReceivedEvent(Component.m_237113_("<Dev> hello there"), player.uuid);
        MinecraftForge.EVENT_BUS.post(line);
        assertEquals("<Dev> H.T. ", line.getMessage().getString());
        // There are two hover texts: the first belongs to the sender part, and the second holds
        // the original text under the abbreviation.
        assertEquals(List.of("UUID: " + player.uuid + "\ngui.entity_tooltip.type", "hello there"), line.getMessage().hoverTexts());

        Component text = Component.m_237113_("hello there");
        ClientChatReceivedEvent system = new ClientChatReceivedEvent(text, null);
        MinecraftForge.EVENT_BUS.post(system);
        // The same object comes back only when the handler returns before setMessage, here through
        // the system check for a line with no sender.
        assertSame(text, system.getMessage());

        // On a remote server with the mod, the client's list of players names the sender.
        ServerLifecycleHooks.currentServer = null;
        Minecraft.m_91087_().singleplayer = false;
        Minecraft.m_91087_().connection = remote("FML", true);
        // The entry is keyed by the sender's UUID, the same one the chat line carries.
        Minecraft.m_91087_().connection.playerInfos.put(player.uuid, new PlayerInfo(new GameProfile(player.uuid, "Dev")));
        ClientChatReceivedEvent remoteLine = new ClientChatReceivedEvent(Component.m_237113_("<Dev> hello there"), player.uuid);
        MinecraftForge.EVENT_BUS.post(remoteLine);
        assertEquals("<Dev> H.T. ", remoteLine.getMessage().getString());
    }

    @Test
    void configFilesReachTheStaticFields(@TempDir Path configFolder) throws IOException {
        // The client values are in range (7 lies within 0 to 10), so they reach the fields as
        // written.
        Files.writeString(configFolder.resolve("sangriafy-client.toml"), "replaceAndWithAmpersand = true\nnoPeriod = true\n"
            + "protectedNumLetters = 7\nchatPrefix = \"[{name}]: \"\nenableDebugging = true\n");
        Files.writeString(configFolder.resolve("sangriafy-server.toml"), "protectedNumLetters = 5\nenableDebugging = true\n");
        ServerConfig.SPEC.unload(); // a client starts before any world loads the server's config
        context.loadConfigs(configFolder);
        assertTrue(ClientConfig.enableReplaceAndWithAmpersands);
        assertTrue(ClientConfig.enableNoPeriodsAfterAbbreviations);
        assertEquals(7, ClientConfig.protectedNumLetters);
        assertEquals("[{name}]: ", ClientConfig.chatPrefix);
        assertTrue(ClientConfig.enableDebugging);
        assertEquals(5, ServerConfig.protectedNumLetters);
        assertTrue(ServerConfig.enableDebugging);
    }

    @Test
    void abbreviationRules() {
        NaturalLanguageHelper nlh = new NaturalLanguageHelper();
        // Each word becomes its capital, and a following ?, ! or , takes the place of the period,
        // as "you?" gives "Y?".
        assertEquals("H. W.Y? G! Y, O. ", nlh.getSANGRIA("hi. why you? go! yes, ok"));
        // Only lowercase "and" is kept as a word; "And" is abbreviated like any other word.
        assertEquals("C.A.D. and B. ", nlh.getSANGRIA("cats And dogs and birds"));
        assertEquals("W. . W. ", nlh.getSANGRIA("wait.. what"));
        // With the default 2, the two-letter "ok" is left alone and the three-letter "hey" becomes
        // "H. ".
        assertEquals("ok", nlh.getSANGRIA("ok"));
        assertEquals("H. ", nlh.getSANGRIA("hey"));
    }

    @Test
    void serverHasThisModBranches() {
        Minecraft minecraft = Minecraft.m_91087_();
        // The checks run in order: no connection gives false before singleplayer is looked at,
        // singleplayer gives true before the server data is read, and a remote server needs both
        // type FML and compatibility.
        minecraft.connection = null;
        assertFalse(EventHandler.serverHasThisMod());
        minecraft.singleplayer = true;
        minecraft.connection = new ClientPacketListener(null, UUID.randomUUID());
        assertTrue(EventHandler.serverHasThisMod());
        minecraft.singleplayer = false;
        assertFalse(EventHandler.serverHasThisMod());
        minecraft.connection = remote("FML", true);
        assertTrue(EventHandler.serverHasThisMod());
        minecraft.connection = remote("FML", false);
        assertFalse(EventHandler.serverHasThisMod());
        minecraft.connection = remote("VANILLA", true);
        assertFalse(EventHandler.serverHasThisMod());
    }

    private static ClientPacketListener remote(String type, boolean compatible) {
        return new ClientPacketListener(new ServerData(new ServerData.ForgeData(type, compatible)), UUID.randomUUID());
    }

    @Test
    void packetFlagsKeepTheirOrder() {
        ServerPlayer player = Game.startWorld(false);
        String[] keys = {"isEnabled", "noPeriodsAfterAbbreviations", "replaceAndsWithAmpersands"};
        // Each pass sets exactly one of the three flags, so a field swapped in decode, handle or
        // encode shows up as a wrong key or byte.
        for (int set = 0; set < 3; set++) {
            FriendlyByteBuf sent = new FriendlyByteBuf(Unpooled.buffer());
            for (int flag = 0; flag < 3; flag++) {
                sent.writeBoolean(flag == set);
            }
            SetSangriaStatesPacket packet = SetSangriaStatesPacket.decode(sent);
            SetSangriaStatesPacket.handle(packet, () -> new NetworkEvent.Context(player));
            FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
            SetSangriaStatesPacket.encode(packet, again);
            for (int flag = 0; flag < 3; flag++) {
                assertEquals(flag == set, storedFlags(player).m_128471_(keys[flag]));
                assertEquals(flag == set, again.readBoolean());
            }
        }
    }
}
