// Stand-in for Minecraft's StatusEffects: the effect the mod gives.
package net.minecraft;

public final class class_1294
{
    public static final class_1291 field_5904 = new class_1291( "speed" );
}
