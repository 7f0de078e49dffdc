/*
 * Tracks each player's challenge run in one shared singleton. join stamps a start time and hands
 * out items and an effect. randomTeleport drops the player at a random spot at a fixed height with
 * ten seconds of field_7480 set. exit strips the field_8634 stacks and the effect and, for an
 * uncheated run, records the elapsed time in the leaderboard and announces it server-wide.
 * startTimes alone decides in-game status, so a result only counts when exit follows join, and the
 * scheduler thread never touches the maps itself.
 */
package fland.r2s;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5251;
import net.minecraft.server.MinecraftServer;

public enum GameManager
{
    INSTANCE;

    // 维护玩家数据表
    private final Map< UUID, Long > startTimes = new HashMap<>();
    /**
     * Only key presence is read by checkCheat; join removes the key, so a flag lasts until that
     * player's next join.
     */
    private final Map< UUID, Boolean > cheaters = new HashMap<>();
    /**
     * Keeps the field_7480 value from before the first of possibly overlapping teleports, so that
     * value is what gets restored.
     */
    private final Map< UUID, Boolean > invulnerableBefore = new HashMap<>();
    /**
     * Maps each player to the token of their latest teleport; only the timer holding the current
     * token may restore field_7480.
     */
    private final Map< UUID, Object > invulnerableTasks = new HashMap<>();
    /**
     * Static, so one range serves the whole server; it is the half-width of the square teleport
     * area around the origin.
     */
    private static int range = 2500;
    private static final int FIXED_Y = 120;
    /**
     * Daemon thread so pending timers do not keep the JVM alive at shutdown.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor( (task) ->
    {
        final Thread thread = new Thread( task );
        thread.setDaemon( true );
        return thread;
    } );
    private final LeaderboardManager leaderboard = new LeaderboardManager();

    public boolean isInGame( final UUID uuid )
    {
        // A player counts as in game exactly while a start time is stored for their UUID.
        return this.startTimes.containsKey( uuid );
    }
    public LeaderboardManager getLeaderboard()
    {
        return this.leaderboard;
    }

    // 设置传送范围
    public void setRange( int newRange )
    {
        // Clamps to 1..20000, e.g. 0 becomes 1 and 30000 becomes 20000, which keeps 2 * range + 1
        // in randomTeleport far from int overflow.
        if ( newRange < 1 )
            newRange = 1;
        if ( newRange > 20000 )
            newRange = 20000;
        range = newRange;
    }
    // 获取当前传送范围
    public int getRange()
    {
        return range;
    }
    // 命令：加入玩家
    public void join( final class_3222 player )
    {
        final UUID uuid = player.method_5667();
        // Timing starts here, before the teleport that the join command runs next.
        this.startTimes.put( uuid, System.currentTimeMillis() );
        // Clears any earlier cheat flag so the tick check watches this new run again.
        cheaters.remove( uuid );
        player.method_7270( new class_1799( class_1802.field_8634, 16 ) );
        player.method_6092( new class_1293( class_1294.field_5904, 36000, 2, false, true, true ) );
    }
    // 命令：玩家离开/也可作为结算逻辑
    public void exit( final class_3222 player, final boolean cheated )
    {
        // 清理物品栏中的末影珍珠
        for ( int i = player.method_31548().method_5439() - 1 ; i >= 0 ; --i )
        {
            // Slots are walked from the last down to 0, removing every field_8634 stack wherever
            // it sits.
            final class_1799 stack = player.method_31548().method_5438( i );
            if ( stack == null ) continue;
            if ( stack.method_7909() == class_1802.field_8634 )
            {
                player.method_31548().method_5441( i );
            }
        }
        // This cleanup runs even for a player who is not in game, since the startTimes check comes
        // after it.
        player.method_6016( class_1294.field_5904 );

        final UUID uuid = player.method_5667();
        // remove both reads and ends the run, so a second exit finds null and returns without
        // scoring.
        final Long start = this.startTimes.remove( uuid );
        if ( start == null )
            return;
        // A cheated run still loses its items and effect but is never ranked or announced.
        if ( cheated )
            return;

        // Wall-clock milliseconds since join, e.g. start 1000 and now 66000 gives 65000, shown as
        // 00:01:05.000.
        final long elapsed = System.currentTimeMillis() - start;
        final String playerName = player.method_5477().getString();
        this.leaderboard.update( playerName, elapsed );

        final MinecraftServer server = player.method_5682();
        // The leaderboard is already updated above even when there is no server to broadcast
        // through.
        if ( server == null )
            return;

        final String timeStr = formatTime( elapsed );
        final class_2561 prefix = class_2561.method_43470( "[R2S] " ).method_27694( (style) -> style.method_27703( class_5251.method_27717( 0xFF0000 ) ) );
        final class_2561 middle = class_2561.method_43470( " 完成了 R2S 挑战，用时 " ).method_27694( (style) -> style.method_27703( class_5251.method_27717( 0x0000AA ) ) );
        final class_2561 timeText = class_2561.method_43470( timeStr ).method_27694( (style) -> style.method_27703( class_5251.method_27717( 0xCC9900 ) ) );
        // Prefix, plain player name, middle text and time are joined into one message, each part
        // keeping its own colour.
        final class_2561 finalMessage = class_2561.method_43473().method_10852( prefix ).method_27693( playerName ).method_10852( middle ).method_10852( timeText );
        server.method_3760().method_43514( finalMessage, false );

        player.method_37908().method_8396( null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 1.0f, 1.0f );
        player.method_37908().method_8396( null, player.method_24515(), class_3417.field_14917, class_3419.field_15248, 1.0f, 1.5f );
    }
    // 命令：标记玩家作弊
    public void markCheater( final UUID uuid )
    {
        cheaters.put( uuid, true );
    }
    // 命令：检查玩家作弊
    public boolean checkCheat( final UUID uuid )
    {
        return cheaters.containsKey( uuid );
    }
    // 命令：随机传送
    public void randomTeleport( final class_3222 player )
    {
        if ( player == null )
            return;

        final Random random = new Random();

        // nextInt(2 * range + 1) yields 0..2*range and subtracting range centres it, e.g. range
        // 2500 gives -2500..2500 inclusive on each axis.
        final int x = random.nextInt( 2 * range + 1 ) - range;
        final int z = random.nextInt( 2 * range + 1 ) - range;

        // The .5 offsets put the player at the centre of the block column.
        player.method_20620( x + 0.5, FIXED_Y, z + 0.5 );

        player.method_37908().method_8396( null, player.method_24515(), class_3417.field_14981, class_3419.field_15248, 1.0f, 1.0f );

        // 传送后10秒内无敌
        player.field_6017 = 0;
        final UUID uuid = player.method_5667();
        // putIfAbsent keeps the first saved value, so a second teleport within ten seconds does
        // not save the already forced true.
        this.invulnerableBefore.putIfAbsent( uuid, player.method_31549().field_7480 );
        player.method_31549().field_7480 = true;
        // A fresh token per teleport; a later call overwrites it, so the earlier timer's
        // remove(uuid, task) fails and the flag stays set until the latest timer fires.
        final Object task = new Object();
        this.invulnerableTasks.put( uuid, task );
        GameManager.scheduler.schedule( () ->
        {
            final MinecraftServer server = player.method_5682();
            if ( server != null )
            {
                // The restore is posted back through server.execute rather than run on the
                // scheduler thread that touches none of the maps.
                server.execute( () ->
                {
                    // The conditional remove succeeds only for the latest token, then the saved
                    // value is restored and cleared together.
                    if ( this.invulnerableTasks.remove( uuid, task ) )
                        player.method_31549().field_7480 = this.invulnerableBefore.remove( uuid );
                } );
            }
        }, 10, TimeUnit.SECONDS );
    }
    // 命令：玩家成绩显示
    public static String formatTime( final long millis )
    {
        // Splits milliseconds into fields, e.g. 3723456 gives 1 h, 2 min, 3 s and 456 ms, printed
        // as 01:02:03.456; hours above 99 simply print more digits.
        final long hours = millis / 3600000L;
        final long minutes = (millis % 3600000L) / 60000L;
        final long seconds = (millis % 60000L) / 1000L;
        final long ms = millis % 1000L;
        return String.format( "%02d:%02d:%02d.%03d", hours, minutes, seconds, ms );
    }
}
