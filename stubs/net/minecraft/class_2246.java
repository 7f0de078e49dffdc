// Stand-in for Minecraft's Blocks: air and the emerald block.
package net.minecraft;

public final class class_2246
{
    public static final class_2248 field_10124 = new class_2248( "air" );
    public static final class_2248 field_10234 = new class_2248( "emerald_block" );
}
