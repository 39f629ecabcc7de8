package net.calveren.diexvcreeper.mixin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The HEAD hook runs when the game loop starts; the window is scheduled 2 s later from a helper thread.
 */
@Mixin(Minecraft.class)
public class ClientMixin {
    private static final Logger LOGGER = LoggerFactory.getLogger("CalverenCreeper-Final");

    // 注入点：run 方法开头
    @Inject(method = "run", at = @At("HEAD"))
    private void openWindowAfterRun(CallbackInfo ci) {
        LOGGER.info("=== CalverenCreeper 最终方案：注入成功 ===");

        // The sleep blocks this helper thread, not the thread that called run or the Swing thread;
        // an interrupt skips scheduling the window.
        new Thread(() -> {
            try {
                // 延迟 2 秒
                Thread.sleep(2000); 

                // Swing components must be built and shown on the event dispatch thread, so creation
                // is queued there.
                SwingUtilities.invokeLater(() -> {
                    try {
                        // 创建独立窗口
                        JFrame frame = new JFrame("CalverenCreeper Helper");
                        frame.setSize(350, 180);
                        // Closing disposes only this frame and does not exit the JVM.
                        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        frame.setAlwaysOnTop(true);
                        frame.setLocation(100, 100);

                        frame.setLayout(new BorderLayout());

                        JLabel label = new JLabel("窗口弹出成功！", SwingConstants.CENTER);
                        label.setFont(new Font("微软雅黑", Font.BOLD, 20));
                        label.setForeground(Color.RED);

                        frame.add(label, BorderLayout.CENTER);
                        frame.setVisible(true);

                        LOGGER.info("=== 窗口已显示 ===");
                    } catch (Exception e) {
                        LOGGER.error("窗口创建失败：", e);
                    }
                });

            } catch (InterruptedException e) {
                LOGGER.error("延迟线程被中断：", e);
            }
        }).start();
    }
}
