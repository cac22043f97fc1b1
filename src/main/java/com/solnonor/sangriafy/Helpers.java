/*
 * Packs three on/off text options into one NBT CompoundTag, keyed by fixed strings that anything
 * reading the tag must use.
 */
package com.solnonor.sangriafy;

import net.minecraft.nbt.CompoundTag;

public class Helpers {
    public static CompoundTag createSANGRIAcompoundTag(
        boolean isEnabled,
        boolean noPeriodsAfterEachAbbreviation,
        boolean replaceAndsWithAmpersands)
    {
        CompoundTag sangriaData = new CompoundTag();
        sangriaData.m_128379_("isEnabled", isEnabled);
        // The key drops "Each", so it differs from the parameter name.
        sangriaData.m_128379_("noPeriodsAfterAbbreviations", noPeriodsAfterEachAbbreviation);
        sangriaData.m_128379_("replaceAndsWithAmpersands", replaceAndsWithAmpersands);

        return sangriaData;
    }
}
