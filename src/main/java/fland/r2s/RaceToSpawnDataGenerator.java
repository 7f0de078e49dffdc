/*
 * Data generation entry point; its method body is empty, so it adds nothing to the
 * FabricDataGenerator it receives.
 */
package fland.r2s;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class RaceToSpawnDataGenerator implements DataGeneratorEntrypoint
{

    @Override
    public void onInitializeDataGenerator( FabricDataGenerator fabricDataGenerator )
    {
    }
}
