// Stand-in for Minecraft's BlockState: the state of one block.
package net.minecraft;

public record class_2680( class_2248 block )
{
    public boolean method_27852( final class_2248 other )
    {
        return this.block == other;
    }
}
