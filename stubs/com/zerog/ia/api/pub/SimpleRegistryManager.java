// Stands in for InstallAnywhere's API: the Windows registry, as the installer serves it.
package com.zerog.ia.api.pub;

public interface SimpleRegistryManager {
	/** @return the value's data, or null where there is none */
	Object getRegistryKeyValue(String key, String valueName);
}
