/*
 * Wires the challenge into the server at startup by registering the /r2s command tree, whose
 * handlers call the GameManager singleton, and a start-of-tick handler that acts on every fifth
 * tick. join, exit and setSize require method_9259(2) and top reset requires method_9259(4), while
 * help, top and the bare command have no requirement. The tick handler walks each online player
 * who is in game and not flagged, reads one block state near them, and on a field_10234 block
 * flags them and ends the run by the cheated path, so that time is never ranked.
 */
package fland.r2s;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RaceToSpawn implements ModInitializer
{

    /**
     * Serves both as the logger name and as the first argument of every class_2960 built by id.
     */
    public static final String MOD_ID = "race-to-spawn";
    public static final Logger LOGGER = LoggerFactory.getLogger( MOD_ID );
    /**
     * Counts server ticks so the check below acts on every fifth one; static because one counter
     * serves the whole server.
     */
    private static int tickCounter = 0;

    public static class_2960 id( final String path )
    {
        // Pairs MOD_ID with the given path, e.g. id("x") passes "race-to-spawn" and "x".
        return new class_2960( MOD_ID, path );
    }

    @Override
    public void onInitialize()
    {
        LOGGER.info( "Race-to-Spawn Mod is Load!" );
        // The callback runs when the dispatcher is built and registers the whole /r2s tree in one
        // call.
        CommandRegistrationCallback.EVENT.register( (dispatcher, registryAccess, environment) ->
                dispatcher.register(
                        class_2170.method_9247( "r2s" )
                                // join 子命令，只允许OP（等级为2）使用
                                .then(
                                        class_2170.method_9247( "join" )
                                                .requires( source -> source.method_9259( 2 ) )
                                                .then(
                                                        class_2170.method_9244( "target", class_2186.method_9305() )
                                                                .executes( ctx ->
                                                                {
                                                                    final class_2168 source = ctx.getSource();
                                                                    try
                                                                    {
                                                                        // method_9315 resolves the target argument and
                                                                        // throws CommandSyntaxException when that fails,
                                                                        // which the catch below reports.
                                                                        final class_3222 target = class_2186.method_9315( ctx, "target" );
                                                                        // Rejects a second join so a running player's start
                                                                        // time is not reset; returning 0 reports failure.
                                                                        if ( GameManager.INSTANCE.isInGame( target.method_5667() ) )
                                                                        {
                                                                            source.method_9226( () -> class_2561.method_43470( target.method_5477().getString() + " 已在游戏中！" ), false );
                                                                            return 0;
                                                                        }
                                                                        // join runs before randomTeleport, so the clock is
                                                                        // already running while the player is moved.
                                                                        GameManager.INSTANCE.join( target );
                                                                        GameManager.INSTANCE.randomTeleport( target );
                                                                        target.method_7353( class_2561.method_43470( "你成功加入R2C挑战" ), false );
                                                                        source.method_9226( () -> class_2561.method_43470( "已将 " + target.method_5477().getString() + " 加入游戏" ), false );
                                                                    }
                                                                    catch ( final CommandSyntaxException e )
                                                                    {
                                                                        // Any failure to resolve the target ends the command
                                                                        // with the same message and result 0.
                                                                        source.method_9226( () -> class_2561.method_43470( "无效的玩家参数" ), false );
                                                                        return 0;
                                                                    }
                                                                    // 1 reports success; every error path returns 0.
                                                                    return 1;
                                                                } )
                                                )
                                )
                                .then(
                                        class_2170.method_9247( "exit" )
                                                .requires( source -> source.method_9259( 2 ) )
                                                .then(
                                                        class_2170.method_9244( "target", class_2186.method_9305() )
                                                                .executes( ctx ->
                                                                {
                                                                    final class_2168 source = ctx.getSource();
                                                                    try
                                                                    {
                                                                        final class_3222 target = class_2186.method_9315( ctx, "target" );
                                                                        // Only players with a running start time may exit,
                                                                        // so this command never scores someone outside a
                                                                        // run.
                                                                        if ( !GameManager.INSTANCE.isInGame( target.method_5667() ) )
                                                                        {
                                                                            source.method_9226( () -> class_2561.method_43470( target.method_5477().getString() + " 不在游戏中！" ), false );
                                                                            return 0;
                                                                        }
                                                                        // false marks a normal finish, so exit records the
                                                                        // time in the leaderboard and broadcasts it.
                                                                        GameManager.INSTANCE.exit( target, false );
                                                                        source.method_9226( () -> class_2561.method_43470( "已将 " + target.method_5477().getString() + " 退出游戏" ), false );
                                                                    }
                                                                    catch ( final CommandSyntaxException e )
                                                                    {
                                                                        source.method_9226( () -> class_2561.method_43470( "无效的玩家参数" ), false );
                                                                        return 0;
                                                                    }
                                                                    return 1;
                                                                } )
                                                )
                                )
                                .then(
                                        class_2170.method_9247( "setSize" )
                                                .requires( source -> source.method_9259( 2 ) )
                                                .then(
                                                        class_2170.method_9244( "size", IntegerArgumentType.integer( 1, 10000 ) )
                                                                .executes( ctx ->
                                                                {
                                                                    // The argument type already rejects values outside
                                                                    // 1..10000 before this runs, so setRange's upper
                                                                    // clamp of 20000 is never reached from this command.
                                                                    final int size = IntegerArgumentType.getInteger( ctx, "size" );
                                                                    GameManager.INSTANCE.setRange( size );
                                                                    ctx.getSource().method_9226( () -> class_2561.method_43470( "传送范围已设置为 " + size + " 格" ).method_27692( class_124.field_1060 ), false );
                                                                    return 1;
                                                                } )
                                                )
                                                .executes(
                                                        ctx ->
                                                        {
                                                            // Runs when setSize is given no argument and only
                                                            // reports the current range.
                                                            final int current = GameManager.INSTANCE.getRange();
                                                            ctx.getSource().method_9226( () -> class_2561.method_43470( "当前传送范围为 " + current + " 格" ).method_27692( class_124.field_1054 ), false );
                                                            return 1;
                                                        }
                                                )
                                )
                                // help 子命令，显示帮助信息
                                .then(
                                        class_2170.method_9247( "help" )
                                                .executes( ctx ->
                                                {
                                                    // Help is registered without a requires check, so
                                                    // any source can read it.
                                                    final var source = ctx.getSource();
                                                    source.method_9226( () -> class_2561.method_43470( "====命令使用帮助====" ).method_27692( class_124.field_1065 ), false );
                                                    // The five usage lines go out as a single text
                                                    // joined with embedded newlines.
                                                    source.method_9226(
                                                            () ->
                                                                    class_2561.method_43470( "/r2s join <玩家> : 加入Race-To-Spawn挑战(op命令)\n" + "/r2s exit <玩家> : 结束Race-To-Spawn挑战并计算成绩(op命令)\n" + "/r2s setSize <数值> : 设置传送范围， 最大2万(op命令)\n" + "/r2s top : 查看排行榜\n" + "/r2s help : 查看Race-To-Spawn模组帮助页面" ).method_27692( class_124.field_1075 ),
                                                            false );
                                                    return 1;
                                                } )
                                )
                                // top 命令，显示排行榜
                                .then(
                                        class_2170.method_9247( "top" )
                                                .executes( ctx ->
                                                {
                                                    final class_2168 source = ctx.getSource();
                                                    // Asks for at most ten entries; an empty list gets a
                                                    // prompt instead of a bare header.
                                                    final List< Map.Entry< String, Long > > top = GameManager.INSTANCE.getLeaderboard().getTop( 10 );
                                                    if ( top.isEmpty() )
                                                    {
                                                        source.method_9226( () -> class_2561.method_43470( "暂无记录，快来挑战吧！" ).method_27692( class_124.field_1054 ), false );
                                                        return 1;
                                                    }
                                                    source.method_9226( () -> class_2561.method_43470( "===== R2S 排行榜 TOP 10 =====" ).method_27692( class_124.field_1065 ), false );
                                                    // Ranks are numbered here from 1 in list order, not
                                                    // read from the leaderboard.
                                                    int rank = 1;
                                                    for ( final Map.Entry< String, Long > entry : top )
                                                    {
                                                        final String playerName = entry.getKey();
                                                        final long time = entry.getValue();
                                                        // The same formatTime as the finish broadcast, so
                                                        // times read alike in both places.
                                                        final String timeStr = GameManager.formatTime( time );
                                                        final class_2561 rankText = class_2561.method_43470( "#" + rank + " " ).method_27692( class_124.field_1068 );
                                                        final class_2561 nameText = class_2561.method_43470( playerName + " " ).method_27692( class_124.field_1075 );
                                                        final class_2561 timeText = class_2561.method_43470( timeStr ).method_27692( class_124.field_1060 );
                                                        // Rank, name and time are joined into one line, each
                                                        // keeping its own formatting.
                                                        final class_2561 line = class_2561.method_43473().method_10852( rankText ).method_10852( nameText ).method_10852( timeText );
                                                        // line is a final local, so the supplier can capture
                                                        // and return the prebuilt text.
                                                        source.method_9226( () -> line, false );
                                                        ++rank;
                                                    }
                                                    return 1;
                                                } )
                                                // top reset：清空排行榜，需要权限等级4
                                                .then(
                                                        class_2170.method_9247( "reset" )
                                                                .requires( source -> source.method_9259( 4 ) )
                                                                .executes( ctx ->
                                                                {
                                                                    // clearAll is reached only through the reset literal
                                                                    // and its level-4 check; plain top stays read-only.
                                                                    GameManager.INSTANCE.getLeaderboard().clearAll();
                                                                    ctx.getSource().method_9226( () -> class_2561.method_43470( "排行榜已清空！" ).method_27692( class_124.field_1060 ), false );
                                                                    return 1;
                                                                } )
                                                )
                                )
                                // 不带子命令时显示用法
                                .executes(
                                        ctx ->
                                        {
                                            // Runs for /r2s with no subcommand and, like help, has
                                            // no permission check.
                                            ctx.getSource().method_9226( () -> class_2561.method_43470( "用法: /r2s <join|exit|setSize|top> ..." ), false );
                                            return 1;
                                        }
                                )
                )
        );
        // 每5刻检查一次游戏中玩家脚下是否为绿宝石块
        ServerTickEvents.START_SERVER_TICK.register( server ->
        {
            // Counting before the test means ticks 5, 10, 15 and so on are processed.
            ++tickCounter;
            if ( tickCounter % 5 != 0 ) return;
            // The reset happens only on a processed tick, first at 1000005; after setting 0 the
            // next check lands five ticks later at 5, so the spacing holds and the int never nears
            // overflow.
            if ( tickCounter > 1000000 ) tickCounter = 0;
            for ( final class_3222 player : server.method_3760().method_14571() )
            {
                // Players outside a run are never checked.
                if ( !GameManager.INSTANCE.isInGame( player.method_5667() ) ) continue;
                // Flagged players are skipped; their run has already been ended by exit.
                if ( GameManager.INSTANCE.checkCheat( player.method_5667() ) ) continue;
                final class_1937 world = player.method_37908();
                // The tested position is the player's method_24515 position passed through
                // method_10074.
                final class_2338 blockPos = player.method_24515().method_10074();
                if ( world.method_8320( blockPos ).method_27852( class_2246.field_10234 ) )
                {
                    // The flag is set before exit, so this player is skipped by the check above
                    // until a new join clears it.
                    GameManager.INSTANCE.markCheater( player.method_5667() );
                    // cheated = true strips the items and effect and ends the run without ranking
                    // or announcing it.
                    GameManager.INSTANCE.exit( player, true );
                    // This notice goes through the player with method_7353 rather than the
                    // server-wide broadcast that exit sends for a normal finish.
                    player.method_7353( class_2561.method_43470( "[R2C] " + "由于您触碰到绿宝石块，比赛自动结束" ).method_27694( (style) -> style.method_10977( class_124.field_1061 ) ), false );
                }
            }
        } );
    }
}
