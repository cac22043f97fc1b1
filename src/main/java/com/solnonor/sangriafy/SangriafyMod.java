package com.solnonor.sangriafy;

import com.solnonor.sangriafy.network.ModMessages;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

// The "value" here should match an entry in the META-INF/mods.toml file
@Mod(SangriafyMod.MOD_ID)
public class SangriafyMod {

    // Define ModId as "sangriafy" to match mods.toml
    public static final String MOD_ID = "sangriafy";

    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    protected static boolean IS_BEAUTIFIED_CHAT_SERVER_ENABLED;
    protected static boolean IS_BEAUTIFIED_CHAT_CLIENT_ENABLED;

    /**
     * Registers both configs. Client values load at startup; server values load only once a server
     * or world starts.
     */
    // The constructor for the mod class is the first code that is run when your mod is loaded.
    public SangriafyMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        modEventBus.addListener(this::commonSetUp);

        MinecraftForge.EVENT_BUS.register(this);

        // Logs every loaded mod id once, during construction.
        ModList.get().forEachModContainer((modId, modContainer) -> LOGGER.info(modId));

        // Registers our configuration.
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        context.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        // Both flags are read once here and never refreshed.
        IS_BEAUTIFIED_CHAT_SERVER_ENABLED = ModList.get().isLoaded("beautifiedchatserver");
        IS_BEAUTIFIED_CHAT_CLIENT_ENABLED = ModList.get().isLoaded("beautifiedchatclient");
    }

    private void commonSetUp(final FMLCommonSetupEvent event) {
        // enqueueWork defers registration to the main thread, because common setup may run in
        // parallel with other mods.
        event.enqueueWork(ModMessages::register);
    }
}
