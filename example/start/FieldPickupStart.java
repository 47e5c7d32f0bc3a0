// The start: loads TaCZ Field Pickup as Forge would, opens a single-player world as the game would,
// and plays it as a player in a 1920 x 1080 window: a tap and a hold of the pickup key, then the config screen and the HUD
// layout editor. Frames are saved as PNGs under run/screenshots.
package start;

import com.cytelix.taczfieldpickup.client.ModKeyBindings;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.client.resource.index.ClientGunIndex;
import com.tacz.guns.item.ModernKineticGunItem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

/**
 * Every helper acts on the single client instance MC and on the world that main opens, so loadMod
 * and openWorld must come before the others.
 */
public class FieldPickupStart {
    /**
     * One gun item is shared by every stack that gun() builds; the stacks differ only in their
     * GunId data entry, which selects the registered gun index.
     */
    private static final Item GUN = new ModernKineticGunItem();
    private static final Minecraft MC = Minecraft.m_91087_();
    /**
     * Frames go under <gameDir>/screenshots, or run/screenshots when the gameDir system property
     * is not set.
     */
    private static final Path SCREENSHOTS = Path.of(System.getProperty("gameDir", "run"), "screenshots");
    /**
     * Guards loadMod, so a second call neither constructs the mod again nor registers its
     * subscribers twice.
     */
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        loadMod();
        // The size is set before any screen opens, because a screen takes its GUI width and height
        // from the window when it is shown; at GUI scale 2 that gives 960 x 540.
        MC.m_91268_().width = 1920;
        MC.m_91268_().height = 1080;
        ServerPlayer player = MC.openWorld();
        // Hotbar slot 0 holds a stick before any pickup, so the guns are picked up into a hotbar
        // that is already partly filled.
        player.m_150109_().m_6836_(0, new ItemStack(new Item("item.minecraft.stick")));
        // The guns lie 2.5 blocks ahead along +Z and 0.6 to either side of the player at the
        // origin, so each one can be aimed at on its own.
        ItemEntity first = dropGun(player, "tacz:ak47", "AK-47", 0.6, 2.5);
        ItemEntity second = dropGun(player, "tacz:m4a1", "M4A1", -0.6, 2.5);

        aimAt(player, first);
        // A key change reaches the mod only on the next client tick, which posts ClientTickEvent
        // START and END; hence there is a tick after each aim, press and release.
        MC.m_91398_();
        // A press followed by a release on the next tick is a tap: the press counts one click and
        // sets the key down, and the release clears down.
        ModKeyBindings.PICKUP_GUN.press(true);
        MC.m_91398_();
        ModKeyBindings.PICKUP_GUN.press(false);
        MC.m_91398_();
        System.out.println("Tapped F at AK-47 (taken: " + first.m_213877_() + ")");
        printInventory(player);

        aimAt(player, second);
        MC.m_91398_();
        ModKeyBindings.PICKUP_GUN.press(true);
        MC.m_91398_();
        // The key stays down across two ticks and 550 ms of wall-clock time (300 then 250), which
        // makes this a hold rather than a tap; the HUD frame is taken midway, while the key is
        // still held.
        Thread.sleep(300);
        MC.m_91398_();
        Path hud = SCREENSHOTS.resolve("pickup-hud.png");
        MC.renderFrame().save(hud);
        Thread.sleep(250);
        MC.m_91398_();
        ModKeyBindings.PICKUP_GUN.press(false);
        MC.m_91398_();
        System.out.println("Held F at M4A1 (taken: " + second.m_213877_() + "), HUD frame saved to " + hud);
        printInventory(player);
        // Prints each message that the server player received during the two pickups.
        player.messages.forEach(m -> System.out.println("Action bar: " + m.getString()));

