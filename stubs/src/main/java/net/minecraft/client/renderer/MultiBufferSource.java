// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import java.util.stream.Collectors;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, Integer> counts = new LinkedHashMap<>();

		public VertexConsumer m_6299_(RenderType type) {
			// The consumer stores nothing and only counts finished vertices per render type,
			// whereas Minecraft's buffers keep the vertices for drawing.
			return new VertexConsumer() {
				public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
					return this;
				}

				public VertexConsumer m_85950_(float r, float g, float b, float a) {
					return this;
				}

				public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
					return this;
				}

				public void m_5752_() {
					counts.merge(type, 1, Integer::sum);
				}
			};
		}

		public void m_109911_() {
			counts.clear();
		}

		public String describe() {
			return counts.isEmpty() ? "nothing" : counts.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(", "));
		}
	}
}
