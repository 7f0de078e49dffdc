// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338( int x, int y, int z )
{
    public class_2338 method_10074()
    {
        return new class_2338( this.x, this.y - 1, this.z );
    }
    /**
     * Minecraft prints BlockPos{x=…, y=…, z=…} instead.
     */
    @Override
    public String toString()
    {
        return this.x + " " + this.y + " " + this.z;
    }
}
