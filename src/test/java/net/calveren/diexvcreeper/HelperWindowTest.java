/*
 * Checks that starting the game loop schedules a helper window two seconds later without blocking
 * the loop, and that in a headless JVM the window's creation fails and the failure is logged with
 * its exception.
 */
package net.calveren.diexvcreeper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The helper window ClientMixin opens 2 s after the game loop starts. */
class HelperWindowTest {
	@Test
	void windowIsScheduledTwoSecondsAfterTheLoopStartsWithoutHoldingItAndItsHeadlessFailureIsLogged() throws Exception {
		Minecraft mc = Game.world();
		InputStream in = System.in;
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		long millis, failedAfter;
		try {
			// Feeding quit on standard input ends the loop, so the loop call returns well before
			// the window is due.
			System.setIn(new ByteArrayInputStream("quit\n".getBytes(UTF_8)));
			System.setOut(new PrintStream(log, true, UTF_8));
			// Standard error is sent into the same buffer, so the HeadlessException trace is
			// captured in order with the rest of the output.
			System.setErr(System.out);
			long start = System.nanoTime();
			mc.m_91374_();
			millis = (System.nanoTime() - start) / 1_000_000;
			// Polls every 50 ms for the failure line, giving up after 10 s.
			while (!log.toString(UTF_8).contains("窗口创建失败") && System.nanoTime() - start < 10_000_000_000L)
				Thread.sleep(50);
			failedAfter = (System.nanoTime() - start) / 1_000_000;
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		String text = log.toString(UTF_8);
		out.print(text);
		// The loop must return in under 2000 ms, while the failure must come at or after 2000 ms,
		// which shows the window is scheduled on a delay and does not hold the loop.
		assertTrue(millis < 2000 && failedAfter >= 2000, millis + " ms, " + failedAfter + " ms");
		int ended = text.indexOf("game loop ended"), hooked = text.indexOf("注入成功"), failed = text.indexOf("窗口创建失败");
		// The first marker line must come before the loop-end line, which must come before the
		// failure line; the third marker must never appear.
		assertTrue(0 <= hooked && hooked < ended && ended < failed, text);
		assertTrue(text.contains("java.awt.HeadlessException"), text);
		assertFalse(text.contains("窗口已显示"), text);
	}
}
