// Stand-in for Minecraft's PlayerManager: the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324
{
    private final MinecraftServer server;
    private final List< class_3222 > players = new ArrayList<>();

    public class_3324( final MinecraftServer server )
    {
        this.server = server;
    }
    public List< class_3222 > method_14571()
    {
        return this.players;
    }
    /**
     * Reaches no player and ignores overlay, where Minecraft sends the message to every player.
     */
    public void method_43514( final class_2561 message, final boolean overlay )
    {
        this.server.report( "[Broadcast] " + message.getString() );
    }
}
