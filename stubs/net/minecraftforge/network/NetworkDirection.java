// Stand-in of Forge 47's NetworkDirection, not the real class.
package net.minecraftforge.network;

public enum NetworkDirection {
    /**
     * Only one direction; Forge also has PLAY_TO_CLIENT and login directions.
     */
    PLAY_TO_SERVER
}
