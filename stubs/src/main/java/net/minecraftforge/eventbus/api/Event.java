// Stand-in for the host (Forge event bus).
package net.minecraftforge.eventbus.api;

public class Event {
}
