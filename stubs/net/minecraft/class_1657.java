// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public abstract class class_1657
{
}
