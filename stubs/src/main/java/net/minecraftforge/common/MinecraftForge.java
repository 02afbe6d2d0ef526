// Forge stand-in, plus clearing the bus for a fresh start.
package net.minecraftforge.common;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.eventbus.api.*;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new Bus();

    public static void clearEventBus() { ((Bus) EVENT_BUS).listeners.clear(); }

    private static class Bus implements IEventBus {
        final List<Object[]> listeners = new CopyOnWriteArrayList<>(); // {target or null, method}

        @Override
        public void register(Object target) {
            boolean isClass = target instanceof Class;
            for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass) {
                    listeners.add(new Object[] {isClass ? null : target, m});
                }
            }
        }

        @Override
        public boolean post(Event event) {
            // Every listener runs in registration order, even after one cancels, while Forge
            // orders them by priority and skips listeners without receiveCanceled.
            for (Object[] listener : listeners) {
                Method m = (Method) listener[1];
                if (!m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.invoke(listener[0], event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
            return event.isCanceled();
        }
    }
}
