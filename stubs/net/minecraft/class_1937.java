// Stand-in for Minecraft's World: blocks by position, air where none was set; sounds are reported.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937
{
    private final MinecraftServer server;
    private final Map< class_2338, class_2680 > blocks = new HashMap<>();

    public class_1937( final MinecraftServer server )
    {
        this.server = server;
    }
    public void method_8396( final class_1657 except, final class_2338 pos, final class_3414 sound, final class_3419 category, final float volume, final float pitch )
    {
        this.server.report( "sound " + sound.name() + " at " + pos + " (volume " + volume + ", pitch " + pitch + ")" );
    }
    public class_2680 method_8320( final class_2338 pos )
    {
        return this.blocks.getOrDefault( pos, new class_2680( class_2246.field_10124 ) );
    }
    public boolean method_8501( final class_2338 pos, final class_2680 state )
    {
        // This stub always stores the state and returns true, whereas Minecraft's setBlockState
        // can refuse a change and return false.
        this.blocks.put( pos, state );
        return true;
    }
}
