// Stand-in for the game's LocalPlayer: mirrors a server player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** Place, rotation, held stack and walking, as the server sends them. */
    public void mirror(Player player) {
        m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.getXRot());
        setItemInHand(InteractionHand.MAIN_HAND, player.m_21205_());
        f_19787_ = player.f_19787_;
        f_19867_ = player.f_19867_;
    }
}
