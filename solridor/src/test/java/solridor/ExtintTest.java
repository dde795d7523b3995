/*
 * Runs Extint.conrec45 on a small cone of heights. An overridden print_draw records each label as
 * it is drawn and the colour set at that moment. The test then counts the pixels of each recorded
 * colour in the image, to check that both levels' contours were drawn in their own colours.
 */
package solridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ExtintTest {
	List<String> labels = new ArrayList<String>();
	List<Color> colours = new ArrayList<Color>();

	@Test
	public void conrecDrawsEachLevelInItsColourWithOneLabel() {
		Applet app = new Applet();
		Utildraw ud = new Utildraw(app, 0, false) {
			public void print_draw(Graphics g, int x, int y, String s, int n) {
				labels.add(s);
				colours.add(g.getColor());
				super.print_draw(g, x, y, s, n);
			}
		};
		ud.init_colors(new Solridor() {
		});
		DescWin w = new DescWin();
		ud.rect(app, w, 0, 0, 200, 200);
		// a cone of height 2 on a 5 x 5 grid
		float h[] = new float[25];
		for (int i = 0; i < 25; i++)
			h[i] = 2 - (Math.abs(i % 5 - 2) + Math.abs(i / 5 - 2)) / 2.0f;
		float levels[] = { 0.5f, 1.5f };
		Extint.conrec45(ud, 7, h, 0, 2, 1, 5, 5, 5, levels, 0, 1, 1, 2, new String[] { "a", "b" }, 0,
				1, 1, 2, w, 0, new int[] { 1000, 10 }, 0, 1, 1, 2, new float[12], 0, 1, 1, 12, 0, 1);
		assertEquals("[a, b]", labels.toString());
		// The first of the two levels is drawn with colour 80 of the scale and the second with
		// 161, its darkest end.
		assertEquals(ud.colors[80], colours.get(0));
		assertEquals(ud.colors[161], colours.get(1));
		BufferedImage im = (BufferedImage) w.offScreen;
		int lines[] = new int[2];
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++)
				for (int k = 0; k < 2; k++)
					if (im.getRGB(x, y) == colours.get(k).getRGB())
						lines[k]++;
		assertTrue(lines[0] > 100 && lines[1] > 50);
	}
}
