// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its own word.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder< S > extends ArgumentBuilder< S, LiteralArgumentBuilder< S > >
{
    private LiteralArgumentBuilder( final String literal )
    {
        super( literal );
    }
    public static < S > LiteralArgumentBuilder< S > literal( final String literal )
    {
        return new LiteralArgumentBuilder<>( literal );
    }
}
