// Stand-in for Forge's FMLCommonSetupEvent (Forge is not served here).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** Runs the work; there is only one thread here to defer it to. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
