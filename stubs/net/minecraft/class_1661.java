// Stand-in for Minecraft's PlayerInventory: 36 slots, null when empty.
package net.minecraft;

public class class_1661
{
    final class_1799[] stacks = new class_1799[ 36 ];
    private final class_3222 player;

    class_1661( final class_3222 player )
    {
        this.player = player;
    }
    public int method_5439()
    {
        return this.stacks.length;
    }
    public class_1799 method_5438( final int slot )
    {
        return this.stacks[ slot ];
    }
    public class_1799 method_5441( final int slot )
    {
        final class_1799 stack = this.stacks[ slot ];
        this.stacks[ slot ] = null;
        this.player.report( "lost " + stack + " from slot " + slot );
        return stack;
    }
}
