// Stand-in for Minecraft's CommandManager: builders for command nodes.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class class_2170
{
    public static LiteralArgumentBuilder< class_2168 > method_9247( final String literal )
    {
        return LiteralArgumentBuilder.literal( literal );
    }
    public static < T > RequiredArgumentBuilder< class_2168, T > method_9244( final String name, final ArgumentType< T > type )
    {
        return RequiredArgumentBuilder.argument( name, type );
    }

    public enum class_5364
    {
        field_25419, field_25420, field_25421
    }
}
