// Stand-in for Minecraft's PlayerInventory: 36 slots, null when empty.
package net.minecraft;

public class class_1661
{
    private final class_1799[] stacks = new class_1799[ 36 ];
    private final class_3222 player;

    class_1661( final class_3222 player )
    {
        this.player = player;
    }
    // the first empty slot takes the stack
    boolean insert( final class_1799 stack )
    {
        for ( int i = 0 ; i < this.stacks.length ; ++i )
        {
            if ( this.stacks[ i ] == null )
            {
                this.stacks[ i ] = stack;
                this.player.report( "given " + stack + " in slot " + i );
                return true;
            }
        }
        return false;
    }
    public int method_5439()
    {
        return this.stacks.length;
    }
    public class_1799 method_5438( final int slot )
    {
        // An empty slot gives null in this stub, unlike Minecraft, where an empty slot holds
        // ItemStack.EMPTY.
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
