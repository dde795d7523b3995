/*
 * Moves the Simple applet's noise slider to each end with robot clicks and checks the two readouts
 * there. It also compares how many pixels of the real part's colour the plot has at each end. Last
 * it covers and uncovers the window: the repaint must reuse the kept image object and show it on
 * screen, with no new computation.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class SimpleTest {
	Screen screen;
	Simple applet;

	@After
	public void tearDown() {
		screen.close();
	}

	void computed() throws Exception {
		// Settled means no exec pending, modif cleared, no new_run queued and a plot image
		// present.
		Screen.waitFor(() -> applet.calcul.exec == null && !applet.comm.modif
				&& !applet.calcul.new_run && applet.calcul.descWindow.offScreen != null);
	}

	/** Pixels of the real part's colour in the plot. */
	int realCurve() {
		BufferedImage im = (BufferedImage) applet.calcul.descWindow.offScreen;
		// A 1 by 1 scratch image only supplies a Graphics, so that choix_couleur turns level 0.9
		// into the exact Color: 0.9 × 161 = 144.9, rounded to index 145.
		Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
		applet.comm.choix_couleur(g, 0.9f);
		int n = 0;
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++)
				if (im.getRGB(x, y) == g.getColor().getRGB())
					n++;
		return n;
	}

	/** Clicks in the trough beside the thumb, a unit a click, until the slider is at its end. */
	void slide(boolean right) throws Exception {
		// At most 15 clicks, each moving the value one unit, so 0 to 10 needs 10; the loop stops
		// as soon as valeur reaches the end. x 68 hits the right trough and x 19 the left.
		for (int i = 0; i < 15 && applet.calcul.noiseSlider.valeur != (right ? 10 : 0); i++) {
			screen.click(applet.calcul.noiseSlider, right ? 68 : 19, 10);
			Thread.sleep(100);
			// Waits for each click's computation to finish, so that the next click and the
			// readouts see a settled state.
			computed();
		}
	}

	@Test
	public void theSliderDrivesTheReadoutsAndThePlot() throws Exception {
		screen = new Screen();
		Simple.main(new String[0]);
		applet = (Simple) screen.started();
		computed();
		assertEquals(1 / 3f, Screen.readout(applet.comm, 0), 1e-6);
		assertEquals(3, Screen.readout(applet.comm, 1), 0);
		slide(false);
		assertEquals(0, Screen.readout(applet.comm, 1), 0);
		assertEquals(0, Screen.readout(applet.comm, 0), 0);
		int quiet = realCurve();
		BufferedImage before = (BufferedImage) applet.calcul.descWindow.offScreen;
		slide(true);
		assertEquals(10, Screen.readout(applet.comm, 1), 1e-5);
		assertEquals(0.1f, Screen.readout(applet.comm, 0), 1e-6);
		BufferedImage after = (BufferedImage) applet.calcul.descWindow.offScreen;
		assertNotSame(before, after);
		// With the noise at 10 the real-part colour covers more than twice as many pixels as at 0.
		assertTrue(realCurve() > 2 * quiet);
		// covered and shown again: drawn from what was kept
		screen.coverAndShow();
		assertSame(after, applet.calcul.descWindow.offScreen);
		assertTrue(screen.shows(applet, after, 174, 55));
	}
}
