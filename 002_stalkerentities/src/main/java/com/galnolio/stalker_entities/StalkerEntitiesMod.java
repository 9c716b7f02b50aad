/*
 * Registers four monster entity types that share one class, gives them identical attributes, and
 * runs server-side scare events. Commands either spawn at once or arm static tick counters. The
 * server tick handler counts each counter down and, when it ends, spawns stalkers around every
 * listed player through horde or spawn and sends text through say. The counters are static, so one
 * command affects every player, and rerunning a command restarts its countdown.
 */
package com.galnolio.stalker_entities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(StalkerEntitiesMod.MOD_ID)
public final class StalkerEntitiesMod {

    public static final String MOD_ID = "stalker_entities";

    /**
     * Must stay above the type fields: static fields initialize in source order, and type()
     * registers through TYPES.
     */
    public static final DeferredRegister<EntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);

    /**
     * Each id yields a deferred entry whose supplier builds a monster-category type around the
     * shared constructor, named by the namespaced string, e.g. "stalker_entities:the_silent".
     */
    private static RegistryObject<EntityType<StalkerEntity>> type(String id) {
        return TYPES.register(id, () -> EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
                .m_20699_(0.75F, 2.1F)
                .m_20702_(64)
                .m_20712_(new ResourceLocation(MOD_ID, id).toString()));
    }

    /**
     * All four types share one entity class and differ only by registry id, which the tick handler
     * and the renderer compare against.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = type("stalker");
    public static final RegistryObject<EntityType<StalkerEntity>> SILENT = type("the_silent");
    public static final RegistryObject<EntityType<StalkerEntity>> DONT_HIDE = type("dont_hide");
    public static final RegistryObject<EntityType<StalkerEntity>> HAND = type("stalker_hand");

    /**
     * Countdowns in ticks: -1 is idle, and a positive value drops by one per tick and fires on
     * reaching 0, then stays 0 until a command sets it again.
     */
    private static int dontHide = -1;
    private static int silentTimer = -1;
    private static int event500 = -1;
    private static int hands = -1;
    private static final Map<UUID, StalkerEntity> beds = new HashMap<>();

    /**
     * Registering TYPES on the mod bus makes the deferred entries resolvable; attrs joins the same
     * bus because attribute creation is posted there.
     */
    public StalkerEntitiesMod() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        TYPES.register(bus);
        bus.addListener(this::attrs);
    }

    /**
     * One builder is shared, so all four types get the same three values.
     */
    private void attrs(EntityAttributeCreationEvent event) {
        var builder = StalkerEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.29)
                .m_22268_(Attributes.f_22281_, 4.0);
        event.put(STALKER.get(), builder.m_22265_());
        event.put(SILENT.get(), builder.m_22265_());
        event.put(DONT_HIDE.get(), builder.m_22265_());
        event.put(HAND.get(), builder.m_22265_());
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class Events {

        @SubscribeEvent
        public static void commands(RegisterCommandsEvent event) {
            // Each command uses the same requires check with argument 2 and acts on the server's
            // whole player list; stalkerhorde spawns 8 per player immediately.
            event.getDispatcher().register(Commands.m_82127_("stalkerhorde").requires(s -> s.m_6761_(2)).executes(c -> {
                horde(c.getSource().m_81377_().m_6846_().m_11314_(), 8);
                return 1;
            }));
            event.getDispatcher().register(Commands.m_82127_("silent").requires(s -> s.m_6761_(2)).executes(c -> {
                startSilent(c.getSource().m_81377_().m_6846_().m_11314_());
                return 1;
            }));
            event.getDispatcher().register(Commands.m_82127_("donthide").requires(s -> s.m_6761_(2)).executes(c -> {
                // At 20 ticks per second, 600 ticks gives the announced 30 seconds, 10000 gives
                // 500 seconds, and 80 gives 4 seconds.
                dontHide = 600;
                say(c.getSource().m_81377_().m_6846_().m_11314_(), "DON'T HIDE — 30 SECONDS");
                return 1;
            }));
            event.getDispatcher().register(Commands.m_82127_("500blocks").requires(s -> s.m_6761_(2)).executes(c -> {
                event500 = 10000;
                say(c.getSource().m_81377_().m_6846_().m_11314_(), "SOMETHING IS 500 BLOCKS AWAY");
                return 1;
            }));
            event.getDispatcher().register(Commands.m_82127_("windowscare").requires(s -> s.m_6761_(2)).executes(c -> {
                hands = 80;
                return 1;
            }));
        }

        @SubscribeEvent
        public static void tick(TickEvent.ServerTickEvent event) {
            // The event fires in both phases of a tick; without this check every countdown would
            // run twice as fast.
            if (event.phase != TickEvent.Phase.END) return;
            MinecraftServer server = event.getServer();
            List<ServerPlayer> players = server.m_6846_().m_11314_();

            // The pre-decrement sits behind the positivity test, so a counter at -1 or 0 is left
            // alone and a counter at 1 fires exactly once.
            if (dontHide > 0 && --dontHide == 0) {
                horde(players, 1);
                say(players, "IT FOUND YOU");
            }
            if (event500 > 0 && --event500 == 0) {
                horde(players, 3);
                say(players, "IT IS HERE");
            }
            if (hands > 0 && --hands == 0) {
                for (ServerPlayer p : players) {
                    spawn(p, HAND.get(), 3.0, "THE HAND");
                }
            }

            for (ServerPlayer p : players) {
                // Hands close by vanish once the player looks straight at them
                List<StalkerEntity> nearby = p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(12.0),
                        s -> s.m_6095_() == HAND.get());
                for (StalkerEntity s : nearby) {
                    Vec3 to = s.m_20182_().m_82546_(p.m_146892_());
                    // Raising 0.82 demands a more direct look before a hand is discarded; lowering
                    // it lets a wider glance count.
                    if (to.m_82556_() > 0 && p.m_20252_(1.0F).m_82526_(to.m_82541_()) > 0.82) s.m_142687_(Entity.RemovalReason.DISCARDED);
                }
                // Each player draws independently every tick with bound 2400, so players hear this
                // sound at different times.
                if (p.m_217043_().m_188503_(2400) == 0) p.m_6330_(SoundEvents.f_11689_.m_203334_(), p.m_5720_(), 0.8F, 0.55F);
            }

            // The message goes out whenever the remaining ticks are a multiple of 20, once a
            // second, including the tick it reaches 0, when the noise check also still runs.
            if (silentTimer > 0) {
                silentTimer--;
                if (silentTimer % 20 == 0) say(players, "THE SILENT: BE QUIET");
                // Sprinting, swinging or falling counts as noise and ends the silence
                for (ServerPlayer p : players) {
                    // Setting the timer to 0 does not leave the loop, so every noisy player in
                    // that tick gets a stalker; later ticks skip the block.
                    if (p.m_20142_() || p.f_20911_ || p.f_19789_ > 1.0F) {
                        silentTimer = 0;
                        horde(List.of(p), 1);
                        say(List.of(p), "YOU MADE NOISE");
                    }
                }
            }
        }
    }

    private static void startSilent(List<ServerPlayer> players) {
        silentTimer = 600;
        say(players, "THE SILENT: BE SILENT — 30 SECONDS");
        for (ServerPlayer p : players) spawn(p, SILENT.get(), 10.0, "THE SILENT");
    }

    /**
     * Every third spawn, starting with the first, is DONT_HIDE: count 8 gives i=0,3,6 as DONT_HIDE
     * and five STALKER, and count 1 gives one DONT_HIDE.
     */
    private static void horde(List<ServerPlayer> players, int count) {
        for (ServerPlayer p : players) {
            for (int i = 0; i < count; i++) {
                spawn(p, ((i % 3) == 0) ? DONT_HIDE.get() : STALKER.get(), 12.0, "STALKER");
            }
        }
    }

    /**
     * The cosine and sine of a random angle, each times distance, offset two coordinates, keeping
     * the middle one; at angle 0 and distance 12 the entity lands 12 along the first axis. If
     * creation yields null, nothing spawns and no sound plays.
     */
    private static void spawn(ServerPlayer player, EntityType<StalkerEntity> type, double distance, String name) {
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
        StalkerEntity stalker = type.m_20615_(player.m_9236_());
        if (stalker == null) return;
        stalker.m_7678_(player.m_20185_() + Math.cos(angle) * distance,
                player.m_20186_(),
                player.m_20189_() + Math.sin(angle) * distance,
                player.m_217043_().m_188501_() * 360.0F,
                0.0F);
        stalker.m_6593_(Component.m_237113_(name));
        stalker.m_20340_(false);
        stalker.m_21530_();
        player.m_9236_().m_7967_(stalker);
        player.m_6330_(SoundEvents.f_215762_, player.m_5720_(), 1.0F, 0.65F);
    }

    private static void say(List<ServerPlayer> players, String text) {
        for (ServerPlayer p : players) p.m_5661_(Component.m_237113_(text), true);
    }
}
