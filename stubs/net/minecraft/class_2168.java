// Stand-in for Minecraft's ServerCommandSource: the console (level 4) or a player (level 0).
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168( MinecraftServer server, class_3222 player )
{
    public boolean method_9259( final int level )
    {
        // Every player has level 0 in this stub; in Minecraft an operator player has a higher
        // level.
        return ( this.player == null ? 4 : 0 ) >= level;
    }
    public void method_9226( final Supplier< class_2561 > feedback, final boolean broadcastToOps )
    {
        if ( this.player != null )
            this.player.method_7353( feedback.get(), false );
        else
            this.server.report( "[Server] " + feedback.get().getString() );
    }
}
