/*
 * Registers the mod's items, sounds and entity types through deferred registers bound to the mod
 * event bus, gives each living type its attributes, and runs scripted scares from a nested
 * Forge-bus Events class. Operator commands only set static countdown fields; the server-tick
 * handlers count them down and spawn stalkers around every online player when one reaches zero,
 * and also run periodic per-player ambient spawns and reactions to the player looking at a
 * stalker. Those counters and the BED_STALKERS map are static, so one value is shared by the whole
 * server and a repeated command restarts it. GrotesqueStalker keeps a synced form number that the
 * client renderer maps to a texture, and the sleep, wake and tick handlers add and remove one per
 * sleeping player.
 */
package com.galnolio.stalker_entities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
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
     * Builds a location in the mod's namespace; the entity-type builders below use it for their
     * name strings.
     */
    public static ResourceLocation id(String path) { return new ResourceLocation(MOD_ID, path); }

    /**
     * Entries only exist once these registers are attached to the mod bus in the constructor, and
     * every get() below runs from events fired after that.
     */
    public static final DeferredRegister<net.minecraft.world.entity.EntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    /**
     * FLASHLIGHT is compared by identity in the tick handler, together with a boolean "on" in the
     * held stack's tag, to decide whether to apply an effect.
     */
    public static final RegistryObject<Item> FLASHLIGHT = ITEMS.register("flashlight", () -> new HorrorItem(HorrorItem.Kind.FLASHLIGHT, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CAMERA = ITEMS.register("camera", () -> new HorrorItem(HorrorItem.Kind.CAMERA, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> M9_BERETTA = ITEMS.register("m9_beretta", () -> new HorrorItem(HorrorItem.Kind.GUN, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BULLET = ITEMS.register("bullet", () -> new HorrorItem(HorrorItem.Kind.BULLET, new Item.Properties().m_41487_(64)));

    /**
     * Every registration below passes the same string as both the registry name and the sound id.
     */
    private static SoundEvent sound(String id) { return SoundEvent.m_262824_(new ResourceLocation(MOD_ID, id)); }
    public static final RegistryObject<SoundEvent> EVENT_500_BLOCKS = SOUNDS.register("event_500_blocks", () -> sound("event_500_blocks"));
    public static final RegistryObject<SoundEvent> YELLING_CREATURE_SOUND = SOUNDS.register("yelling_creature", () -> sound("yelling_creature"));
    public static final RegistryObject<SoundEvent> STALKER_SCREAM = SOUNDS.register("stalker_scream", () -> sound("stalker_scream"));
    public static final RegistryObject<SoundEvent> STALKER_CHASE = SOUNDS.register("stalker_chase", () -> sound("stalker_chase"));
    public static final RegistryObject<SoundEvent> STALKER_WATCH = SOUNDS.register("stalker_watch", () -> sound("stalker_watch"));
    public static final RegistryObject<SoundEvent> DONTCRY_SCREAM = SOUNDS.register("dontcry_scream", () -> sound("dontcry_scream"));
    public static final RegistryObject<SoundEvent> DONTCRY_SAW = SOUNDS.register("dontcrysaw", () -> sound("dontcrysaw"));
    public static final RegistryObject<SoundEvent> CRACK = SOUNDS.register("crack", () -> sound("crack"));
    public static final RegistryObject<SoundEvent> KNOCK = SOUNDS.register("knock", () -> sound("knock"));
    public static final RegistryObject<SoundEvent> SPOTTED = SOUNDS.register("spotted4", () -> sound("spotted4"));
    public static final RegistryObject<SoundEvent> FOLK_VALLEY = SOUNDS.register("folk_valley", () -> sound("folk_valley"));

    /**
     * All types made here share StalkerEntity::new, so variants differ only by EntityType
     * identity, which the event code tests with m_6095_() == X.get(). Inside the lambda, id(...)
     * calls the static method while the bare id is the parameter: "stalker" gives the name
     * "stalker_entities:stalker_entities_stalker".
     */
    private static RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> type(String id) {
        return TYPES.register(id, () -> net.minecraft.world.entity.EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER).m_20699_(0.75f, 2.1f).m_20702_(32).m_20717_(3).m_20712_(id("stalker_entities_" + id).toString()));
    }
    /**
     * Its own entity class, a 1.0 by 0.95 size, and a name without the stalker_entities_ prefix.
     */
    public static final RegistryObject<net.minecraft.world.entity.EntityType<MineShaftStalkerEntity>> MINESHAFT_STALKER = TYPES.register("mineshaft_stalker", () -> net.minecraft.world.entity.EntityType.Builder.m_20704_(MineShaftStalkerEntity::new, MobCategory.MONSTER).m_20699_(1.0f, 0.95f).m_20702_(32).m_20717_(2).m_20712_(id("mineshaft_stalker").toString()));
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> STALKER = type("stalker");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> SILENT = type("the_silent");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> DONT_HIDE = type("dont_hide");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> HAND = type("stalker_hand");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> YELLING_CREATURE = type("yelling_creature");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> BIPEDAL_STALKER = type("bipedal_stalker");
    /**
     * typeSized matches type() apart from taking the size and passing 64 in place of 32; DOCTOR,
     * for instance, is 3 by 40.
     */
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> ENTITY_OF_INFLUENCE = typeSized("entity_of_influence", 1.0f, 10.0f);
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> FAKE_DEER = typeSized("fake_deer", 1.0f, 2.8f);
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> UNHAPPY = typeSized("unhappy", 0.8f, 2.0f);
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> DOCTOR = typeSized("doctor", 3.0f, 40.0f);
    public static final RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> CAVE_STALKER = typeSized("cave_stalker", 0.8f, 2.0f);
    private static RegistryObject<net.minecraft.world.entity.EntityType<StalkerEntity>> typeSized(String id, float width, float height) {
        return TYPES.register(id, () -> net.minecraft.world.entity.EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER).m_20699_(width, height).m_20702_(64).m_20717_(3).m_20712_(id("stalker_entities_" + id).toString()));
    }
    /**
     * Plain Zombie instances; the client gives each a fixed texture named after the id, and their
     * attributes are Zombie defaults.
     */
    private static RegistryObject<net.minecraft.world.entity.EntityType<Zombie>> zombieType(String id) {
        return TYPES.register(id, () -> net.minecraft.world.entity.EntityType.Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.75f, 2.1f).m_20702_(32).m_20717_(3).m_20712_(id("stalker_entities_" + id).toString()));
    }
    public static final RegistryObject<net.minecraft.world.entity.EntityType<Zombie>> TORMENTOR = zombieType("tormentor");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<Zombie>> QUADRUPEDAL_STALKER = zombieType("quadrupedal_stalker");
    public static final RegistryObject<net.minecraft.world.entity.EntityType<Zombie>> STALKER_VARIANT = zombieType("stalker_variant");
    /**
     * The tick handler passes AUNGISH to spawn and finds it with StalkerEntity.class queries,
     * which compiles and matches only because AungishEntity is a StalkerEntity.
     */
    public static final RegistryObject<net.minecraft.world.entity.EntityType<AungishEntity>> AUNGISH = TYPES.register("aungish", () -> net.minecraft.world.entity.EntityType.Builder.m_20704_(AungishEntity::new, MobCategory.MONSTER).m_20699_(0.8f, 2.3f).m_20702_(40).m_20717_(2).m_20712_(id("aungish").toString()));

    /**
     * Rendered by a texture switch on the synced form; its name string is built by concatenation,
     * not through id().
     */
    public static final RegistryObject<EntityType<GrotesqueStalker>> GROTESQUE_STALKER = TYPES.register("grotesque_stalker", () ->
            EntityType.Builder.<GrotesqueStalker>m_20704_(GrotesqueStalker::new, MobCategory.MONSTER)
                    .m_20699_(0.65F, 1.95F)
                    .m_20702_(64)
                    .m_20712_(MOD_ID + ":grotesque_stalker"));

    /**
     * Countdowns in server ticks: values above zero count down once per tick and fire once on
     * reaching 0, while -1 and 0 stay idle. dontHide 600 is the 30 seconds its message claims at
     * 20 ticks a second.
     */
    private static int dontHide = -1, silentTimer = -1, event500 = -1, hands = -1;

    /**
     * -1 means no hunt is running; otherwise it counts down by one per announcement.
     */
    private static int huntTicks = -1;
    /**
     * -1 means idle; otherwise it counts server ticks until the window stalkers appear.
     */
    private static int windowTicks = -1;
    /**
     * At most one bed stalker per player UUID; removing an entry also discards its entity.
     */
    private static final Map<UUID, GrotesqueStalker> BED_STALKERS = new HashMap<>();

    /**
     * The registers and the attribute listener must be attached here, at construction, so they are
     * in place before the registry and attribute events fire.
     */
    public StalkerEntitiesMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        TYPES.register(bus);
        SOUNDS.register(bus);
        ITEMS.register(bus);
        bus.addListener(this::attrs);
    }

    /**
     * Each living type registered above needs a supplier put here; a type missing from this list
     * gets none from this method.
     */
    private void attrs(EntityAttributeCreationEvent e) {
        e.put(STALKER.get(), attributes());
        e.put(SILENT.get(), attributes());
        e.put(DONT_HIDE.get(), attributes());
        e.put(HAND.get(), attributes());
        e.put(YELLING_CREATURE.get(), attributes());
        e.put(BIPEDAL_STALKER.get(), attributes());
        e.put(AUNGISH.get(), attributes());
        e.put(ENTITY_OF_INFLUENCE.get(), attributes());
        e.put(FAKE_DEER.get(), attributes());
        e.put(UNHAPPY.get(), attributes());
        e.put(DOCTOR.get(), attributes());
        e.put(CAVE_STALKER.get(), attributes());
        e.put(TORMENTOR.get(), Zombie.m_34328_().m_22265_());
        e.put(QUADRUPEDAL_STALKER.get(), Zombie.m_34328_().m_22265_());
        e.put(STALKER_VARIANT.get(), Zombie.m_34328_().m_22265_());
        // Starts from the mineshaft class's own builder and sets health-, speed- and damage-style
        // slots to 26, 0.34 and 5.
        e.put(MINESHAFT_STALKER.get(), MineShaftStalkerEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, 26.0D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22265_());
        // Zombie defaults with two attribute values overridden.
        e.put(GROTESQUE_STALKER.get(), Zombie.m_34328_()
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22265_());
    }

    /**
     * Builds a fresh supplier on each call from StalkerEntity's builder, setting the three
     * attribute slots to 20, 0.29 and 4.
     */
    private static AttributeSupplier attributes() {
        return StalkerEntity.createAttributes().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.29).m_22268_(Attributes.f_22281_, 4.0).m_22265_();
    }

    /**
     * Zombie subclass driven by two counters, a creep rising out of a bed and a short chase, that
     * also writes the synced form used for its texture.
     */
    public static final class GrotesqueStalker extends Zombie {
        // Synced texture variant: 0 and 1 stalking, 2 running, 3 peeking.
        private static final EntityDataAccessor<Integer> FORM = SynchedEntityData.m_135353_(GrotesqueStalker.class, EntityDataSerializers.f_135028_);
        /**
         * Ticks left in a chase; 0 or less means not chasing.
         */
        private int chaseTicks;
        /**
         * -1 means not creeping; startCreep sets 100.
         */
        private int creepTicks = -1;

        public GrotesqueStalker(EntityType<? extends Zombie> type, Level level) {
            super(type, level);
        }

        /**
         * The super call comes first so the base entries exist; form() and setForm work on an
         * entry that only exists once this define has run.
         */
        @Override
        protected void m_8097_() {
            super.m_8097_();
            m_20088_().m_135372_(FORM, 0);
        }

        public int form() {
            return m_20088_().m_135370_(FORM);
        }

        public void setForm(int form) {
            m_20088_().m_135381_(FORM, form);
        }

        /**
         * Called before the entity is added to the level, so its first tick already creeps and it
         * already lets its player sleep.
         */
        public void startCreep() {
            creepTicks = 100;
            setForm(2);
        }

        /**
         * Stays true for the last creep tick, while creepTicks is 0.
         */
        public boolean isCreeping() {
            return creepTicks >= 0;
        }

        @Override
        public boolean m_6935_(Player player) {
            // A creeping bed stalker is spawned before the game's monster check, so it must not
            // keep its player from sleeping.
            return !isCreeping();
        }

        @Override
        public void m_8119_() {
            // Only the server side runs this; the synced FORM carries the result to clients.
            if (!m_9236_().f_46443_) {
                // The counter drops before the move; starting at 100, it passes below zero on the
                // 101st tick, and only then does the form return to 0.
                if (creepTicks >= 0) {
                    creepTicks--;
                    // Creeping runs while creepTicks is 100 down to 0, so 101 ticks of 0.009 raise
                    // it about 0.91 blocks.
                    m_6034_(m_20185_(), m_20186_() + 0.009D, m_20189_());
                    if (creepTicks < 0) {
                        setForm(0);
                    }
                }
                // The nearest player within 24 blocks is both what it turns toward and the chase
                // target.
                Player nearest = m_9236_().m_45930_(this, 24.0D);
                if (nearest != null) {
                    m_21563_().m_24960_(nearest, 30.0F, 30.0F);
                    // With a player within 24 blocks, a chase starts on about 1 in 1800 ticks and
                    // lasts 240 ticks.
                    if (chaseTicks <= 0 && m_217043_().m_188503_(1800) == 0) {
                        chaseTicks = 240;
                        setForm(2);
                    }
                }
                // Without a player the chase counter still runs out; no new chase can start then,
                // because that needs a player.
                if (chaseTicks > 0) {
                    chaseTicks--;
                    if (nearest != null) {
                        m_6710_(nearest);
                        m_21573_().m_5624_(nearest, 1.15D);
                    }
                } else if (!isCreeping()) {
                    m_6710_(null);
                    m_21573_().m_26573_();
                    // Peeking form 3 survives standing still; other forms fall back to 0.
                    if (m_20184_().m_165925_() < 0.001D) {
                        setForm(form() == 3 ? 3 : 0);
                    }
                }
                // Between 0.001 and 0.003 the form is left as it is.
                if (m_20184_().m_165925_() > 0.003D) {
                    setForm(2);
                }
            }
            // The custom logic runs before the Zombie tick, so that tick sees the target already
            // set or cleared.
            super.m_8119_();
        }
    }

    /**
     * All handlers are static and share the outer class's static counters; tick and serverTick
     * both handle the server tick, each touching its own fields.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class Events {
        @SubscribeEvent
        public static void breakBlock(BlockEvent.BreakEvent e) {
            // Runs on 1 in 100 blocks broken by a server player, and only when no bipedal stalker
            // is within 20 blocks of the player's box.
            if (!(e.getPlayer() instanceof ServerPlayer p) || p.m_217043_().m_188503_(100) != 0 || !p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(20), z -> z.m_6095_() == BIPEDAL_STALKER.get()).isEmpty()) return;
            Vec3 v = p.m_20154_();
            StalkerEntity stalker = BIPEDAL_STALKER.get().m_20615_(p.m_9236_());
            if (stalker == null) return;
            // Placed opposite the vector v at the player's height and turned by 180 degrees: with
            // v = (1, 0, 0) and the player at x 10, it appears at x 7.5.
            stalker.m_7678_(p.m_20185_() - v.f_82479_ * 2.5, p.m_20186_(), p.m_20189_() - v.f_82481_ * 2.5, p.m_146908_() + 180.0f, 0.0f);
            p.m_9236_().m_7967_(stalker); p.m_6330_(STALKER_WATCH.get(), p.m_5720_(), 0.65f, 0.65f);
        }

        @SubscribeEvent
        public static void commands(RegisterCommandsEvent e) {
            // Each command requires m_6761_(2) and acts on the full online player list; the timed
            // ones only set a counter that tick later acts on.
            e.getDispatcher().register(Commands.m_82127_("stalkerhorde").requires(s -> s.m_6761_(2)).executes(c -> { horde(c.getSource().m_81377_().m_6846_().m_11314_(), 8); return 1; }));
            e.getDispatcher().register(Commands.m_82127_("silent").requires(s -> s.m_6761_(2)).executes(c -> { startSilent(c.getSource().m_81377_().m_6846_().m_11314_()); return 1; }));
            e.getDispatcher().register(Commands.m_82127_("donthide").requires(s -> s.m_6761_(2)).executes(c -> { dontHide = 600; say(c.getSource().m_81377_().m_6846_().m_11314_(), "DON'T HIDE — 30 SECONDS"); return 1; }));
            // The 500 sound plays now and again when event500 (10000 ticks) reaches 0, along with
            // two stalkers per player.
            e.getDispatcher().register(Commands.m_82127_("500blocks").requires(s -> s.m_6761_(2)).executes(c -> { event500 = 10000; var ps = c.getSource().m_81377_().m_6846_().m_11314_(); say(ps, "SOMETHING IS 500 BLOCKS AWAY"); play500(ps); return 1; }));
            // After 80 ticks, each player gets a HAND 3 blocks away.
            e.getDispatcher().register(Commands.m_82127_("windowscare").requires(s -> s.m_6761_(2)).executes(c -> { hands = 80; return 1; }));
            e.getDispatcher().register(Commands.m_82127_("100blocks").requires(s -> s.m_6761_(2)).executes(c -> {
                beginHunt(c.getSource().m_81377_());
                return 1;
            }));
        }

        @SubscribeEvent
        public static void tick(TickEvent.ServerTickEvent e) {
            // Only END phase events pass, so each counter moves once per server tick.
            if (e.phase != TickEvent.Phase.END) return;
            MinecraftServer server = e.getServer(); var ps = server.m_6846_().m_11314_();
            // The pre-decrement fires exactly once: 600 triggers at the end of the 600th tick
            // after the command, and the value then sits at 0.
            if (dontHide > 0 && --dontHide == 0) { horde(ps, 1); say(ps, "IT FOUND YOU"); }
            if (event500 > 0 && --event500 == 0) { horde(ps, 2); say(ps, "IT IS HERE"); play500(ps); }
            if (hands > 0 && --hands == 0) for (var p : ps) spawn(p, HAND.get(), 3.0, "THE HAND");
            for (ServerPlayer p : ps) {
                // The effect lasts 30 ticks and is reapplied every tick while the flashlight is
                // held and on, so it ends shortly after either stops.
                if (p.m_21205_().m_41720_() == FLASHLIGHT.get() && p.m_21205_().m_41784_().m_128471_("on")) p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 30, 0, true, false));
                // Every 10 ticks, any hand within 12 blocks is discarded once it sits inside a
                // cone of about 35 degrees (cosine 0.82) around the player's view; the zero-length
                // check avoids normalizing a zero vector.
                if (server.m_129921_() % 10 == 0) for (StalkerEntity h : p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(12), z -> z.m_6095_() == HAND.get())) {
                    Vec3 to = h.m_20182_().m_82546_(p.m_146892_()); if (to.m_82556_() > 0 && p.m_20252_(1).m_82526_(to.m_82541_()) > 0.82) h.m_142687_(Entity.RemovalReason.DISCARDED);
                }
                // The 1200-tick gate with a 1 in 3 roll gives each player the tune on about one
                // minute in three.
                if (server.m_129921_() % 1200 == 0 && p.m_217043_().m_188503_(3) == 0) p.m_6330_(FOLK_VALLEY.get(), p.m_5720_(), 0.35f, 0.9f);
                if (server.m_129921_() % 100 == 0) mineshaftSpawn(p);
                // Four separate rolls every 200 ticks, each skipped while that type is already
                // near: deer 1 in 3 at 28 blocks in the tagged biome, cave 1 in 3 at 16 below Y
                // 45, doctor 1 in 8 at 90, unhappy 1 in 20 at 4. spawn places each at the player's
                // own height.
                if (server.m_129921_() % 200 == 0) {
                    if (p.m_9236_().m_46462_() && p.m_9236_().m_204166_(p.m_20183_()).m_203656_(BiomeTags.f_207611_)
                            && p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(48), z -> z.m_6095_() == FAKE_DEER.get()).isEmpty()
                            && p.m_217043_().m_188503_(3) == 0) spawn(p, FAKE_DEER.get(), 28.0, "FAKE DEER");
                    if (p.m_20186_() < 45 && p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(32), z -> z.m_6095_() == CAVE_STALKER.get()).isEmpty()
                            && p.m_217043_().m_188503_(3) == 0) spawn(p, CAVE_STALKER.get(), 16.0, "CAVE STALKER");
                    if (p.m_9236_().m_46462_() && p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(120), z -> z.m_6095_() == DOCTOR.get()).isEmpty()
                            && p.m_217043_().m_188503_(8) == 0) spawn(p, DOCTOR.get(), 90.0, "DOCTOR");
                    if (p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(10), z -> z.m_6095_() == UNHAPPY.get()).isEmpty()
                            && p.m_217043_().m_188503_(20) == 0) spawn(p, UNHAPPY.get(), 4.0, "UNHAPPY");
                }
                // Reactions when the player looks straight at a nearby stalker
                if (server.m_129921_() % 10 == 0) for (StalkerEntity z : p.m_9236_().m_45976_(StalkerEntity.class, p.m_20191_().m_82400_(120))) {
                    Vec3 to = z.m_146892_().m_82546_(p.m_146892_());
                    // Skips stalkers less than one block away (squared length below 1.0) and those
                    // outside a cone of about 22 degrees (cosine 0.93).
                    if (to.m_82556_() < 1.0 || p.m_20252_(1).m_82526_(to.m_82541_()) < 0.93) continue;
                    // This repeats every 10 ticks for as long as the player keeps looking,
                    // restarting the message, effect and sound.
                    if (z.m_6095_() == ENTITY_OF_INFLUENCE.get()) { p.m_5661_(Component.m_237113_("YOU WILL DIE " + p.m_36316_().getName()), true); p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 50, 0)); p.m_6330_(SoundEvents.f_12209_.m_203334_(), p.m_5720_(), 1.0f, 0.35f); }
                    if (z.m_6095_() == CAVE_STALKER.get()) { z.m_146870_(); p.m_5661_(Component.m_237113_("THE CAVE STALKER IS GONE"), true); }
                    if (z.m_6095_() == AUNGISH.get()) z.m_146870_();
                    // The bolt lands at the block 3 steps along m_6350_().m_122424_() from the
                    // player, then the deer targets the player; it repeats like the rest while
                    // looked at.
                    if (z.m_6095_() == FAKE_DEER.get()) { LightningBolt bolt = EntityType.f_20465_.m_20615_(p.m_9236_()); if (bolt != null) { BlockPos pos = p.m_20183_().m_5484_(p.m_6350_().m_122424_(), 3); bolt.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5); p.m_9236_().m_7967_(bolt); } z.m_6710_(p); }
                }
                // About once per 1200 ticks per player, 1 in 4 when neither type is within 28
                // blocks; a further 1 in 5 picks AUNGISH over the bipedal stalker.
                if (server.m_129921_() % 1200 == 0 && p.m_217043_().m_188503_(4) == 0 && p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(28), z -> z.m_6095_() == BIPEDAL_STALKER.get() || z.m_6095_() == AUNGISH.get()).isEmpty()) { boolean aungish = p.m_217043_().m_188503_(5) == 0; spawn(p, aungish ? AUNGISH.get() : BIPEDAL_STALKER.get(), 18.0, aungish ? "AUNGISH" : "BIPEDAL STALKER"); }
                // The first player who trips one of these checks ends the shared silent timer for
                // everyone and alone gets a stalker; players later in the loop are not checked,
                // because the timer is then 0.
                if (silentTimer > 0 && (p.m_20142_() || p.f_20911_ || p.f_19789_ > 1.0f)) { silentTimer = 0; horde(java.util.List.of(p), 1); say(java.util.List.of(p), "YOU MADE NOISE"); }
            }
            // From 600, messages come when the value hits 560, 520 and so on down to 0, 15 in all;
            // ending early at 0 skips it because of the > 0 test.
            if (silentTimer > 0 && --silentTimer % 40 == 0) say(ps, "THE SILENT: BE QUIET");
        }

        @SubscribeEvent
        public static void serverTick(TickEvent.ServerTickEvent event) {
            // Only the END phase is handled, so each step runs once per server tick.
            if (event.phase != TickEvent.Phase.END) return;
            MinecraftServer server = event.getServer();
            // huntTicks drops only on ticks that are multiples of 20, so the distance shrinks one
            // block per 20 announcements. Example: 1980 gives 100 - 20/20 = 99; 5 is reached once
            // huntTicks is 100 or less.
            if (huntTicks >= 0 && server.m_129921_() % 20 == 0) {
                int distance = Math.max(5, 100 - ((2000 - huntTicks) / 20));
                // beginHunt announces 100 itself and this announces it again; distance 5 is
                // reached on the 1901st announcement here, about 38,000 ticks after the start.
                announce(server, distance + " BLOCKS");
                if (distance == 5) {
                    spawnForPlayers(server, false);
                    // Resetting to -1 stops the announcements until the next command.
                    huntTicks = -1;
                } else huntTicks--;
            }
            // The pre-decrement spawns on the tick the counter reaches 0, so 100 becomes 100
            // ticks.
            if (windowTicks >= 0 && --windowTicks == 0) {
                spawnForPlayers(server, true);
                windowTicks = -1;
            }
            // Every 12000 ticks, a 1 in 400 chance of a window; beginWindow ignores it if one is
            // pending.
            if (server.m_129921_() % 12000 == 0 && server.m_129783_().f_46441_.m_188503_(400) == 0) {
                beginWindow(server);
            }
            // Drop bed stalkers whose player left or is no longer sleeping.
            BED_STALKERS.entrySet().removeIf(entry -> {
                GrotesqueStalker entity = entry.getValue();
                ServerPlayer p = server.m_6846_().m_11259_(entry.getKey());
                // A null player means the UUID is no longer online; either way the entry is
                // dropped, so stalkers of players who leave without waking are still cleared.
                if (entity == null || p == null || !p.m_5803_()) {
                    if (entity != null) entity.m_146870_();
                    return true;
                }
                return false;
            });
        }

        @SubscribeEvent
        public static void sleep(PlayerSleepInBedEvent event) {
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            // Example: day time 30000 gives night 1, which qualifies, while 50000 gives night 2,
            // which does not.
            long night = player.m_9236_().m_46468_() / 24000L;
            // Only on odd nights (day time / 24000), and never a second stalker for the same
            // player.
            if (night % 2L != 1L || BED_STALKERS.containsKey(player.m_20148_())) return;
            BlockPos bed = event.getPos();
            GrotesqueStalker stalker = GROTESQUE_STALKER.get().m_20615_(player.m_9236_());
            if (stalker == null) return;
            // Starts at the bed centre one block down, so the creep raises it to about bed level.
            stalker.m_7678_(bed.m_123341_() + 0.5D, bed.m_123342_() - 1.0D, bed.m_123343_() + 0.5D, player.m_146908_(), 0.0F);
            stalker.m_6593_(Component.m_237113_("Grotesque Stalker"));
            stalker.m_20340_(true);
            stalker.m_21530_();
            stalker.startCreep();
            player.m_9236_().m_7967_(stalker);
            // Keyed by UUID, so the wake handler and serverTick can find and discard it.
            BED_STALKERS.put(player.m_20148_(), stalker);
        }

        @SubscribeEvent
        public static void wake(PlayerWakeUpEvent event) {
            if (event.getEntity() instanceof ServerPlayer p) {
                // Removal comes before the discard, so serverTick does not see the entry again.
                GrotesqueStalker stalker = BED_STALKERS.remove(p.m_20148_());
                if (stalker != null) stalker.m_146870_();
            }
        }
    }

    private static void mineshaftSpawn(ServerPlayer p) {
        // Leaves at once when the player's m_5842_ check is true.
        if (p.m_5842_()) return;
        // Only below Y=55, with fewer than two mineshaft stalkers around, and one of the
        // marker blocks within 8 blocks horizontally and 4 vertically.
        if (p.m_20186_() >= 55 || p.m_9236_().m_6443_(MineShaftStalkerEntity.class, p.m_20191_().m_82400_(48),
                z -> z.m_6084_()).size() >= 2) return;
        boolean underground = false;
        // Scans a 17 by 9 by 17 box, 2601 positions, and stops at the first marker block.
        for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-8, -4, -8), p.m_20183_().m_7918_(8, 4, 8))) {
            Block b = p.m_9236_().m_8055_(q).m_60734_();
            if (b == net.minecraft.world.level.block.Blocks.f_50156_ || b == net.minecraft.world.level.block.Blocks.f_50033_
                    || b == net.minecraft.world.level.block.Blocks.f_50705_) { underground = true; break; }
        }
        // Called every 100 ticks, so with all conditions met a spawn comes about once per 500
        // ticks.
        if (!underground || p.m_217043_().m_188503_(5) != 0) return;
        double angle = p.m_217043_().m_188500_() * Math.PI * 2;
        MineShaftStalkerEntity m = MINESHAFT_STALKER.get().m_20615_(p.m_9236_());
        if (m == null) return;
        // Placed 18 blocks away at a random angle on the player's own height, with no ground
        // search.
        m.m_7678_(p.m_20185_() + Math.cos(angle) * 18, p.m_20186_(), p.m_20189_() + Math.sin(angle) * 18, 0, 0);
        p.m_9236_().m_7967_(m);
        p.m_6330_(STALKER_WATCH.get(), p.m_5720_(), 0.45f, 0.7f);
    }

    /**
     * Sets the shared 600-tick silent timer and puts one SILENT 10 blocks from each player.
     */
    private static void startSilent(java.util.List<ServerPlayer> ps) { silentTimer = 600; say(ps, "THE SILENT: BE SILENT — 30 SECONDS"); for (var p : ps) spawn(p, SILENT.get(), 10.0, "THE SILENT"); }
    /**
     * Counts living stalkers within 32 blocks and stops at 16: n = 8 with none nearby gives
     * DONT_HIDE at i 0, 3 and 6 and STALKER for the other five, while a count of 14 allows only
     * two.
     */
    private static void horde(java.util.List<ServerPlayer> ps, int n) { for (var p : ps) { int c = p.m_9236_().m_6443_(StalkerEntity.class, p.m_20191_().m_82400_(32), z -> z.m_6084_()).size(); for (int i = 0; i < n && c < 16; i++, c++) spawn(p, (i % 3 == 0 ? DONT_HIDE : STALKER).get(), 12.0, "STALKER"); } }
    /**
     * Each spawn picks a random angle and yaw, stays at the player's height, and plays a sound
     * chosen by type identity, defaulting to the stalker scream.
     */
    private static void spawn(ServerPlayer player, net.minecraft.world.entity.EntityType<? extends StalkerEntity> type, double distance, String name) { double angle = player.m_217043_().m_188500_() * Math.PI * 2; StalkerEntity z = type.m_20615_(player.m_9236_()); if (z == null) return; z.m_7678_(player.m_20185_() + Math.cos(angle) * distance, player.m_20186_(), player.m_20189_() + Math.sin(angle) * distance, player.m_217043_().m_188501_() * 360f, 0f); z.m_6593_(Component.m_237113_(name)); z.m_20340_(false); player.m_9236_().m_7967_(z); net.minecraft.sounds.SoundEvent fx = type == YELLING_CREATURE.get() ? YELLING_CREATURE_SOUND.get() : type == DONT_HIDE.get() ? DONTCRY_SCREAM.get() : type == HAND.get() ? KNOCK.get() : type == SILENT.get() ? STALKER_WATCH.get() : STALKER_SCREAM.get(); player.m_6330_(fx, player.m_5720_(), 0.6f, 0.9f); }
    private static void say(java.util.List<ServerPlayer> ps, String text) { for (var p : ps) p.m_5661_(Component.m_237113_(text), true); }
    private static void play500(java.util.List<ServerPlayer> ps) { for (var p : ps) p.m_6330_(EVENT_500_BLOCKS.get(), p.m_5720_(), 0.7f, 1.0f); }

    private static void beginHunt(MinecraftServer server) {
        // Calling this again restarts the countdown at 100 blocks.
        huntTicks = 2000;
        announce(server, "100 BLOCKS");
        // Every online player gets this sound, at volume 1.5 and pitch 0.55.
        for (ServerPlayer p : server.m_6846_().m_11314_()) p.m_6330_(SoundEvents.f_215771_, p.m_5720_(), 1.5F, 0.55F);
    }

    private static void beginWindow(MinecraftServer server) {
        // A pending window is not restarted.
        if (windowTicks >= 0) return;
        windowTicks = 100;
        announce(server, "COME OUTSIDE");
    }

    private static void announce(MinecraftServer server, String text) {
        say(server.m_6846_().m_11314_(), text);
    }

    private static void spawnForPlayers(MinecraftServer server, boolean window) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            RandomSource r = p.m_217043_();
            double angle = r.m_188500_() * Math.PI * 2.0D;
            double distance = window ? 4.0D : 5.0D;
            // Each player gets one stalker on a circle at a random angle and at the player's own
            // height: radius 4 for a window, 5 for a hunt.
            BlockPos pos = BlockPos.m_274561_(p.m_20185_() + Math.cos(angle) * distance, p.m_20186_(), p.m_20189_() + Math.sin(angle) * distance);
            GrotesqueStalker stalker = GROTESQUE_STALKER.get().m_20615_(p.m_9236_());
            if (stalker == null) continue;
            // pos holds whole-block coordinates, so the stalker lands on block positions, not the
            // exact point on the circle.
            stalker.m_20035_(pos, r.m_188501_() * 360.0F, 0.0F);
            stalker.m_6593_(Component.m_237113_("Grotesque Stalker"));
            stalker.m_20340_(true);
            stalker.m_21530_();
            // The window form is 3, which the tick logic keeps while standing still; the hunt uses
            // form 2.
            stalker.setForm(window ? 3 : 2);
            p.m_9236_().m_7967_(stalker);
            p.m_6330_(window ? SoundEvents.f_11983_ : SoundEvents.f_215771_, p.m_5720_(), 1.2F, 1.0F);
        }
    }
}
