/*
 * Walks each feature of the mod end to end by typing console lines as a user would and checking
 * the printed text, entity counts and distances from the player. JUnit makes a new instance per
 * test by default, so each test gets its own Console and a fresh world. Many checks pin exact tick
 * counts: tick 599 and then tick show an event fires on the 600th tick and not before.
 */
package com.galnolio.stalker_entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** One test for each job of shared/jobs.md, in its order. */
class JobsTest {
    /**
     * Seventeen types, the count load expects registered; renderers expects one texture line for
     * each.
     */
    static final List<String> TYPES = List.of("stalker", "the_silent", "dont_hide", "stalker_hand", "yelling_creature", "bipedal_stalker",
            "entity_of_influence", "fake_deer", "unhappy", "doctor", "cave_stalker", "mineshaft_stalker", "aungish", "grotesque_stalker",
            "tormentor", "quadrupedal_stalker", "stalker_variant");
    final Console c = new Console();

    String summonAll() {
        StringBuilder out = new StringBuilder();
        // The first coordinate runs from -24 at index 0 to 24 at index 16 (16 × 3 − 24), three
        // apart.
        for (int i = 0; i < TYPES.size(); i++) out.append(c.run("summon stalker_entities:" + TYPES.get(i) + " " + (i * 3 - 24) + " 64 -30"));
        return out.toString();
    }

    @Test
    void load() {
        assertTrue(c.loaded.contains("registered 17 entity types, 4 items, 11 sounds"), c.loaded);
        assertFalse(c.loaded.contains("refused"), c.loaded);
        assertFalse(summonAll().contains("failed"));
    }

    @Test
    void stalkerHorde() {
        String out = c.run("/stalkerhorde");
        // Eight announcements in one horde, matching the three dont_hide and five stalker entities
        // checked below.
        assertEquals(8, Console.count(out, " STALKER "));
        assertEquals(3, c.all("dont_hide").size());
        assertEquals(5, c.all("stalker").size());
        c.all("stalker").forEach(e -> assertEquals(12.0, c.distance(e), 1e-6));
        assertEquals(3, Console.count(out, "[Player hears] stalker_entities:dontcry_scream"));
    }

    @Test
    void silent() {
        assertTrue(c.run("/silent").contains("[Player] THE SILENT: BE SILENT — 30 SECONDS"));
        assertEquals(10.0, c.distance(c.one("the_silent")), 1e-6);
        assertTrue(c.run("tick 40").contains("THE SILENT: BE QUIET"));
        String out = c.run("sprint on", "tick");
        assertTrue(out.contains("YOU MADE NOISE") && out.contains(" STALKER "), out);
        assertFalse(c.run("tick 40").contains("BE QUIET"));
    }

    @Test
    void dontHide() {
        assertTrue(c.run("/donthide").contains("DON'T HIDE — 30 SECONDS"));
        // 600 ticks are the 30 seconds of the title at 20 ticks a second: 599 pass quietly and the
        // 600th prints IT FOUND YOU.
        assertFalse(c.run("tick 599").contains("IT FOUND YOU"));
        assertTrue(c.run("tick").contains("IT FOUND YOU"));
        assertEquals(1, c.all("dont_hide").size());
    }

    @Test
    void fiveHundredBlocks() {
        String out = c.run("/500blocks");
        assertTrue(out.contains("SOMETHING IS 500 BLOCKS AWAY") && out.contains("[Player hears] stalker_entities:event_500_blocks"), out);
        out = c.run("tick 10000");
        assertTrue(out.contains("IT IS HERE") && out.contains("[Player hears] stalker_entities:event_500_blocks"), out);
        // Two in all of either kind, so the check holds whichever kind arrived.
        assertEquals(2, c.all("dont_hide").size() + c.all("stalker").size());
    }

    @Test
    void windowScareHand() {
        // After 79 ticks no hand exists; the next tick, the 80th, spawns it 3 away.
        c.run("/windowscare", "turn 0 90", "tick 79");
        assertTrue(c.all("stalker_hand").isEmpty());
        c.run("tick");
        Entity hand = c.one("stalker_hand");
        assertEquals(3.0, c.distance(hand), 1e-6);
        // Looking at the hand for 10 ticks prints a dash and its id, as wake does for the bed
        // stalker.
        assertTrue(c.run("look " + hand.m_19879_(), "tick 10").contains("- " + hand.m_19879_()));
    }

