// Stand-in for Brigadier's CommandDispatcher: walks the registered tree word by word and runs the command it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher< S >
{
    private final LiteralArgumentBuilder< S > root = LiteralArgumentBuilder.literal( "" );

    public LiteralCommandNode< S > register( final LiteralArgumentBuilder< S > command )
    {
        this.root.then( command );
        // This stub returns a new empty node, whereas Brigadier returns the node built from the
        // given builder.
        return new LiteralCommandNode<>();
    }
    public int execute( final String input, final S source ) throws CommandSyntaxException
    {
        final Map< String, Object > arguments = new HashMap<>();
        ArgumentBuilder< S, ? > node = this.root;
        for ( final String word : input.trim().split( " +" ) )
        {
            ArgumentBuilder< S, ? > next = null;
            for ( final ArgumentBuilder< S, ? > child : node.children )
            {
                // a matching literal wins over an argument
                final boolean argument = child instanceof RequiredArgumentBuilder;
                if ( child.requirement.test( source ) && ( argument ? next == null : child.name.equals( word ) ) )
                    next = child;
            }
            if ( next == null )
                throw new CommandSyntaxException( "Unknown or incomplete command" );
            if ( next instanceof RequiredArgumentBuilder< ?, ? > argument )
                arguments.put( argument.name, argument.type.parse( word ) );
            node = next;
        }
        if ( node.command == null )
            throw new CommandSyntaxException( "Unknown or incomplete command" );
        return node.command.run( new CommandContext<>( source, arguments ) );
    }
}
