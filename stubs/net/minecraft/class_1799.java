// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public class class_1799
{
    private final class_1935 item;
    private final int count;

    public class_1799( final class_1935 item, final int count )
    {
        this.item = item;
        this.count = count;
    }
    public class_1792 method_7909()
    {
        // Casts the item, where Minecraft calls asItem.
        return (class_1792) this.item;
    }
    @Override
    public String toString()
    {
        return this.count + " " + ( (class_1792) this.item ).name();
    }
}