    @Test
    void hundredBlocks() {
        String out = c.run("/100blocks");
        assertTrue(out.contains("[Player] 100 BLOCKS") && out.contains("[Player hears] minecraft:f_215771_"), out);
        out = c.run("tick 38100");
        assertTrue(out.contains("[Player] 99 BLOCKS") && out.contains("[Player] 6 BLOCKS") && out.contains("[Player] 5 BLOCKS"));
        // The leading bracket keeps 15 BLOCKS or 25 BLOCKS from matching, so this counts the 5
        // line alone, which must print once.
        assertEquals(1, Console.count(out, "] 5 BLOCKS"));
        assertEquals(5.0, c.distance(c.one("grotesque_stalker")), 1.5);
    }

    @Test
    void windowScare() {
        // until returns the batch that printed COME OUTSIDE, so the 99 and then 1 ticks below
        // count from the end of that batch.
        c.until("COME OUTSIDE", 200, "tick 12000");
        c.run("tick 99");
        assertTrue(c.all("grotesque_stalker").isEmpty());
        String out = c.run("tick");
        assertTrue(out.contains("[Player hears] minecraft:f_11983_"), out);
        assertEquals(4.0, c.distance(c.one("grotesque_stalker")), 1.5);
        assertTrue(c.run("render").contains("peek_tree.png"));
    }

    @Test
    void bedStalker() {
        // At 24000 ticks a day, 30000 falls in day 1, an odd night; RulesTest finds none at 48000,
        // day 2.
        c.run("time 30000", "sleep 2 64 0");
        assertTrue(c.game.player.m_5803_());
        Entity stalker = c.one("grotesque_stalker");
        assertEquals(63.0, stalker.m_20186_(), 1e-9);
        c.run("tick 101");
        // From 63.0 to 63.909 over 101 ticks, on average 0.009 a tick, and m_20185_ reads 2.5.
        assertEquals(63.909, stalker.m_20186_(), 1e-6);
        assertEquals(2.5, stalker.m_20185_(), 1e-9);
        assertTrue(c.run("wake").contains("- " + stalker.m_19879_()));
    }

    @Test
    void grotesqueStalker() {
        c.run("summon stalker_entities:grotesque_stalker 0 64 5", "tick");
        Mob stalker = (Mob) c.one("grotesque_stalker");
        assertEquals(180.0, Math.abs(stalker.m_146908_()), 1e-3);
        assertTrue(c.run("render").contains("stalk_1.png"));
        // Single ticks, at most 20000, until m_5448_ turns non-null; the texture then switches to
        // run_away.
        for (int i = 0; i < 20000 && stalker.m_5448_() == null; i++) c.run("tick");
        assertTrue(c.run("render").contains("run_away.png"));
        c.run("tick 240");
        assertEquals(null, stalker.m_5448_());
        assertTrue(c.run("render").contains("stalk_1.png"));
    }

    @Test
    void blockBreak() {
        c.run("block 0 63 0 stone");
        // Up to 2000 breaks until a bipedal_stalker is named; it must be the only one, at m_20189_
        // -2.5.
        String out = c.until("bipedal_stalker", 2000, "break");
        assertTrue(out.contains("[Player hears] stalker_entities:stalker_watch"));
        Entity stalker = c.one("bipedal_stalker");
        assertEquals(-2.5, stalker.m_20189_(), 1e-6);
    }

    @Test
    void ambientSpawns() {
        c.run("time 14000", "biome forest", "tp 0 40 0");
        StringBuilder out = new StringBuilder();
        // At most 120 rounds, until a bipedal_stalker or aungish and each of the four other types
        // exist; resetting to 14000 before each 200 ticks keeps the clock within 200 of it over up
        // to 24000 ticks.
        for (int i = 0; i < 120 && (c.all("bipedal_stalker").size() + c.all("aungish").size() == 0
                || Set.of("fake_deer", "cave_stalker", "doctor", "unhappy").stream().anyMatch(t -> c.all(t).isEmpty())); i++)
            out.append(c.run("time 14000", "tick 200"));
        assertEquals(28.0, c.distance(c.one("fake_deer")), 1e-6);
        assertEquals(16.0, c.distance(c.one("cave_stalker")), 1e-6);
        assertEquals(90.0, c.distance(c.one("doctor")), 1e-6);
        assertEquals(4.0, c.distance(c.one("unhappy")), 1e-6);
        // Whichever of the two kinds exists is measured, bipedal_stalker first.
        assertEquals(18.0, c.distance(c.all("bipedal_stalker").isEmpty() ? c.one("aungish") : c.one("bipedal_stalker")), 1e-6);
        assertTrue(out.toString().contains("[Player hears] stalker_entities:folk_valley"));
    }

