// Stand-in for Brigadier's RequiredArgumentBuilder: a node that reads an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class RequiredArgumentBuilder< S, T > extends ArgumentBuilder< S, RequiredArgumentBuilder< S, T > >
{
    public final ArgumentType< T > type;

    private RequiredArgumentBuilder( final String name, final ArgumentType< T > type )
    {
        super( name );
        this.type = type;
    }
    public static < S, T > RequiredArgumentBuilder< S, T > argument( final String name, final ArgumentType< T > type )
    {
        return new RequiredArgumentBuilder<>( name, type );
    }
}