        ModKeyBindings.OPEN_CONFIG.press(true);
        MC.m_91398_();
        ModKeyBindings.OPEN_CONFIG.press(false);
        // The config screen opened during the tick is drawn over the HUD overlays, because
        // renderFrame draws the overlays first and the open screen last.
        MC.renderFrame().save(SCREENSHOTS.resolve("config-screen.png"));
        // The label is the translated text of the edit-UI key, matched as a substring of each
        // button's text; click throws if no button matches.
        click(MC.f_91080_, Component.m_237115_("taczfieldpickup.config.edit_ui").getString());
        MC.renderFrame().save(SCREENSHOTS.resolve("hud-editor.png"));
        // 256 is GLFW's Escape key code, sent to whichever screen is open at that point.
        MC.f_91080_.m_7933_(256, 0, 0);
        System.out.println("Config screen and HUD editor saved to " + SCREENSHOTS);
    }

    /** As Forge does on the client: constructs the @Mod class, registers each subscriber class on its bus, posts the registration events. */
    public static void loadMod() throws Exception {
        if (loaded) return;
        loaded = true;
        // The mod's classes have to be a directory on disk, since the walk below lists the .class
        // files under it.
        Path classes = Path.of(ModKeyBindings.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> modClasses = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes.resolve("com/cytelix"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // For example, com/cytelix/taczfieldpickup/TaczFieldPickup.class becomes
                // com.cytelix.taczfieldpickup.TaczFieldPickup; nested classes keep their $ and are
                // loaded as well.
                String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                // initialize is false, so no static initialiser runs during the scan; mod code
                // first runs at the construction and registration steps below.
                modClasses.add(Class.forName(name, false, FieldPickupStart.class.getClassLoader()));
            }
        }
        // The @Mod class is constructed before any subscriber is registered, as Forge does, so its
        // constructor sets up the config and the network channel first.
        for (Class<?> type : modClasses) {
            if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
        }
        IEventBus modBus = new IEventBus();
        for (Class<?> type : modClasses) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Classes without @EventBusSubscriber, and those whose dist list lacks CLIENT, are
            // skipped.
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // The registration events are posted only after all subscribers are on the buses; a key
        // mapping that never gets registered ignores press() later on.
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiOverlaysEvent());
    }

    /** A TaCZ gun, its index registered as a gun pack would register it. */
    public static ItemStack gun(String id, String name) {
        ResourceLocation gunId = new ResourceLocation(id);
        // For tacz:ak47 this gives tacz:textures/gun/hud/ak47.png.
        ResourceLocation hud = new ResourceLocation(gunId.namespace(), "textures/gun/hud/" + gunId.path() + ".png");
        // The gun item takes its display name from this index, looked up by GunId; without it the
        // stack falls back to the item's own name key.
        TimelessAPI.CLIENT_GUN_INDEX.put(gunId, new ClientGunIndex(name, new GunDisplayInstance(hud)));
        ItemStack gun = new ItemStack(GUN);
        // The gun item reads the gun id back from this GunId entry.
        gun.data.put("GunId", gunId);
        return gun;
    }

    public static ItemEntity dropGun(ServerPlayer player, String id, String name, double x, double z) {
        return drop(player, gun(id, name), x, z);
    }

    /** The stack lying on the ground in the player's level. */
    public static ItemEntity drop(ServerPlayer player, ItemStack stack, double x, double z) {
        // The item lies at y = 0, the same height as the player's feet at the origin.
        ItemEntity entity = new ItemEntity(player.m_9236_(), x, 0, z, stack);
        // Adding the item to the player's level lets the pickup packet find it there by entity id.
        player.m_9236_().m_7967_(entity);
        return entity;
    }

    public static void aimAt(ServerPlayer player, Entity target) {
        // The aim point is 0.125 above the item's feet, half of its 0.25 height, and the direction
        // is measured from the player's eyes.
        Vec3 d = target.m_20182_().m_82520_(0, 0.125, 0).m_82546_(player.m_146892_());
        // Yaw is atan2(-dx, dz), since yaw 0 faces +Z and yaw 90 faces -X; the first gun, at dx
        // 0.6 and dz 2.5, gives about -13.5 degrees.
        player.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
        // The sign is flipped because positive pitch looks down, so a target below eye level
        // (negative dy) gives a positive pitch.
        player.m_146926_((float) Math.toDegrees(-Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
    }

    /** Clicks the middle of the screen's button whose label holds that text. */
    public static void click(Screen screen, String label) {
        Button button = screen.m_6702_().stream().filter(b -> b.m_6035_().getString().contains(label)).findFirst().orElseThrow();
        // Clicks the button's centre with button 0, the left mouse button, through the screen, so
        // the screen's own click handling runs.
        screen.m_6375_(button.m_252754_() + button.m_5711_() / 2.0, button.m_252907_() + button.m_93694_() / 2.0, 0);
    }

    private static void printInventory(ServerPlayer player) {
        Inventory inventory = player.m_150109_();
        // Slots 0 to 8 are reported as hotbar and the rest as backpack; empty stacks are not
        // printed.
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_()) System.out.println("  slot " + slot + (slot < 9 ? " (hotbar): " : " (backpack): ") + stack.m_41786_().getString());
        }
    }
}
