// Stand-in for Fabric API's Event: listeners, and an invoker that calls every one of them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event< T >
{
    private final List< T > listeners = new ArrayList<>();
    private final T invoker;

    public Event( final Function< List< T >, T > invokerFactory )
    {
        this.invoker = invokerFactory.apply( this.listeners );
    }
    public void register( final T listener )
    {
        this.listeners.add( listener );
    }
    public T invoker()
    {
        return this.invoker;
    }
}
