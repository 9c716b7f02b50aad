/*
 * Pins the limits behind the features one case at a time: command rights, creature caps, reach and
 * view cones for looked-at reactions, and what ends or blocks the bed, silence and mineshaft
 * events. Nested groups use the outer Console; JUnit builds a new outer instance per test, nested
 * ones too, so no test sees another's world.
 */
package com.galnolio.stalker_entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The rules and branches the jobs rest on, one path each. */
class RulesTest {
    final Console c = new Console();

    @Test
    void commandsNeedOperatorRights() {
        // Typed as chat, each of the six comes back as an unknown command, not a run.
        for (String command : List.of("stalkerhorde", "silent", "donthide", "500blocks", "windowscare", "100blocks"))
            assertEquals("failed: chat /" + command + ": Unknown command: " + command, c.run("chat /" + command).trim());
    }

    @Test
    void hordeStopsAtSixteenWithin32Blocks() {
        c.run("/stalkerhorde", "/stalkerhorde");
        // Two hordes make 16 (2 × 8); the third announces none and the total stays 16.
        assertEquals(0, Console.count(c.run("/stalkerhorde"), " STALKER "));
        assertEquals(16, c.all("stalker").size() + c.all("dont_hide").size());
    }

    @Test
    void bipedalStalkerNotWhileOneIsWithin20() {
        c.until("bipedal_stalker", 2000, "break");
        // 500 more breaks after the first bipedal_stalker add no second one.
        for (int i = 0; i < 500; i++) c.run("break");
        assertEquals(1, c.all("bipedal_stalker").size());
    }

    @Test
    void gunRunsSixRoundsThenSixAgainAndAMissSpendsOne() {
        c.run("hold stalker_entities:m9_beretta");
        // Eight ticks apart, six misses count 5 down to 0; the next use reads 5, a fresh six less
        // the one fired.
        for (int shots = 5; shots >= 0; shots--) assertTrue(c.run("use", "tick 8").contains("MISS — " + shots + " shots"));
        assertTrue(c.run("use").contains("MISS — 5 shots"));
    }

    @Nested
    class BedStalker {
        @Test
        void onePerPlayer() {
            c.run("time 30000", "sleep 2 64 0", "sleep 2 64 0");
            assertEquals(1, c.all("grotesque_stalker").size());
        }

        @Test
        void noneOnEvenNights() {
            // 48000 is day 2 at 24000 ticks a day, an even night.
            c.run("time 48000", "sleep 2 64 0");
            assertTrue(c.all("grotesque_stalker").isEmpty());
        }

        @Test
        void goneWhenThePlayerStopsSleeping() {
            c.run("time 30000", "sleep 2 64 0");
            c.game.player.stopSleeping();
            // Stopping sleep directly, with no console line, makes the next tick discard the
            // stalker at 2.50 63.01 0.50.
            assertTrue(c.run("tick").contains("grotesque_stalker Grotesque Stalker 2.50 63.01 0.50 (discarded)"));
        }

        @Test
        void goneWhenThePlayerLeaves() {
            c.run("time 30000", "sleep 2 64 0");
            c.game.server.m_6846_().m_11314_().remove(c.game.player);
            c.run("tick");
            assertTrue(c.all("grotesque_stalker").isEmpty());
        }

        @Test
        void staysFarFromEveryPlayerAsItIsPersistent() {
            c.run("time 30000", "sleep 2 64 0", "tp 300 64 0", "tick 20");
            assertEquals(1, c.all("grotesque_stalker").size());
        }
    }

    @Nested
    class Silent {
        @Test
        void endedBySwinging() {
            assertTrue(c.run("/silent", "hold stalker_entities:flashlight", "use", "tick").contains("YOU MADE NOISE"));
        }

        @Test
        void endedByAFallOverOneBlock() {
            c.run("/silent");
            c.game.player.f_19789_ = 1.0F;
            assertFalse(c.run("tick").contains("YOU MADE NOISE"));
            // 1.0 in f_19789_ is quiet and 1.5 is noise, so the limit lies above 1.0.
            c.game.player.f_19789_ = 1.5F;
            assertTrue(c.run("tick").contains("YOU MADE NOISE"));
        }

        @Test
        void endsByItselfAfter600Ticks() {
            // 600 ticks give 15 reminders, one per 40 (600 / 40 = 15); then sprinting makes no
            // noise and no reminder follows.
            assertEquals(15, Console.count(c.run("/silent", "tick 600"), "BE QUIET"));
            assertFalse(c.run("sprint on", "tick 40").contains("YOU MADE NOISE") || c.run("tick 40").contains("BE QUIET"));
        }
    }

    @Nested
    class LookedAt {
        @Test
        void handBeyond12BlocksStays() {
            c.run("summon stalker_entities:stalker_hand 0 64 13");
            c.run("look " + c.one("stalker_hand").m_19879_(), "tick 10");
            assertEquals(1, c.all("stalker_hand").size());
        }

        @Test
        void handOutsideTheConeStays() {
            c.run("summon stalker_entities:stalker_hand 0 64 3", "turn 30 0", "tick 10");
            assertEquals(1, c.all("stalker_hand").size());
        }

        @Test
        void entityBeyond120BlocksLeftAlone() {
            c.run("summon stalker_entities:entity_of_influence 0 64 122");
            assertFalse(c.run("look " + c.one("entity_of_influence").m_19879_(), "tick 10").contains("YOU WILL DIE"));
        }

        @Test
        void entityOutsideTheConeLeftAlone() {
            // JobsTest removes a cave stalker looked at from 10; turned 25 0 instead, this one
            // stays.
            c.run("summon stalker_entities:cave_stalker 0 64 10", "turn 25 0", "tick 10");
            assertEquals(1, c.all("cave_stalker").size());
        }
    }

    @Nested
    class MineshaftStalker {
        /**
         * Builds the world, then runs 60 batches of 100 ticks, 6000 in all, and returns everything
         * printed.
         */
        String tryMany(String... world) {
            c.run(world);
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 60; i++) out.append(c.run("tick 100"));
            return out.toString();
        }

        @Test
        void notAboveY55() {
            assertFalse(tryMany("tp 0 55 0", "block 3 55 0 rail").contains("mineshaft_stalker"));
        }

        @Test
        void notUnderWater() {
            // Water at 0 41 0, just above the player at 0 40 0, with cobweb as the marker.
            assertFalse(tryMany("tp 0 40 0", "block 3 40 0 cobweb", "block 0 41 0 water").contains("mineshaft_stalker"));
        }

        @Test
        void notWithoutAMarkerWithin8Across() {
            // Planks 9 across, one past 8, and a rail straight above at 45 start nothing.
            assertFalse(tryMany("tp 0 40 0", "block 9 40 0 oak_planks", "block 0 45 0 rail").contains("mineshaft_stalker"));
        }

        @Test
        void notWhenTwoAreNear() {
            // With two summoned 40 away on either side, 6000 ticks beside a rail bring no third.
            tryMany("tp 0 40 0", "block 3 40 0 rail", "summon stalker_entities:mineshaft_stalker 40 40 0", "summon stalker_entities:mineshaft_stalker -40 40 0");
            assertEquals(2, c.all("mineshaft_stalker").size());
        }
    }
}
