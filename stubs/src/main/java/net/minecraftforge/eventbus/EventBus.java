// Stand-in for Forge's EventBus: listeners by event type; a bus with a marker type refuses other events.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final Class<?> markerType;
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    public EventBus(Class<?> markerType) {
        this.markerType = markerType;
    }

    @Override
    public void register(Object target) {
        // Only a class with static listener methods is taken here; Forge's bus also takes an
        // object and calls its instance methods.
        List<Method> methods = Arrays.stream(((Class<?>) target).getMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class)).toList();
        methods.forEach(m -> check(m.getParameterTypes()[0], m));
        methods.forEach(m -> listeners.add(Map.entry(m.getParameterTypes()[0], e -> invoke(m, e))));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener((Class<T>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        check(type, listener);
        listeners.add(Map.entry(type, (Consumer<Event>) listener));
    }

    @Override
    public void post(Event event) {
        // Listeners run in the order added, with no priorities or cancelling as on Forge's bus.
        for (Map.Entry<Class<?>, Consumer<Event>> l : List.copyOf(listeners)) if (l.getKey().isInstance(event)) l.getValue().accept(event);
    }

    private void check(Class<?> type, Object listener) {
        if (!Event.class.isAssignableFrom(type) || !markerType.isAssignableFrom(type))
            throw new IllegalArgumentException(listener + " listens for " + type.getName() + ", which this bus does not take");
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
