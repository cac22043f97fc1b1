package com.solnonor.sangriafy;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

// The "value" here should match an entry in the META-INF/mods.toml file
@Mod("sangriafy")
public class SangriafyMod {

    // Define ModId as "sangriafy" to match mods.toml
    public static final String MOD_ID = "sangriafy";

    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    public SangriafyMod(final FMLJavaModLoadingContext context) {
        // Registers our configuration.
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }
}
