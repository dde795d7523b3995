/*
 * Checks Utildraw on a plain applet: setUp sizes one window with rect, and each test cuts, places,
 * measures or draws inside it, or formats floats to a width.
 */
package solridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.applet.Applet;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class UtildrawTest {
	Applet app;
	Utildraw ud;
	DescWin w = new DescWin();

	@Before
	public void setUp() {
		app = new Applet();
		ud = new Utildraw(app, 2, false);
		ud.init_colors(new Solridor() {
		});
		// not shown: rect must work before the applet has a peer
		ud.rect(app, w, 178, 59, 539, 210);
	}

	void assertRect(DescWin d, int left, int top, int right, int bottom) {
		assertEquals(left + "," + top + "," + right + "," + bottom,
				d.left + "," + d.top + "," + d.right + "," + d.bottom);
		assertSame(w, d.source);
	}

	@Test
	public void rectKeepsA4PixelMarginAllRound() {
		BufferedImage im = (BufferedImage) w.offScreen;
		// 539-178 = 361 wide plus 4 px on each side gives 369; 210-59 = 151 high gives 159.
		assertEquals(369, im.getWidth());
		assertEquals(159, im.getHeight());
		assertRect(w, 4, 4, 365, 155);
	}

	@Test
	public void cutInFourMeasuresFromLeftAndBottomOrFromRightAndTop() {
		DescWin a = new DescWin(), b = new DescWin(), d = new DescWin(), e = new DescWin();
		w.b_color = 12;
		ud.ci8_rect_cut_in_4(new CINT64(34, 21), w, a, b, d, e);
		// The 34 runs rightward from the left edge 4 to 38, the 21 upward from the bottom 155 to
		// 134.
		assertRect(a, 4, 4, 38, 134);
		assertRect(b, 38, 4, 365, 134);
		assertRect(d, 38, 134, 365, 155);
		assertRect(e, 4, 134, 38, 155);
		assertEquals(12, d.b_color);
		ud.ci8_rect_cut_in_4(new CINT64(-10, -10), w, a, b, d, e);
		// Negative values count from the right and top instead: 365-10 = 355 and 4+10 = 14.
		assertRect(e, 4, 14, 355, 155);
	}

	@Test
	public void underRectAndCoordIntCountBackFromTheFarEdgeWhenNegative() {
		DescWin r = new DescWin();
		ud.ci8_under_rect(new CINT64(-8, -8), new CINT64(16, 16), w, r);
		// The -8s pull the right edge in to 357 and the top down to 12, and the 16s give left 4+16
		// = 20 and bottom 155-16 = 139.
		assertRect(r, 20, 12, 357, 139);
		assertEquals(364, ud.coord_int(-1, w.left, w.right));
		// Counting from bottom 155 toward top 4, -1 lands one short of the far end at 5, while 4
		// gives 151.
		assertEquals(5, ud.coord_int(-1, w.bottom, w.top));
		assertEquals(151, ud.coord_int(4, w.bottom, w.top));
		// A fraction past 1 is held at the far edge, 365.
		assertEquals(365, ud.coord_float_limit(1.5f, w.left, w.right));
	}

	@Test
	public void drawLineAtLevelZeroDrawsNothing() {
		BufferedImage im = (BufferedImage) w.offScreen;
		int white = im.getRGB(10, 50);
		ud.draw_line(50, 50, 10, 100, w, 0.0f);
		assertEquals(white, im.getRGB(50, 50));
		ud.draw_line(50, 50, 10, 100, w, 1.0f);
		assertEquals(0xff000000, im.getRGB(50, 50));
		assertNotEquals(im.getRGB(50, 51), im.getRGB(50, 50));
	}

	@Test
	public void flSprintWritesTheShortestTextThatFits() {
		assertEquals("3", Utildraw.fl_sprint(3.0f, 12, 0, 0, false));
		assertEquals("0.235", Utildraw.fl_sprint(0.235f, 12, 0, 0, false));
		assertEquals("1.57", Utildraw.fl_sprint(1.57f, 12, 0, 0, false));
		assertEquals("50", Utildraw.fl_sprint(50.0f, 12, 0, 0, false));
		// 7*0.1f is not exactly 0.7 as a float, yet its text rounds to 0.7.
		assertEquals("0.7", Utildraw.fl_sprint(7 * 0.1f, 12, 0, 0, false));
		assertEquals("0.3333", Utildraw.fl_sprint(1 / 3.0f, 6, 0, 0, false));
		// 1e30 written out needs more than 12 characters, so exponent form is used.
		assertEquals("1E+30", Utildraw.fl_sprint(1e30f, 12, 0, 0, false));
	}
}
