// Stand-in for Minecraft's Block: a block kind by name.
package net.minecraft;

public record class_2248( String name )
{
}
