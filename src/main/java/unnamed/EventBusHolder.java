/*
 * A lazily created singleton bus. register scans a subscriber's class for onEvent methods and
 * records the type pairs. post finds the matching classes, takes a snapshot of live subscribers
 * under the lock, then calls their methods by reflection outside the lock. A class is scanned only
 * while getEvents returns nothing for it, so later instances of the same class reuse the first
 * scan.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

// The app's event bus. A subscriber's public one-argument methods named onEvent receive every posted
// event their parameter type accepts. The registry keeps (event type -> subscriber class) under the
// key "onEvent"; events keeps (subscriber class -> event type).
public class EventBusHolder {
    static EventBusHolder bus;
    public final CompositeHandler registry = new CompositeHandler();
    public final CompositeHandler events = new CompositeHandler(new ListPool());
    public final ArrayList<Object> subscribers = new ArrayList<>();

    public static synchronized EventBusHolder getDefault() {
        if (bus == null) {
            bus = new EventBusHolder();
        }
        return bus;
    }

    public synchronized void register(Object subscriber) {
        // The same instance registered twice is kept once; contains compares with equals.
        if (subscribers.contains(subscriber)) {
            return;
        }
        Class cls = subscriber.getClass();
        // Only a class's first registration adds pairs, so repeated instances of a class do not
        // duplicate its entries.
        if (getEvents(cls).isEmpty()) {
            for (Method m : cls.getMethods()) {
                if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1) {
                    Class type = m.getParameterTypes()[0];
                    registry.getOrCreateList("onEvent").add(new RegistryEntry(type, cls));
                    ((MultiLoaderFactory) events.primary).entries.add(new RegistryEntry(cls, type));
                }
            }
        }
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public ArrayList getEvents(Class subscriberClass) {
        return events.getEventsOf(subscriberClass);
    }

    public void post(Object event) {
        ArrayList classes = registry.findMatchingSubscribers(event.getClass(), Object.class);
        ArrayList<Object> targets = new ArrayList<>();
        // Subscribers are matched by their exact runtime class against the classes found for the
        // event.
        synchronized (this) {
            for (Object s : subscribers) {
                if (classes.contains(s.getClass())) {
                    targets.add(s);
                }
            }
        }
        // Invoking outside the lock keeps other threads from waiting on handlers; handlers may
        // call register, unregister or post without changing this snapshot.
        for (Object s : targets) {
            for (Method m : s.getClass().getMethods()) {
                // Every onEvent whose parameter accepts the event runs; for a DriveSelectTask,
                // both onEvent(Object) and onEvent(DriveSelectTask) would be called.
                if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(s, event);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        // A handler's own exception is rethrown inside a RuntimeException, which
                        // stops delivery to any remaining subscribers.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
