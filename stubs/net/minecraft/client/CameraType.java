// Stand-in of Minecraft 1.20.1's CameraType, not the real class.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT
}
