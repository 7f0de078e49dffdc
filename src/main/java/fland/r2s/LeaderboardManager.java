/*
 * Keeps each player's best time in milliseconds and lists the fastest; merging with Math::min
 * keeps the faster of the old and new time, so 3000 followed by 5000 stays 3000.
 */
package fland.r2s;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardManager
{

    // 每位玩家的最好成绩（毫秒）
    private final Map< String, Long > bestTimes = new HashMap<>();

    public void update( final String name, final long millis )
    {
        this.bestTimes.merge( name, millis, Math::min );
    }
    // 最快的 n 条成绩，从快到慢
    public List< Map.Entry< String, Long > > getTop( final int n )
    {
        // The stable sort leaves equal times in HashMap order, and each result entry is a new copy
        // rather than a live entry of the map.
        return this.bestTimes.entrySet().stream().sorted( Map.Entry.comparingByValue() ).limit( n ).map( e -> Map.entry( e.getKey(), e.getValue() ) ).toList();
    }
    public void clearAll()
    {
        this.bestTimes.clear();
    }
}
