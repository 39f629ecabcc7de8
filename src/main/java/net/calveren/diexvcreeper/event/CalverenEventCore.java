/*
 * One shared Random, plus a helper that returns a float from min up to max; for example, min 2 and
 * max 6 give 2 + 4 × nextFloat().
 */
package net.calveren.diexvcreeper.event;

import java.util.Random;

public class CalverenEventCore {
	public static final Random RANDOM = new Random();

	public static float randfloat(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}
}
