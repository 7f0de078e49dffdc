/*
 * Drives the mod through a simulated server with two online players: each test sends console
 * lines, reads back only what that line printed, and advances ticks by hand. The server, both
 * players and GameManager.INSTANCE are shared by all tests, so startFromAKnownState ends both
 * players' runs, clears the leaderboard and sets the range before each test. load must run first,
 * because it runs the main entrypoint and registers the r2s commands that every test sends. The
 * checks cover printed text, inventory slot 0, effects, position and invulnerability.
 */
package fland.r2s;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.minecraft.class_1294;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

class RaceToSpawnTest
{

    private static final MinecraftServer server = new MinecraftServer( "Steve", "Alex" );
    /**
     * Index 0 is Steve and index 1 is Alex because the server adds players in the order of its
     * names.
     */
    private static final class_3222 steve = server.method_3760().method_14571().get( 0 );
    private static final class_3222 alex = server.method_3760().method_14571().get( 1 );

    @BeforeAll
    static void load() throws ReflectiveOperationException
    {
        // Runs once for the class: the main initializers run, then command registration fires, so
        // the r2s commands exist before any test.
        server.load();
    }
    @BeforeEach
    void startFromAKnownState()
    {
        // Exit on a player who is not running only prints a refusal, so both exits are harmless
        // when the previous test left nobody in the game.
        run( "r2s exit Steve" );
        run( "r2s exit Alex" );
        run( "r2s top reset" );
        // The join test's 1.5-block bound on the landing spot assumes this range of 1.
        run( "r2s setSize 1" );
    }
    // what one console line made the server print
    private static String run( final String line )
    {
        // The line count before the command marks where its output starts, so lines printed by
        // earlier commands and tests are left out.
        final int from = server.lines.size();
        server.run( line );
        return String.join( "\n", server.lines.subList( from, server.lines.size() ) );
    }
    private static void tick( final int ticks )
    {
        // Each server tick first runs queued tasks, then the start-tick listeners, where the mod's
        // per-tick checks run.
        for ( int i = 0 ; i < ticks ; ++i )
            server.tick();
    }

