package zenmerex;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class ZenmeRexNetwork {

    private static final String PROTOCOL_VERSION = "1";

    // Clients without the mod may still join; they are told to install it when they try /uploadskin.
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("zenmerex", "main"),
            () -> PROTOCOL_VERSION,
            version -> true,
            version -> true
    );

    public static void register() {
        CHANNEL.registerMessage(0, ModCommands.UploadSkinPacket.class,
                ModCommands.UploadSkinPacket::toBytes,
                ModCommands.UploadSkinPacket::new,
                ModCommands.UploadSkinPacket::handleServerSide);
    }
}
