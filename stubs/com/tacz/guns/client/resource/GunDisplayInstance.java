// Stand-in of TaCZ's GunDisplayInstance, not the real class.
package com.tacz.guns.client.resource;

import net.minecraft.resources.ResourceLocation;

public class GunDisplayInstance {
    private final ResourceLocation hudTexture;

    public GunDisplayInstance(ResourceLocation hudTexture) {
        this.hudTexture = hudTexture;
    }

    public ResourceLocation getHUDTexture() {
        return hudTexture;
    }
}
