// Stand-in for the Minecraft dedicated server with Fabric Loader: loads the mod from fabric.mod.json, ticks and takes console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer
{
    public final class_1937 world = new class_1937( this );
    public final List< String > lines = new ArrayList<>();
    private final class_3324 playerManager = new class_3324( this );
    private final CommandDispatcher< class_2168 > dispatcher = new CommandDispatcher<>();
    private final Queue< Runnable > tasks = new ConcurrentLinkedQueue<>();
    private final Map< class_3222, Boolean > invulnerable = new HashMap<>();
    private boolean running = true;

    public MinecraftServer( final String... names )
    {
        // Players are online from construction and never join or leave in this stub, unlike a real
        // server.
        for ( final String name : names )
            this.playerManager.method_14571().add( new class_3222( this, name ) );
    }
    public class_3324 method_3760()
    {
        return this.playerManager;
    }
    public void execute( final Runnable task )
    {
        this.tasks.add( task );
    }
    // the entrypoints that fabric.mod.json lists under key, created
    public List< Object > entrypoints( final String key ) throws ReflectiveOperationException
    {
        final List< Object > entrypoints = new ArrayList<>();
        final InputStreamReader json = new InputStreamReader( MinecraftServer.class.getResourceAsStream( "/fabric.mod.json" ), StandardCharsets.UTF_8 );
        for ( final JsonElement name : JsonParser.parseReader( json ).getAsJsonObject().getAsJsonObject( "entrypoints" ).getAsJsonArray( key ) )
            entrypoints.add( Class.forName( name.getAsString() ).getDeclaredConstructor().newInstance() );
        return entrypoints;
    }
    public void load() throws ReflectiveOperationException
    {
        for ( final Object entrypoint : this.entrypoints( "main" ) )
            ( (ModInitializer) entrypoint ).onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register( this.dispatcher, new class_7157() {}, class_2170.class_5364.field_25420 );
    }
    public void tick()
    {
        for ( Runnable task ; ( task = this.tasks.poll() ) != null ; )
            task.run();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick( this );
        this.report( null );
    }
    // one console line: the host's setblock, "NAME: command" as that player, else a command as the console
    public void run( final String line )
    {
        final String input = line.strip().replaceFirst( "^/", "" );
        final String[] words = input.split( " +" );
        // Only setblock with air or emerald_block and absolute coordinates is handled here;
        // Minecraft's setblock accepts any block and relative coordinates.
        if ( input.matches( "setblock( -?\\d+){3} minecraft:(air|emerald_block)" ) )
        {
            final class_2338 pos = new class_2338( Integer.parseInt( words[ 1 ] ), Integer.parseInt( words[ 2 ] ), Integer.parseInt( words[ 3 ] ) );
            this.world.method_8501( pos, new class_2680( words[ 4 ].endsWith( "air" ) ? class_2246.field_10124 : class_2246.field_10234 ) );
            this.report( "Changed the block at " + pos + " to " + words[ 4 ] );
            return;
        }
        final class_3222 player = this.playerManager.method_14571().stream().filter( online -> words[ 0 ].equals( online.name + ":" ) ).findFirst().orElse( null );
        final String command = player == null ? input : input.substring( words[ 0 ].length() ).strip().replaceFirst( "^/", "" );
        try
        {
            this.dispatcher.execute( command, new class_2168( this, player ) );
        }
        catch ( final CommandSyntaxException e )
        {
            this.report( e.getMessage() + ": " + command );
        }
    }
    // prints what the mod did, after any change of a player's invulnerability; null reports only that
    public void report( final String line )
    {
        for ( final class_3222 player : this.playerManager.method_14571() )
        {
            final boolean now = player.method_31549().field_7480;
            if ( this.invulnerable.getOrDefault( player, false ) != now )
                this.print( player.name + " invulnerable " + ( now ? "on" : "off" ) );
            this.invulnerable.put( player, now );
        }
        if ( line != null )
            this.print( line );
    }
    private void print( final String line )
    {
        this.lines.add( line );
        System.out.println( line );
    }
    public static void main( final String[] args ) throws Exception
    {
        System.setOut( new PrintStream( new FileOutputStream( FileDescriptor.out ), true, StandardCharsets.UTF_8 ) );
        final MinecraftServer server = new MinecraftServer( args );
        server.load();
        new Thread( () ->
        {
            new BufferedReader( new InputStreamReader( System.in, StandardCharsets.UTF_8 ) ).lines().takeWhile( line -> !line.strip().matches( "/?stop" ) ).forEach( line -> server.execute( () -> server.run( line ) ) );
            server.execute( () -> server.running = false );
        } ).start();
        while ( server.running )
        {
            server.tick();
            // This stub sleeps a fixed 50 ms after each tick, whereas Minecraft adjusts its wait
            // to hold twenty ticks per second.
            Thread.sleep( 50 );
        }
        System.out.println( "Stopping the server" );
        System.exit( 0 );
    }
}
