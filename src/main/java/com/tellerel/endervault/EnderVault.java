/*
 * Declares the Forge mod with id endervault; the class body is empty.
 */
package com.tellerel.endervault;

import net.minecraftforge.fml.common.Mod;

@Mod("endervault")
public class EnderVault {
}
