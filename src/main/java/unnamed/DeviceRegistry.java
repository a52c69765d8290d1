/*
 * Collects devices without duplicates: register is synchronized, and contains relies on each
 * Device's equals to skip ones already held.
 */
package unnamed;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;

public class DeviceRegistry {
    public final ArrayList<Device> devices = new ArrayList<>();

    public synchronized void register(Device device) {
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }
}
