// Stand-in for Minecraft's Style: keeps a colour, a TextColor or a Formatting.
package net.minecraft;

public record class_2583( Object color )
{
    public class_2583 method_27703( final class_5251 color )
    {
        return new class_2583( color );
    }
    public class_2583 method_10977( final class_124 color )
    {
        return new class_2583( color );
    }
}
