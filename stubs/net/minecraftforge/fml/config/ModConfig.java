// Stand-in for Forge's ModConfig (Forge is not served here).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { CLIENT, SERVER }
}
