// Stand-in for Brigadier's IntegerArgumentType: a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType( int min, int max ) implements ArgumentType< Integer >
{
    public static IntegerArgumentType integer( final int min, final int max )
    {
        return new IntegerArgumentType( min, max );
    }
    public static int getInteger( final CommandContext< ? > context, final String name )
    {
        return context.getArgument( name, Integer.class );
    }
    /**
     * Takes a whole word, where Brigadier's parse reads from a StringReader.
     */
    @Override
    public Integer parse( final String word ) throws CommandSyntaxException
    {
        final int value;
        try
        {
            value = Integer.parseInt( word );
        }
        catch ( final NumberFormatException e )
        {
            throw new CommandSyntaxException( "Invalid integer '" + word + "'" );
        }
        if ( value < this.min )
            throw new CommandSyntaxException( "Integer must not be less than " + this.min + ", found " + value );
        if ( value > this.max )
            throw new CommandSyntaxException( "Integer must not be more than " + this.max + ", found " + value );
        return value;
    }
}
