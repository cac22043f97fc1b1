// Stand-in for Forge's ModConfigEvent (Forge is not served here): posted on the mod bus once the configs are loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

public class ModConfigEvent extends Event {
}
