// Stand-in for the host (Forge client events).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderTooltipEvent extends Event {
	private final ItemStack itemStack;
	private final GuiGraphics graphics;

	public RenderTooltipEvent(ItemStack itemStack, GuiGraphics graphics) {
		this.itemStack = itemStack;
		this.graphics = graphics;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public GuiGraphics getGraphics() {
		return graphics;
	}
}
