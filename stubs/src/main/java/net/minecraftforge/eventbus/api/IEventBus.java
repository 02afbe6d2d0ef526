// Stand-in for Forge 36's IEventBus: only what zenmerex calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an instance its instance ones. */
    void register(Object target);

    /** Calls each listener whose parameter type accepts the event; tells whether it was canceled. */
    boolean post(Event event);
}
