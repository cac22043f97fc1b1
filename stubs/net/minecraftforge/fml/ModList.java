// Stand-in for Forge's ModList (Forge is not served here): the mods that the META-INF/mods.toml files on the class path declare.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {
        try {
            for (URL file : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                List<Config> declared = TomlFormat.instance().createParser().parse(file).get("mods");
                for (Config mod : declared) {
                    String modId = mod.get("modId");
                    mods.put(modId, new ModContainer(modId));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Only mods declared in mods.toml files on the class path count here, so "minecraft" and
     * "forge", which Forge always lists, are not loaded unless declared.
     */
    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public void forEachModContainer(BiConsumer<String, ModContainer> action) {
        mods.forEach(action);
    }
}
