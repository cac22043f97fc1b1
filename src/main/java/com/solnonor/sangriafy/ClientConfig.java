/*
 * Declares the mod's client-side options as a Forge config spec and copies them into plain static
 * fields whenever that spec is loaded. Other code, such as the chat listeners, reads those fields
 * and may toggle them at runtime. Because onLoad assigns them again on every load of this spec, a
 * later load replaces any such runtime change.
 */
package com.solnonor.sangriafy;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Subscribing on the MOD bus lets onLoad receive ModConfigEvent, which is posted there rather than
 * on the Forge bus.
 */
@Mod.EventBusSubscriber(modid = SangriafyMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientConfig {

    // Instantiates a ConfigSpec builder.
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /*
     The "path" should be a "dot seperated" structure
     with the "key" being the last portion.
     All but the last portions will be treated as "categories".
     */

    // replaceAndWithAmpersand
    private static final ForgeConfigSpec.BooleanValue REPLACE_AND_WITH_AMPERSAND = BUILDER
        .comment("If true, your messages will replace 'and' with the & symbol before sending.")
        .define("replaceAndWithAmpersand", false);

    // noPeriod
    private static final ForgeConfigSpec.BooleanValue NO_PERIOD_PUNCTIONATION = BUILDER
        .comment("If true, there won't be a period after each abbreviation.")
        .define("noPeriod", false);

    // protectedNumLetters
    private static final ForgeConfigSpec.IntValue PROTECTED_NUM_LETTERS = BUILDER
        .comment("If your message's length is less than this many characters, it won't be abbreviated.")
        .defineInRange("protectedNumLetters", 2,
            0, 10);

    // chatPrefix
    private static final ForgeConfigSpec.ConfigValue<? extends String> CHAT_PREFIX = BUILDER
        .define("chatPrefix", "<{name}> ");

    // enableDebugging
    private static final ForgeConfigSpec.BooleanValue ENABLE_DEBUGGING = BUILDER
        .define("enableDebugging", false);

	/**
	 * Built after every define above; an entry defined after this call would not be part of SPEC.
	 */
	static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Until onLoad runs, these hold Java defaults (false, 0 and a null chatPrefix), so anything
     * that reads them before the client config loads sees those values.
     */
    public static boolean enableNoPeriodsAfterAbbreviations;
    public static boolean enableReplaceAndWithAmpersands;
    public static int protectedNumLetters;
    public static String chatPrefix;
    public static boolean enableDebugging;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Every config's load reaches here; a dedicated server never loads this one.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        enableNoPeriodsAfterAbbreviations = NO_PERIOD_PUNCTIONATION.get();
        enableReplaceAndWithAmpersands = REPLACE_AND_WITH_AMPERSAND.get();
        protectedNumLetters = PROTECTED_NUM_LETTERS.get();
        chatPrefix = CHAT_PREFIX.get();
        enableDebugging = ENABLE_DEBUGGING.get();
    }
}
