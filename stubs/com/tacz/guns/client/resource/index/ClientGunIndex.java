// Stand-in of TaCZ's ClientGunIndex, not the real class.
package com.tacz.guns.client.resource.index;

import com.tacz.guns.client.resource.GunDisplayInstance;

public class ClientGunIndex {
    private final String name;
    private final GunDisplayInstance defaultDisplay;

    public ClientGunIndex(String name, GunDisplayInstance defaultDisplay) {
        this.name = name;
        this.defaultDisplay = defaultDisplay;
    }

    public String getName() {
        return name;
    }

    public GunDisplayInstance getDefaultDisplay() {
        return defaultDisplay;
    }
}
