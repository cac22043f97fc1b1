/*
 * Declares a server config spec with two settings and, when that config loads, copies their values
 * into public static fields that other code can read without touching the spec.
 */
package com.solnonor.sangriafy;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = SangriafyMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ServerConfig {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.IntValue PROTECTED_NUM_LETTERS = BUILDER
        .comment("If your message's length is less than this many characters, it won't be abbreviated.")
        .defineInRange("protectedNumLetters", 2,
            0, 10);

    private static final ForgeConfigSpec.BooleanValue ENABLE_DEBUGGING = BUILDER
        .define("enableDebugging", false);

    /**
     * Built after both defines in static-initializer order; a setting defined below this line
     * would not be part of SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Holds 0 until onLoad runs; the spec limits the value to 0 through 10, with a default of 2.
     */
    public static int protectedNumLetters;

    public static boolean enableDebugging;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Every config's load reaches here; the client's loads before this one is.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        protectedNumLetters = PROTECTED_NUM_LETTERS.get();
        enableDebugging = ENABLE_DEBUGGING.get();
    }
}
