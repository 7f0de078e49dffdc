// Stand-in for Brigadier's ArgumentBuilder: one node of the command tree, its children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder< S, T extends ArgumentBuilder< S, T > >
{
    public final String name;
    public final List< ArgumentBuilder< S, ? > > children = new ArrayList<>();
    public Predicate< S > requirement = source -> true;
    public Command< S > command;

    protected ArgumentBuilder( final String name )
    {
        this.name = name;
    }
    @SuppressWarnings( "unchecked" )
    public T then( final ArgumentBuilder< S, ? > child )
    {
        // Keeps same-named children apart, where Brigadier merges a child into an existing one
        // with the same name.
        this.children.add( child );
        return (T) this;
    }
    @SuppressWarnings( "unchecked" )
    public T requires( final Predicate< S > requirement )
    {
        this.requirement = requirement;
        return (T) this;
    }
    @SuppressWarnings( "unchecked" )
    public T executes( final Command< S > command )
    {
        this.command = command;
        return (T) this;
    }
}
