/*
 * Runs ContourExample's main with standard output captured, then checks the applet's contour image
 * and its Play button. The main's proxy AppletContext prints every showStatus text to System.out,
 * so the captured output is where the playback start and end messages can be read. The test counts
 * non-background pixels and their colours in the window's off-screen image. It then clicks Play
 * and polls for the end message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ContourExampleTest {
	@Test
	public void theExampleDrawsTheContoursOfItsGridAndPlaysIt() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The stream flushes on each println, so the polling below sees each status text as soon
		// as it is printed; the finally restores the real output even when an assertion fails.
		System.setOut(new PrintStream(out, true));
		try {
			ContourExample.main(new String[0]);
			Frame frame = Frame.getFrames()[0];
			ContourExample applet = (ContourExample) frame.getComponent(0);
			BufferedImage im = (BufferedImage) applet.window.offScreen;
			// Pixel (0,0) lies in the margin that Utildraw.rect fills with level 0, so it gives
			// the background; any other colour counts as drawn.
			int white = im.getRGB(0, 0), lines = 0;
			Set<Integer> colours = new HashSet<Integer>();
			for (int x = 0; x < im.getWidth(); x++)
				for (int y = 0; y < im.getHeight(); y++)
					if (im.getRGB(x, y) != white) {
						colours.add(im.getRGB(x, y));
						lines++;
					}
			// the five levels, in lines far longer than their labels
			assertEquals(5, colours.size());
			assertTrue(lines > 1000);
			applet.play.dispatchEvent(new ActionEvent(applet.play, ActionEvent.ACTION_PERFORMED, "Play"));
			// Polls at most 100 times 50 ms, about 5 s; if the end message never comes, the two
			// asserts below fail.
			for (int i = 0; i < 100 && !out.toString().contains("fin de la lecture sur Play"); i++)
				Thread.sleep(50);
			assertTrue(out.toString().contains("lecture en cours sur Play"));
			assertTrue(out.toString().contains("fin de la lecture sur Play"));
			frame.dispose();
		} finally {
			System.setOut(stdout);
		}
	}
}
