// Stand-in for the host (Minecraft).
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
	private static Minecraft f_90981_;
	public final File f_91069_;
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	public LevelRenderer f_91060_;
	public ServerPlayer serverPlayer;
	private MinecraftServer f_91007_;
	private EntityModelSet f_167847_;
	private EntityRenderDispatcher f_91061_;
	private final RenderBuffers f_91063_ = new RenderBuffers();
	private final Window f_90990_ = new Window();
	private Entity f_91075_;

	/**
	 * Takes only a game directory, unlike the real constructor's full configuration.
	 */
	public Minecraft(File gameDirectory) {
		this.f_91069_ = gameDirectory;
		f_90981_ = this;
	}

	public static Minecraft m_91087_() {
		return f_90981_;
	}

	public void boot() throws Exception {
		ModLoader.get().loadMods();
		f_167847_ = EntityRenderers.createModelSet();
		f_91061_ = new EntityRenderDispatcher(f_167847_);
		f_91060_ = new LevelRenderer(this);
		FMLClientSetupEvent setup = new FMLClientSetupEvent();
		ModLoader.get().postEvent(setup);
		setup.runEnqueuedWork();
		System.out.println("client setup done");
		openWorld();
	}

	public void openWorld() {
		f_91007_ = new MinecraftServer();
		GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
		serverPlayer = new ServerPlayer(f_91007_, f_91007_.m_129783_(), profile);
		f_91007_.m_129783_().m_7967_(serverPlayer);
		f_91073_ = new ClientLevel();
		f_91074_ = new LocalPlayer(f_91073_, profile);
		f_91073_.m_104627_(serverPlayer.m_19879_(), f_91074_);
		f_91075_ = f_91074_;
		System.out.println("opened a flat world (ground at y = 0), player #" + serverPlayer.m_19879_() + " at (0, 0, 0) looking along +z");
	}

	public MinecraftServer m_91092_() {
		return f_91007_;
	}

	public Window m_91268_() {
		return f_90990_;
	}

	public EntityRenderDispatcher m_91290_() {
		return f_91061_;
	}

	public EntityModelSet m_167973_() {
		return f_167847_;
	}

	public RenderBuffers m_91269_() {
		return f_91063_;
	}

	public Entity m_91288_() {
		return f_91075_;
	}

	/**
	 * Only swaps the field; the real setter also updates the renderer's post effect for the new
	 * entity.
	 */
	public void m_91118_(Entity entity) {
		f_91075_ = entity;
	}

	/**
	 * Always 1, where the real client returns the current frame's partial tick.
	 */
	public float m_91296_() {
		return 1.0F;
	}

	/**
	 * Posts the start event, ticks client then server entities, copies server changes to the
	 * client, then posts the end event. The real client tick does much more and leaves the server
	 * to its own thread.
	 */
	public void m_91398_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		f_91073_.tickEntities();
		ServerLevel level = f_91007_.m_129783_();
		level.tickEntities();
		level.sendChanges(f_91073_);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/**
	 * Runs typed commands from standard input until end of input or a quit line, printing runtime
	 * errors and continuing, instead of running the real render loop.
	 */
	public void m_91374_() throws java.io.IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			try {
				runCommand(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		System.out.println("game loop ended");
	}

	public void runCommand(String line) {
		String[] a = line.trim().split("\\s+");
		ServerLevel level = f_91007_.m_129783_();
		List<Player> players = List.of(f_91074_, serverPlayer);
		switch (a[0]) {
			case "summon" -> {
				Entity e = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1])).m_20615_(level);
				e.m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
				level.m_7967_(e);
				level.sendChanges(f_91073_);
				System.out.println("summoned " + describe(e));
			}
			case "give" -> {
				Item item = item(a[1]);
				players.forEach(p -> p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item)));
				System.out.println("gave " + a[1] + " to the player's main hand");
			}
			case "use" -> {
				int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 0;
				for (Player p : players)
					System.out.println((p.m_9236_().f_46443_ ? "client" : "server") + " use " + p.m_21205_() + ": " + p.m_21205_().m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND).m_19089_() + (p.m_6117_() ? ", using" : ""));
				for (int i = 0; i < ticks; i++)
					m_91398_();
				players.forEach(LivingEntity::m_21253_);
				level.sendChanges(f_91073_);
				System.out.println("released after " + ticks + " ticks");
			}
			case "tooltip" -> {
				GuiGraphics graphics = new GuiGraphics();
				MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent(new ItemStack(item(a[1])), graphics));
				System.out.println("tooltip " + a[1] + ": " + graphics.blits.size() + " blits " + new java.util.TreeSet<>(graphics.blits.stream().map(b -> String.valueOf(b.texture())).toList()));
			}
			case "damage" -> {
				LivingEntity e = (LivingEntity) level.m_6815_(Integer.parseInt(a[1]));
				ResourceLocation type = new ResourceLocation(a.length > 3 ? a[3] : "generic");
				DamageSource source = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, type)));
				boolean hurt = e.m_6469_(source, Float.parseFloat(a[2]));
				level.sendChanges(f_91073_);
				System.out.println("damage " + type + ": " + (hurt ? "hurt " : "not hurt ") + describe(e));
			}
			case "heal" -> {
				LivingEntity e = (LivingEntity) level.m_6815_(Integer.parseInt(a[1]));
				e.m_5634_(Float.parseFloat(a[2]));
				level.sendChanges(f_91073_);
				System.out.println("healed " + describe(e));
			}
			case "tick" -> {
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				for (int i = 0; i < n; i++)
					m_91398_();
				System.out.println("ticked " + n);
			}
			case "render" -> f_91060_.m_109599_(new PoseStack(), m_91296_());
			case "list" -> {
				for (Level l : List.of(level, f_91073_))
					for (Entity e : l.allEntities())
						System.out.println((l.f_46443_ ? "client " : "server ") + describe(e));
			}
			default -> System.out.println("unknown command: " + a[0]);
		}
	}

	private static Item item(String id) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null)
			throw new IllegalArgumentException("unknown item " + id);
		return item;
	}

	private static String describe(Entity e) {
		String s = e + " " + e.m_7755_().text() + " " + e.m_20182_();
		if (e instanceof LivingEntity l)
			s += " health " + l.m_21223_() + "/" + l.m_21233_();
		return s + (e.m_6084_() ? " alive" : " dead") + " (" + e.getClass().getSimpleName() + ")";
	}
}