    @Test
    void mineshaftStalker() {
        c.run("tp 0 40 0", "block 3 40 0 rail");
        String out = c.until("mineshaft_stalker", 100, "tick 100");
        assertTrue(out.contains("[Player hears] stalker_entities:stalker_watch"));
        assertEquals(18.0, c.distance(c.one("mineshaft_stalker")), 1e-6);
        c.run("tp 0 64 0", "summon stalker_entities:mineshaft_stalker 0 64 5");
        // Index 1 is the second entity in the level's list, taken here as the one just summoned.
        int id = c.all("mineshaft_stalker").get(1).m_19879_();
        // Chase sound on the first tick, none over the next 179, again on the 180th: a 180-tick
        // repeat.
        assertTrue(c.run("tick").contains(id + " - plays stalker_entities:stalker_chase"));
        assertFalse(c.run("tick 179").contains(id + " - plays stalker_entities:stalker_chase"));
        assertTrue(c.run("tick").contains(id + " - plays stalker_entities:stalker_chase"));
    }

    @Test
    void lookReactions() {
        c.run("summon stalker_entities:entity_of_influence 0 64 20");
        String out = c.run("look " + c.one("entity_of_influence").m_19879_(), "tick 10");
        assertTrue(out.contains("[Player] YOU WILL DIE Player") && out.contains("Player nausea begins") && out.contains("[Player hears] minecraft:f_12209_"), out);
        for (String type : List.of("cave_stalker", "aungish")) {
            c.run("summon stalker_entities:" + type + " 10 64 0");
            out = c.run("look " + c.one(type).m_19879_(), "tick 10");
            // Both kinds vanish when looked at from 10 away, but only the cave stalker prints
            // GONE: for aungish the == makes the message's absence required.
            assertTrue(c.all(type).isEmpty() && out.contains("THE CAVE STALKER IS GONE") == type.equals("cave_stalker"), out);
        }
        c.run("summon stalker_entities:fake_deer 0 64 -30");
        Mob deer = (Mob) c.one("fake_deer");
        out = c.run("look " + deer.m_19879_(), "tick 10");
        // The deer brings a lightning bolt at 0.50 64.00 3.50 and its m_5448_ becomes the player.
        assertTrue(out.contains("minecraft:lightning_bolt - 0.50 64.00 3.50"), out);
        assertEquals(c.game.player, deer.m_5448_());
    }

    @Test
    void entityOfInfluenceTakesNoDamage() {
        c.run("summon stalker_entities:entity_of_influence 0 64 5", "hold stalker_entities:m9_beretta");
        assertTrue(c.run("use").contains("HIT — 5 shots"));
        assertEquals(20.0F, ((LivingEntity) c.one("entity_of_influence")).getHealth());
    }

    @Test
    void yellingCreature() {
        c.run("summon stalker_entities:yelling_creature 0 64 30");
        String yell = "plays stalker_entities:yelling_creature";
        // First yell on tick 200, then none for 399 ticks and the next on tick 600, 400 after the
        // first.
        assertFalse(c.run("tick 199").contains(yell));
        assertTrue(c.run("tick").contains(yell));
        assertFalse(c.run("tick 399").contains(yell));
        assertTrue(c.run("tick").contains(yell));
    }

    @Test
    void stalkersTargetAndDespawn() {
        c.run("summon stalker_entities:stalker 0 64 5", "summon stalker_entities:mineshaft_stalker 0 64 -5", "tick");
        assertEquals(c.game.player, ((Mob) c.one("stalker")).m_5448_());
        assertEquals(c.game.player, ((Mob) c.one("mineshaft_stalker")).m_5448_());
        String out = c.run("tp 200 64 0", "tick");
        assertTrue(out.contains("stalker_entities:stalker - 0.00 64.00 5.00 (discarded)") && out.contains("mineshaft_stalker - 0.00 64.00 -5.00 (discarded)"), out);
        // Alex at 200 64 8 is 3 from the new stalker at 200 64 5 and Player is 5; its m_5448_ is
        // Alex.
        c.run("join Alex 200 64 8", "summon stalker_entities:stalker 200 64 5", "tick");
        assertEquals("Alex", ((Mob) c.one("stalker")).m_5448_().getName());
    }

    @Test
    void flashlight() {
        c.run("hold stalker_entities:flashlight", "use");
        assertTrue(c.run("tick").contains("Player night_vision begins"));
        // A second use and 31 ticks leave the player without MobEffects.f_19611_; a third use
        // starts night vision again.
        c.run("use", "tick 31");
        assertFalse(c.game.player.hasEffect(MobEffects.f_19611_));
        assertTrue(c.run("use", "tick").contains("night_vision begins"));
    }

