package net.calveren.diexvcreeper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;

/**
 * Starts the stand-in client once per test JVM, as the README's start command does, and runs its
 * commands while capturing what they print.
 */
final class Game {
	static String bootOutput;

	static synchronized Minecraft world() {
		if (Minecraft.m_91087_() == null)
			bootOutput = capture(() -> {
				try {
					new Minecraft(new File("game")).boot();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
		else
			capture(() -> Minecraft.m_91087_().openWorld());
		return Minecraft.m_91087_();
	}

	static String run(String... commands) {
		return capture(() -> {
			for (String command : commands)
				Minecraft.m_91087_().runCommand(command);
		});
	}

	static String capture(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		String text = buffer.toString();
		out.print(text);
		return text;
	}
}
