// Stand-in for the host (Minecraft).
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

public class Main {
	public static void main(String[] args) throws Exception {
		String gameDir = ".";
		// Only --gameDir is read here, and every other launch option is ignored.
		for (int i = 0; i + 1 < args.length; i++)
			if (args[i].equals("--gameDir"))
				gameDir = args[i + 1];
		Minecraft minecraft = new Minecraft(new File(gameDir));
		minecraft.boot();
		minecraft.m_91374_();
	}
}
