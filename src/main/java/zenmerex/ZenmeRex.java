/*
 * Mod entry point: the constructor builds the shared DataManager and SkinManager in static fields,
 * registers the network message, and subscribes this instance and PlayerSkinManager to the Forge
 * event bus, which later delivers command registration.
 */
package zenmerex;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod("zenmerex")
public class ZenmeRex {

    public static DataManager dataManager;
    public static SkinManager skinManager;

    public ZenmeRex() {
        dataManager = new DataManager(FMLPaths.CONFIGDIR.get().toFile());
        skinManager = new SkinManager();
        ZenmeRexNetwork.register();

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(PlayerSkinManager.class);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }
}
