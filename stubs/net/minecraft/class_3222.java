// Stand-in for Minecraft's ServerPlayerEntity: name, UUID, position, inventory, effects and abilities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657
{
    public final String name;
    public final Map< class_1291, class_1293 > effects = new HashMap<>();
    public double x;
    public double y;
    public double z;
    public float field_6017;
    private final MinecraftServer server;
    private final UUID uuid = UUID.randomUUID();
    private final class_1661 inventory = new class_1661( this );
    private final class_1656 abilities = new class_1656();

    public class_3222( final MinecraftServer server, final String name )
    {
        this.server = server;
        this.name = name;
    }
    void report( final String what )
    {
        this.server.report( this.name + " " + what );
    }
    public UUID method_5667()
    {
        return this.uuid;
    }
    public class_2561 method_5477()
    {
        return class_2561.method_43470( this.name );
    }
    public MinecraftServer method_5682()
    {
        return this.server;
    }
    public class_1937 method_37908()
    {
        return this.server.world;
    }
    public class_1661 method_31548()
    {
        return this.inventory;
    }
    public class_1656 method_31549()
    {
        return this.abilities;
    }
    public class_2338 method_24515()
    {
        return new class_2338( (int) Math.floor( this.x ), (int) Math.floor( this.y ), (int) Math.floor( this.z ) );
    }
    public boolean method_7270( final class_1799 stack )
    {
        // This stub puts the whole stack in the first empty slot, without Minecraft's merging into
        // matching stacks.
        return this.inventory.insert( stack );
    }
    public boolean method_6092( final class_1293 effect )
    {
        // This stub always replaces the effect and returns true; Minecraft keeps a stronger
        // existing effect of the same kind and can return false.
        this.effects.put( effect.effect(), effect );
        this.report( "effect added " + effect.effect().name() + " (" + effect.duration() + " ticks, amplifier " + effect.amplifier() + ")" );
        return true;
    }
    public boolean method_6016( final class_1291 effect )
    {
        final boolean had = this.effects.remove( effect ) != null;
        if ( had )
            this.report( "effect removed " + effect.name() );
        return had;
    }
    public void method_20620( final double x, final double y, final double z )
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.report( "teleported to " + x + " " + y + " " + z );
    }
    public void method_7353( final class_2561 message, final boolean overlay )
    {
        this.server.report( "[" + this.name + "] " + message.getString() );
    }
}
