/*
 * Client entry point whose method body is empty, so the client registers nothing.
 */
package fland.r2s;

import net.fabricmc.api.ClientModInitializer;

public class RaceToSpawnClient implements ClientModInitializer
{

    @Override
    public void onInitializeClient()
    {
    }
}
