// The example: does the game's part with the stand-in in stubs/. It loads the mod as Forge would,
// starts a world with one player and plays that player's chat from standard input.
package game;

import com.solnonor.sangriafy.ClientConfig;
import com.solnonor.sangriafy.EventHandler;
import com.solnonor.sangriafy.SangriafyMod;
import com.solnonor.sangriafy.ServerConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Plays the game's part around the mod. loadMod and startWorld set shared static state (the buses,
 * the client and the current server), and main and the tests then post chat events through it.
 */
public class Game {
    /** Constructs the mod, subscribes its classes on the buses their annotations name, sets it up and loads its configs. */
    public static FMLJavaModLoadingContext loadMod(Path configFolder) throws IOException {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(SangriafyMod.MOD_ID);
        new SangriafyMod(context);
        for (Class<?> subscriber : List.of(EventHandler.class, ClientConfig.class, ServerConfig.class)) {
            // Each listed class must carry Mod.EventBusSubscriber, because getAnnotation returns
            // null when it is absent. ClientConfig names the MOD bus and EventHandler names the
            // FORGE bus.
            boolean modBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // Common setup reaches SangriafyMod.commonSetUp, which queues ModMessages.register, the
        // call that creates the channel sendToServer uses.
        context.getModEventBus().post(new FMLCommonSetupEvent());
        // Loading comes after ClientConfig is registered on the MOD bus, so its onLoad hears the
        // config events and fills the static fields the chat handlers read.
        context.loadConfigs(configFolder);
        return context;
    }

    /** A world with one player, played in singleplayer, or on a remote server without the mod when vanilla. */
    public static ServerPlayer startWorld(boolean vanilla) {
        ServerPlayer player = new ServerPlayer(UUID.randomUUID(), "Dev");
        MinecraftServer server = new MinecraftServer();
        server.m_6846_().add(player);
        ServerLifecycleHooks.currentServer = vanilla ? null : server;
        Minecraft minecraft = Minecraft.m_91087_();
        // In vanilla mode the server data reports type VANILLA, and serverHasThisMod answers
        // false. Otherwise the data is null, but singleplayer is true, so serverHasThisMod returns
        // true before it reads the data.
        minecraft.connection = new ClientPacketListener(vanilla ? new ServerData(new ServerData.ForgeData("VANILLA", false)) : null, player.uuid);
        minecraft.singleplayer = !vanilla;
        return player;
    }

    public static void main(String[] args) throws IOException {
        // Any first argument other than vanilla, or no argument at all, gives singleplayer.
        boolean vanilla = args.length > 0 && args[0].equals("vanilla");
        loadMod(Path.of("config"));
        ServerPlayer player = startWorld(vanilla);
        System.out.println(vanilla ? "On a server without the mod. Type chat lines:" : "In singleplayer. Type chat lines:");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            ClientChatEvent chat = new ClientChatEvent(line);
            // post returns true when a handler cancels the event, as EventHandler.chat does for
            // every .sangriafy command, so nothing is sent.
            if (MinecraftForge.EVENT_BUS.post(chat)) {
                System.out.println("handled: " + line);
                continue;
            }
            System.out.println("sent:  \"" + chat.getMessage() + "\"");
            Component message = Component.m_237113_(chat.getMessage());
            // Only a server with the mod posts ServerChatEvent. There serverChat may swap the
            // message for its abbreviation, and a cancelled event drops the line.
            if (!vanilla) {
                ServerChatEvent serverChat = new ServerChatEvent(player, message);
                if (MinecraftForge.EVENT_BUS.post(serverChat)) {
                    continue;
                }
                message = serverChat.getMessage();
            }
            ClientChatReceivedEvent received = new ClientChatReceivedEvent(
                Component.m_237113_("<" + player.m_5446_().getString() + "> ").m_7220_(message), player.uuid);
            MinecraftForge.EVENT_BUS.post(received);
            System.out.println("shown: \"" + received.getMessage().getString() + "\"");
            for (String hover : received.getMessage().hoverTexts()) {
                System.out.println("  hover: \"" + hover + "\"");
            }
        }
    }
}
