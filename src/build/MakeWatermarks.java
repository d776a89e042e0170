import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes the placeholder highlight symbols 1.png ... 129.png (the watermarks the highlight chooser's
 * symbols page and symbol highlights draw from Resources/watermarks; 130.png is shipped as it is)
 * into the output folder (normally src/main/assets/watermarks). Each is a plain 64 x 64 picture
 * that tells the symbols apart: one of eight outlines (circle, square, triangle, diamond, cross,
 * plus, star, hexagon) in one of four muted colours, with the symbol's number in the middle. Their
 * names are "Symbol <n>" in string list 8100.
 * Usage: java src/build/MakeWatermarks.java OUT-DIR
 */
public class MakeWatermarks {
	static final int kSize = 64;
	static final Color[] kColors = {new Color(0x80, 0x60, 0x90, 0xB0), new Color(0x50, 0x80, 0x70, 0xB0),
			new Color(0x90, 0x70, 0x40, 0xB0), new Color(0x50, 0x70, 0xA0, 0xB0)};

	public static void main(String[] args) throws IOException {
		File out = new File(args[0]);
		out.mkdirs();
		for (int n = 1; n <= 129; n++)
			ImageIO.write(symbol(n), "png", new File(out, n + ".png"));
	}

	static BufferedImage symbol(int n) {
		BufferedImage image = new BufferedImage(kSize, kSize, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(kColors[((n - 1) / 8) % kColors.length]);
		g.setStroke(new BasicStroke(4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		int m = 4, s = kSize - 2 * m, c = kSize / 2;
		switch ((n - 1) % 8) {
			case 0: g.drawOval(m, m, s, s); break;
			case 1: g.drawRect(m, m, s, s); break;
			case 2: g.drawPolygon(new int[] {c, kSize - m, m}, new int[] {m, kSize - m, kSize - m}, 3); break;
			case 3: g.drawPolygon(new int[] {c, kSize - m, c, m}, new int[] {m, c, kSize - m, c}, 4); break;
			case 4: g.drawLine(m, m, kSize - m, kSize - m); g.drawLine(kSize - m, m, m, kSize - m); break;
			case 5: g.drawLine(c, m, c, kSize - m); g.drawLine(m, c, kSize - m, c); break;
			case 6: g.drawPolygon(star(c, s / 2)); break;
			default: g.drawPolygon(polygon(c, s / 2, 6)); break;
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, (n < 100) ? 22 : 17));
		FontMetrics metrics = g.getFontMetrics();
		String label = Integer.toString(n);
		g.drawString(label, c - metrics.stringWidth(label) / 2, c + (metrics.getAscent() - metrics.getDescent()) / 2);
		g.dispose();
		return image;
	}

	static Polygon polygon(int c, int r, int corners) {
		Polygon p = new Polygon();
		for (int i = 0; i < corners; i++)
			p.addPoint(c + (int) Math.round(r * Math.sin(2 * Math.PI * i / corners)), c - (int) Math.round(r * Math.cos(2 * Math.PI * i / corners)));
		return p;
	}

	static Polygon star(int c, int r) {
		Polygon p = new Polygon();
		for (int i = 0; i < 10; i++) {
			double radius = (i % 2 == 0) ? r : r * 0.45;
			p.addPoint(c + (int) Math.round(radius * Math.sin(Math.PI * i / 5)), c - (int) Math.round(radius * Math.cos(Math.PI * i / 5)));
		}
		return p;
	}
}