    @Test
    void loadsTheEntrypointsThatFabricModJsonLists() throws ReflectiveOperationException
    {
        assertInstanceOf( RaceToSpawn.class, server.entrypoints( "main" ).get( 0 ) );
        assertInstanceOf( ClientModInitializer.class, server.entrypoints( "client" ).get( 0 ) );
        assertInstanceOf( DataGeneratorEntrypoint.class, server.entrypoints( "fabric-datagen" ).get( 0 ) );
        assertEquals( "race-to-spawn:path", RaceToSpawn.id( "path" ).toString() );
        // run strips the leading slash, and a bare r2s with no subcommand prints the usage line to
        // the console source.
        assertEquals( "[Server] 用法: /r2s <join|exit|setSize|top> ...", run( "/r2s" ) );
    }
    @Test
    void joinGivesPearlsAndSpeedAndDropsThePlayerWithinTheRange()
    {
        final String out = run( "r2s join Steve" );
        // Only the end is checked, because the item, effect and teleport reports of the same call
        // can print before these two lines.
        assertTrue( out.endsWith( "[Steve] 你成功加入R2C挑战\n[Server] 已将 Steve 加入游戏" ), out );
        assertEquals( class_1802.field_8634, steve.method_31548().method_5438( 0 ).method_7909() );
        assertEquals( 2, steve.effects.get( class_1294.field_5904 ).amplifier() );
        assertTrue( Math.abs( steve.x ) <= 1.5 && Math.abs( steve.z ) <= 1.5 && steve.y == 120, out );
        assertTrue( steve.method_31549().field_7480 );
        assertTrue( out.contains( "sound field_14981" ) );
    }
    @Test
    void joinIsRefusedForARunnerAnUnknownNameAndAPlayerSource()
    {
        run( "r2s join Steve" );
        assertEquals( "[Server] Steve 已在游戏中！", run( "r2s join Steve" ) );
        assertEquals( "[Server] 无效的玩家参数", run( "r2s join Nobody" ) );
        // A player source fails the join node's requirement, so the dispatcher finds no matching
        // child and reports the whole command as unknown.
        assertEquals( "Unknown or incomplete command: r2s join Alex", run( "Alex: r2s join Alex" ) );
        assertFalse( GameManager.INSTANCE.isInGame( alex.method_5667() ) );
    }
    @Test
    void exitTakesThePearlsAndSpeedAndRecordsTheTime()
    {
        run( "r2s join Steve" );
        final String out = run( "r2s exit Steve" );
        // (?s) lets .* cross line breaks; exit comes right after join, so the time is zero seconds
        // with any three-digit milliseconds, and the two sounds must follow the broadcast in this
        // order.
        assertTrue( out.matches( "(?s).*\\[Broadcast] \\[R2S] Steve 完成了 R2S 挑战，用时 00:00:00\\.\\d{3}\n.*sound field_14709.*sound field_14917.*" ), out );
        // An empty slot reads as null, so the pearls were taken back.
        assertNull( steve.method_31548().method_5438( 0 ) );
        assertTrue( steve.effects.isEmpty() );
        assertTrue( run( "r2s top" ).contains( "#1 Steve 00:00:00." ) );
        assertEquals( "[Server] Steve 不在游戏中！", run( "r2s exit Steve" ) );
    }
    @Test
    void setSizeShowsAndSetsTheRangeWithinItsBounds()
    {
        assertEquals( "[Server] 传送范围已设置为 300 格", run( "r2s setSize 300" ) );
        assertEquals( "[Server] 当前传送范围为 300 格", run( "r2s setSize" ) );
        // Values outside 1 to 10000 fail while the argument is parsed, before the command runs, so
        // the range stays 300.
        assertEquals( "Integer must not be less than 1, found 0: r2s setSize 0", run( "r2s setSize 0" ) );
        assertEquals( "Integer must not be more than 10000, found 10001: r2s setSize 10001", run( "r2s setSize 10001" ) );
        assertEquals( 300, GameManager.INSTANCE.getRange() );
    }
    @Test
    void helpShowsTheCommands()
    {
        assertTrue( run( "Alex: r2s help" ).startsWith( "[Alex] ====命令使用帮助====\n[Alex] /r2s join <玩家>" ) );
    }
    @Test
    void topShowsTheTenBestTimesFastestFirst()
    {
        assertEquals( "[Alex] 暂无记录，快来挑战吧！", run( "Alex: r2s top" ) );
        final LeaderboardManager leaderboard = GameManager.INSTANCE.getLeaderboard();
        // Ten players P0 to P9 with times 10000 to 10009 ms fill a full top ten before A and B are
        // added.
        for ( int i = 0 ; i < 10 ; ++i )
            leaderboard.update( "P" + i, 10000 + i );
        leaderboard.update( "A", 3000 );
        // 5000 is slower than A's 3000, so A keeps 3000.
        leaderboard.update( "A", 5000 );
        leaderboard.update( "B", 1000 );
        final String out = run( "r2s top" );
        assertTrue( out.contains( "\n[Server] #1 B 00:00:01.000\n[Server] #2 A 00:00:03.000\n[Server] #3 P0 00:00:10.000" ), out );
        // B and A take places 1 and 2, so only P0 to P7 fit into the ten; P8 and P9 drop out and
        // #10 is P7 at 10007 ms.
        assertTrue( out.endsWith( "#10 P7 00:00:10.007" ), out );
    }
    @Test
    void topResetNeedsLevelFour()
    {
        GameManager.INSTANCE.getLeaderboard().update( "A", 3000 );
        // A player source has level 0 and fails the level-4 requirement, so the command is unknown
        // and the board keeps A.
        assertEquals( "Unknown or incomplete command: r2s top reset", run( "Steve: r2s top reset" ) );
        assertEquals( "[Server] 排行榜已清空！", run( "r2s top reset" ) );
        assertEquals( "[Server] 暂无记录，快来挑战吧！", run( "r2s top" ) );
    }
    @Test
    void tickCheckEndsOnlyARunnerOnAnEmeraldBlockWithoutARecord()
    {
        run( "r2s join Steve" );
        run( "r2s join Alex" );
        // Moving Alex 100 blocks away keeps him off the block placed under Steve.
        alex.x = 100.5;
        // Steve stands at y 120 after join, so the block at the floor of his x and z at y 119 is
        // the one under his feet.
        final String under = ( (int) Math.floor( steve.x ) ) + " 119 " + ( (int) Math.floor( steve.z ) );
        run( "setblock " + under + " minecraft:emerald_block" );
        tick( 5 );
        // The world is shared by all tests, so the block is set back to air before anything else
        // can stand on it.
        run( "setblock " + under + " minecraft:air" );
        assertTrue( server.lines.contains( "[Steve] [R2C] 由于您触碰到绿宝石块，比赛自动结束" ) );
        assertFalse( GameManager.INSTANCE.isInGame( steve.method_5667() ) );
        assertTrue( GameManager.INSTANCE.isInGame( alex.method_5667() ) );
        // A run ended by the emerald block records no time, so the board stays empty.
        assertEquals( "[Server] 暂无记录，快来挑战吧！", run( "r2s top" ) );
    }
    @Test
    void formatTimeGivesHoursMinutesSecondsAndMilliseconds()
    {
        // 3723004 ms is 3600000 for one hour, 120000 for two minutes, 3000 for three seconds and 4
        // ms left over.
        assertEquals( "01:02:03.004", GameManager.formatTime( 3723004 ) );
    }
    @Test
    void invulnerabilityIsLiftedTenSecondsAfterJoin() throws InterruptedException
    {
        run( "r2s join Alex" );
        // The test waits real time past ten seconds, then one tick gives the server's queued tasks
        // and tick listeners a chance to lift invulnerability.
        Thread.sleep( 10500 );
        tick( 1 );
        assertFalse( alex.method_31549().field_7480 );
    }
}
