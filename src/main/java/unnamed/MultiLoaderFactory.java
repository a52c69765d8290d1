package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MultiLoaderFactory {
    public static Object emptyLoader = new Object();
    public static EntryFactory defaultFactory = new EntryFactory();
    public List<RegistryEntry> entries;
    public HashSet<RegistryEntry> usedEntries;
    public ListPool listPool;
    public EntryFactory factory;

    // The targets of every entry whose source accepts cls, each once, in entry order.
    public synchronized ArrayList collectClasses(Class cls) {
        ArrayList result = new ArrayList();
        for (RegistryEntry e : entries) {
            if (e.sourceClass.isAssignableFrom(cls) && !result.contains(e.targetClass)) {
                result.add(e.targetClass);
            }
        }
        return result;
    }
}
