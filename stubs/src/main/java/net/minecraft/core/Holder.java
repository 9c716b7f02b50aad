// Stand-in for the game's Holder: a value and the tags it is in.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final T value;
    private final Set<TagKey<T>> tags;

    @SafeVarargs
    public Holder(T value, TagKey<T>... tags) {
        this.value = value;
        this.tags = Set.of(tags);
    }

    public T m_203334_() {
        return value;
    }

    public boolean m_203656_(TagKey<T> tag) {
        return tags.contains(tag);
    }
}
