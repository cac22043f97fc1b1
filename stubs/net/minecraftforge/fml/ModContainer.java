// Stand-in for Forge's ModContainer (Forge is not served here).
package net.minecraftforge.fml;

public record ModContainer(String modId) {
}
