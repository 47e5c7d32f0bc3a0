// Stand-in of TaCZ's TimelessAPI, not the real class: the host fills the gun indexes as loaded
// gun packs would.
package com.tacz.guns.api;

import com.tacz.guns.client.resource.index.ClientGunIndex;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class TimelessAPI {
    public static final Map<ResourceLocation, ClientGunIndex> CLIENT_GUN_INDEX = new LinkedHashMap<>();

    public static Optional<ClientGunIndex> getClientGunIndex(ResourceLocation gunId) {
        return Optional.ofNullable(CLIENT_GUN_INDEX.get(gunId));
    }

    public static Set<Map.Entry<ResourceLocation, ClientGunIndex>> getAllClientGunIndex() {
        return CLIENT_GUN_INDEX.entrySet();
    }
}
