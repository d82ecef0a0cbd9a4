/*
 * Draws a PNG for any name matching [A-Za-z0-9._-]+. The gradient hue and three translucent
 * circles are derived from the name's hashCode, and "cat-" names get a wider image with a caption.
 * The bytes are kept per name in a concurrent map, so later requests reuse them.
 */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The pictures the catalogue names (/img/&lt;name&gt;.png): a small PNG drawn from the name, so each
 * picture has its own colours. Banners are wide, everything else square.
 */
final class Images {

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Images() {
    }

    static BackendServer.Reply png(String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        if (name.isEmpty() || !name.matches("[A-Za-z0-9._-]+")) {
            return BackendServer.Reply.json(404, BackendServer.fail(404, "No image " + file));
        }
        byte[] bytes = CACHE.get(name);
        if (bytes == null) {
            bytes = draw(name);
            CACHE.put(name, bytes);
        }
        return new BackendServer.Reply(200, "image/png", bytes);
    }

    /**
     * A category's art carries its name, as the home grid shows no other label. Without fonts on the
     * machine the picture stays plain.
     */
    private static void caption(Graphics2D g, String text, int w, int h) {
        try {
            String label = text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
            int size = 30;
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            while (g.getFontMetrics().stringWidth(label) > w - 16 && size > 12) {
                size -= 2;
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            }
            FontMetrics metrics = g.getFontMetrics();
            g.setColor(new Color(0, 0, 0, 90));
            g.fillRect(0, h - 56, w, 56);
            g.setColor(Color.WHITE);
            g.drawString(label, Math.max(8, (w - metrics.stringWidth(label)) / 2), h - 18);
        } catch (Throwable e) {
            System.out.println("[backend] no caption on " + text + ": " + e);
        }
    }

    private static byte[] draw(String name) throws IOException {
        System.setProperty("java.awt.headless", "true");
        boolean wide = name.startsWith("banner") || name.startsWith("footer") || name.startsWith("thanks")
                || name.startsWith("corporate") || name.endsWith("-banner");
        int w = wide ? 480 : name.startsWith("cat-") ? 320 : 240;
        int h = wide ? 200 : 240;
        int hash = name.hashCode();
        float hue = ((hash >>> 8) % 360) / 360f;
        Color top = Color.getHSBColor(hue, 0.45f, 0.95f);
        Color bottom = Color.getHSBColor((hue + 0.08f) % 1f, 0.65f, 0.75f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, top, w, h, bottom));
        g.fillRect(0, 0, w, h);
        // a few soft circles, placed from the name, so pictures differ at a glance
        g.setColor(new Color(255, 255, 255, 70));
        for (int k = 0; k < 3; k++) {
            int r = 30 + Math.abs((hash >> (k * 5)) % 50);
            int x = Math.abs((hash >> (k * 7)) % w);
            int y = Math.abs((hash >> (k * 3 + 2)) % h);
            g.fillOval(x - r, y - r, 2 * r, 2 * r);
        }
        if (name.startsWith("cat-")) {
            caption(g, name.substring(4).replace('-', ' '), w, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
