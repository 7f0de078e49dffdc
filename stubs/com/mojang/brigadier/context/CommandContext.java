// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of one command.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext< S >( S getSource, Map< String, Object > arguments )
{
    public < V > V getArgument( final String name, final Class< V > type )
    {
        return type.cast( this.arguments.get( name ) );
    }
}
