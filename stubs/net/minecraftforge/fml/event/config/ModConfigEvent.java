// Stand-in for Forge's ModConfigEvent (Forge is not served here): posted on the mod bus once a config is loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent extends Event {
    private final ModConfig config;

    public ModConfigEvent(ModConfig config) {
        this.config = config;
    }

    /** The config that was loaded. */
    public ModConfig getConfig() {
        return config;
    }
}
