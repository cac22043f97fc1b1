// Stand-in for Forge's FMLJavaModLoadingContext (Forge is not served here).
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class FMLJavaModLoadingContext {
    private final String modId;
    private final IEventBus modEventBus = new IEventBus();
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }

    /**
     * Host side: loads each registered config from folder/MODID-TYPE.toml, client first, and posts a ModConfigEvent
     * on the mod bus after each. A dedicated server has no client config.
     */
    public void loadConfigs(Path folder) throws IOException {
        Files.createDirectories(folder);
        configs.forEach((type, spec) -> {
            if (type == ModConfig.Type.CLIENT && FMLEnvironment.dist.isDedicatedServer()) {
                return;
            }
            spec.load(folder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
            modEventBus.post(new ModConfigEvent(new ModConfig(spec)));
        });
    }
}
