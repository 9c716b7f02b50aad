// Stand-in for the game's InteractionResultHolder: whether a use went through.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final boolean success;

    private InteractionResultHolder(boolean success) {
        this.success = success;
    }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean isClientSide) {
        // Always a success here; the game answers CONSUME on the server.
        return new InteractionResultHolder<>(true);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false);
    }

    public boolean isSuccess() {
        return success;
    }
}
