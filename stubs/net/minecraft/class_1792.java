// Stand-in for Minecraft's Item: an item kind by name.
package net.minecraft;

public record class_1792( String name ) implements class_1935
{
}
