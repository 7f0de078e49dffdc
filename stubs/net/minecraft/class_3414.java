// Stand-in for Minecraft's SoundEvent: a sound by its field name.
package net.minecraft;

public record class_3414( String name )
{
}
