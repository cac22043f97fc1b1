// Stand-in for Forge's FMLEnvironment (Forge is not served here).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** Host side: the kind of program that runs the mod, the game's client unless set. */
    public static Dist dist = Dist.CLIENT;
}