    @Test
    void camera() {
        c.run("summon stalker_entities:aungish 0 64 -20", "hold stalker_entities:camera");
        String out = c.run("use");
        assertTrue(out.contains("PHOTO CAPTURED — AUNGISH FLED") && out.contains("(discarded)"), out);
        assertTrue(c.run("use").contains("is cooling down"));
        // Still cooling 19 ticks after the photo and free after the 20th, one tick past a refused
        // use, so refused uses restart nothing.
        assertTrue(c.run("tick 19", "use").contains("is cooling down"));
        assertTrue(c.run("tick", "use").contains("CLICK — creature photo saved"));
    }

    @Test
    void m9Beretta() {
        c.run("summon stalker_entities:stalker 0 64 17", "hold stalker_entities:m9_beretta");
        String out = c.run("use");
        assertTrue(out.contains("[Player] HIT — 5 shots") && out.contains("plays minecraft:f_11847_"), out);
        assertEquals(14.0F, ((LivingEntity) c.one("stalker")).getHealth());
        // 7 ticks on it still cools; one more, 8 in all, frees it, so the refused use restarted
        // nothing.
        assertTrue(c.run("tick 7", "use").contains("is cooling down"));
        assertTrue(c.run("tick", "use").contains("HIT — 4 shots"));
    }

    @Test
    void bullet() {
        assertTrue(c.run("hold stalker_entities:bullet").contains("(stacks to 64)"));
        // Holding it reports a stack of 64; using it twice prints nothing at all.
        assertEquals("", c.run("use", "use"));
    }

    @Test
    void renderers() {
        for (int i = 0; i < 5; i++) c.run("summon stalker_entities:yelling_creature 0 64 9");
        summonAll();
        c.one("mineshaft_stalker").setRot(180.0F, 0.0F);
        String out = c.run("render");
        // 17 types plus 5 extra yelling creatures make 22 texture lines, none missing or tinted
        // red.
        assertEquals(TYPES.size() + 5, Console.count(out, " texture "));
        assertFalse(out.contains("MISSING") || out.contains("no renderer") || out.contains("tinted red"), out);
        Matcher m = Pattern.compile("yelling_creature_(\\d)\\.png").matcher(out);
        // Among the six yelling creatures, summonAll's included, exactly five distinct
        // single-digit texture numbers appear.
        assertEquals(5, m.results().map(r -> r.group(1)).collect(Collectors.toSet()).size());
        assertTrue(out.contains("aungish_1.png vertices 4") && out.matches("(?s).*bipedal_stalker_[123]\\.png vertices 4.*"), out);
        assertTrue(out.contains("textures/entity/stalker/tormentor.png"), out);
        // Turned to look along -z, the mineshaft stalker stands with its head up and ahead of its feet.
        m = Pattern.compile("mineshaft_stalker\\.png vertices 144 lowest \\S+ \\S+ (\\S+) highest \\S+ (\\S+) (\\S+)").matcher(out);
        // Group 1 is the lowest vertex's third value, groups 2 and 3 the highest vertex's second
        // and third: the highest must exceed 1.0 in the second and sit over 0.3 below the lowest
        // in the third.
        assertTrue(m.find() && Double.parseDouble(m.group(3)) < Double.parseDouble(m.group(1)) - 0.3 && Double.parseDouble(m.group(2)) > 1.0, out);
        assertTrue(out.contains("stalker/quadrupedal_stalker.png") && out.contains("stalker/stalker_variant.png") && out.contains("stalker/stalk_1.png"), out);
    }

    @Test
    void clientTick() {
        c.run("hold stalker_entities:m9_beretta");
        assertEquals(2, Console.count(c.run("tick 8"), "[Player] M9 BERETTA  [6 / 6]"));
        assertTrue(c.run("use", "tick 4").contains("M9 BERETTA  [5 / 6]"));
        c.run("summon stalker_entities:aungish 0 64 5");
        c.run("look " + c.one("aungish").m_19879_());
        // Looking at an aungish prints its warning within 4 ticks, and it then renders as
        // aungish_2 where renderers saw aungish_1.
        assertTrue(c.run("tick 4").contains("STOP LOOKING AT ME."));
        assertTrue(c.run("render").contains("aungish_2.png"));
    }

    @Test
    void cameraBobbing() {
        assertTrue(c.run("render").contains("pitch 0.000 roll 0.000"));
        // After walk 1 0 the render shows pitch 0.283 and roll 0.128; a single tick returns both
        // to zero.
        assertTrue(c.run("walk 1 0", "render").contains("pitch 0.283 roll 0.128"));
        assertTrue(c.run("tick", "render").contains("pitch 0.000 roll 0.000"));
    }
}
