/*
 * Drives a Game whose output goes to an in-memory buffer, so a test types console lines and reads
 * back only what those lines printed. The world and player persist inside the Game between calls,
 * while run clears the buffer first, so until and count look at one batch of output at a time.
 */
package com.galnolio.stalker_entities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.world.entity.Entity;
import standin.Game;

/** The console as a user drives it: lines in, what it printed out, and the world it holds. */
final class Console {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final Game game;
    final String loaded;

    Console() {
        try {
            game = new Game(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Read before any run clears the buffer, so it holds what the Game printed while starting
        // up.
        loaded = bytes.toString(StandardCharsets.UTF_8);
    }

    String run(String... lines) {
        bytes.reset();
        for (String line : lines) game.run(line);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Runs the lines again until what they print holds the text, at most bound times. */
    String until(String text, int bound, String... lines) {
        for (int i = 0; i < bound; i++) {
            String out = run(lines);
            if (out.contains(text)) return out;
        }
        throw new AssertionError("never printed: " + text);
    }

    List<Entity> all(String type) {
        return game.level.getAllEntities().stream().filter(e -> e.m_6095_().toString().equals("stalker_entities:" + type)).toList();
    }

    Entity one(String type) {
        List<Entity> found = all(type);
        if (found.size() != 1) throw new AssertionError(found.size() + " of " + type);
        return found.get(0);
    }

    double distance(Entity e) {
        return Math.hypot(e.m_20185_() - game.player.m_20185_(), e.m_20189_() - game.player.m_20189_());
    }

    static int count(String out, String text) {
        // Limit -1 keeps trailing empty pieces, so "a;b;" split on ";" gives three pieces and
        // counts two.
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
