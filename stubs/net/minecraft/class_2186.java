// Stand-in for Minecraft's EntityArgumentType: one online player by name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType< String >
{
    public static class_2186 method_9305()
    {
        return new class_2186();
    }
    @Override
    public String parse( final String word )
    {
        // Any word passes here and is matched later by exact name; Minecraft also reads selectors
        // such as @p.
        return word;
    }
    public static class_3222 method_9315( final CommandContext< class_2168 > context, final String name ) throws CommandSyntaxException
    {
        final String playerName = context.getArgument( name, String.class );
        for ( final class_3222 player : context.getSource().server().method_3760().method_14571() )
        {
            if ( player.name.equals( playerName ) )
                return player;
        }
        throw new CommandSyntaxException( "No player was found" );
    }
}
