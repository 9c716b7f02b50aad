package com.galnolio.stalker_entities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types, the attribute listener and the hunt, window and bed events all live here; hunt,
 * window and bed state is static, so it is shared across the whole server.
 */
@Mod(StalkerEntitiesMod.MOD_ID)
public final class StalkerEntitiesMod {
    public static final String MOD_ID = "stalker_entities";
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    public static final RegistryObject<EntityType<GrotesqueStalker>> GROTESQUE_STALKER = ENTITY_TYPES.register("grotesque_stalker", () ->
            EntityType.Builder.<GrotesqueStalker>m_20704_(GrotesqueStalker::new, MobCategory.MONSTER)
                    .m_20699_(0.65F, 1.95F)
                    .m_20702_(64)
                    .m_20712_(MOD_ID + ":grotesque_stalker"));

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

    public StalkerEntitiesMod() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(bus);
        // Attribute creation is a mod-bus event, so it is registered here, not through the
        // Forge-bus Events class.
        bus.addListener(StalkerEntitiesMod::attributes);
    }

    /**
     * Zombie defaults with two attribute values overridden.
     */
    private static void attributes(EntityAttributeCreationEvent event) {
        AttributeSupplier.Builder builder = Zombie.m_34328_()
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22277_, 32.0D);
        event.put(GROTESQUE_STALKER.get(), builder.m_22265_());
    }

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

        public void startCreep() {
            creepTicks = 100;
            setForm(2);
        }

        public boolean isCreeping() {
            return creepTicks >= 0;
        }

        @Override
        public void m_8119_() {
            // Only the server side runs this; the synced FORM carries the result to clients.
            if (!m_9236_().f_46443_) {
                if (creepTicks >= 0) {
                    creepTicks--;
                    // Creeping runs while creepTicks is 100 down to 0, so 101 ticks of 0.009 raise
                    // it about 0.91 blocks.
                    m_6034_(m_20185_(), m_20186_() + 0.009D, m_20189_());
                    if (creepTicks < 0) {
                        setForm(0);
                    }
                }
                ServerPlayer nearest = (ServerPlayer) m_9236_().m_45930_(this, 24.0D);
                if (nearest != null) {
                    m_21563_().m_24960_(nearest, 30.0F, 30.0F);
                    // With a player within 24 blocks, a chase starts on about 1 in 1800 ticks and
                    // lasts 240 ticks.
                    if (chaseTicks <= 0 && m_217043_().m_188503_(1800) == 0) {
                        chaseTicks = 240;
                        setForm(2);
                    }
                }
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
            super.m_8119_();
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class Events {
        @SubscribeEvent
        public static void commands(RegisterCommandsEvent event) {
            event.getDispatcher().register(Commands.m_82127_("100blocks").executes(c -> {
                beginHunt(c.getSource().m_81377_());
                return 1;
            }));
            event.getDispatcher().register(Commands.m_82127_("windowscare").executes(c -> {
                beginWindow(c.getSource().m_81377_());
                return 1;
            }));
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
                announce(server, distance + " BLOCKS");
                if (distance == 5) {
                    spawnForPlayers(server, false);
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
            BED_STALKERS.put(player.m_20148_(), stalker);
        }

        @SubscribeEvent
        public static void wake(PlayerWakeUpEvent event) {
            if (event.getEntity() instanceof ServerPlayer p) {
                GrotesqueStalker stalker = BED_STALKERS.remove(p.m_20148_());
                if (stalker != null) stalker.m_146870_();
            }
        }
    }

    private static void beginHunt(MinecraftServer server) {
        // Calling this again restarts the countdown at 100 blocks.
        huntTicks = 2000;
        announce(server, "100 BLOCKS");
        for (ServerPlayer p : server.m_6846_().m_11314_()) p.m_6330_(SoundEvents.f_215771_, p.m_5720_(), 1.5F, 0.55F);
    }

    private static void beginWindow(MinecraftServer server) {
        // A pending window is not restarted.
        if (windowTicks >= 0) return;
        windowTicks = 100;
        announce(server, "COME OUTSIDE");
    }

    private static void announce(MinecraftServer server, String text) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) p.m_5661_(Component.m_237113_(text), true);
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
            stalker.m_20035_(pos, r.m_188501_() * 360.0F, 0.0F);
            stalker.m_6593_(Component.m_237113_("Grotesque Stalker"));
            stalker.m_20340_(true);
            stalker.m_21530_();
            stalker.setForm(window ? 3 : 2);
            p.m_9236_().m_7967_(stalker);
            p.m_6330_(window ? SoundEvents.f_11983_ : SoundEvents.f_215771_, p.m_5720_(), 1.2F, 1.0F);
        }
    }
}
