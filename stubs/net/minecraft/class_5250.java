// Stand-in for Minecraft's MutableText: its own string, a style and the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561
{
    private final String text;
    private final List< class_2561 > siblings = new ArrayList<>();
    private class_2583 style = new class_2583( null );

    class_5250( final String text )
    {
        this.text = text;
    }
    public class_5250 method_27694( final UnaryOperator< class_2583 > styleUpdater )
    {
        this.style = styleUpdater.apply( this.style );
        return this;
    }
    /**
     * Only the colour is replaced here, while Minecraft's formatting can also set bold, italic and
     * the like.
     */
    public class_5250 method_27692( final class_124 formatting )
    {
        return this.method_27694( style -> style.method_10977( formatting ) );
    }
    public class_5250 method_27693( final String text )
    {
        return this.method_10852( class_2561.method_43470( text ) );
    }
    public class_5250 method_10852( final class_2561 text )
    {
        this.siblings.add( text );
        return this;
    }
    @Override
    public String getString()
    {
        final StringBuilder string = new StringBuilder( this.text );
        this.siblings.forEach( sibling -> string.append( sibling.getString() ) );
        return string.toString();
    }
}
