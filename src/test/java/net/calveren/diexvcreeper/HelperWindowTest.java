package net.calveren.diexvcreeper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The helper window ClientMixin opens after the game loop. */
class HelperWindowTest {
	@Test
	void windowIsScheduledTwoSecondsAfterTheLoopEndsAndItsHeadlessFailureIsLogged() throws Exception {
		Minecraft mc = Game.world();
		InputStream in = System.in;
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		long millis;
		try {
			System.setIn(new ByteArrayInputStream("quit\n".getBytes(UTF_8)));
			System.setOut(new PrintStream(log, true, UTF_8));
			System.setErr(System.out);
			long start = System.nanoTime();
			mc.m_91374_();
			millis = (System.nanoTime() - start) / 1_000_000;
			SwingUtilities.invokeAndWait(() -> {
			});
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		String text = log.toString(UTF_8);
		out.print(text);
		assertTrue(millis >= 2000, millis + " ms");
		int ended = text.indexOf("game loop ended"), hooked = text.indexOf("注入成功"), failed = text.indexOf("窗口创建失败");
		assertTrue(0 <= ended && ended < hooked && hooked < failed, text);
		assertTrue(text.contains("java.awt.HeadlessException"), text);
		assertFalse(text.contains("窗口已显示"), text);
	}
}
