/*
 * Part of the host (Robolectric stands in for the device): before every test and the start it
 * installs the device key store stand-in, and lets Retrofit pick its Android platform, as on a
 * device (Retrofit looks at java.vm.name; its callbacks then run on the main thread).
 */
package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.security.Security;

public final class HostPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        DeviceKeyStore.KEYS.clear();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
