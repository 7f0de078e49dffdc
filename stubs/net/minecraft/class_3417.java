// Stand-in for Minecraft's SoundEvents: the three sounds the mod plays, named by their fields.
package net.minecraft;

public final class class_3417
{
    public static final class_3414 field_14709 = new class_3414( "field_14709" );
    public static final class_3414 field_14917 = new class_3414( "field_14917" );
    public static final class_3414 field_14981 = new class_3414( "field_14981" );
}
