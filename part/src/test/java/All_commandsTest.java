/*
 * Drives the All_commands applet with a Screen robot. Each test starts the applet through main and
 * waits until its calculation has settled and both plot images exist. It then acts on one control
 * and checks the readouts, read from Utildraw.tab_val, and whether the plot images were replaced.
 * A replaced image object marks a new computation, and the same object marks none. computed is
 * called again after each action because only the flags it polls show that the work started by
 * that action is over.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class All_commandsTest {
	Screen screen;
	All_commands applet;
	All_commands__S calcul;

	@Before
	public void setUp() throws Exception {
		screen = new Screen();
		All_commands.main(new String[0]);
		// started waits up to 10 s for a showing frame with a component, so main does not need to
		// block until the window is up.
		applet = (All_commands) screen.started();
		calcul = applet.calcul;
		computed();
	}

	@After
	public void tearDown() {
		screen.close();
	}

	void computed() throws Exception {
		// Settled means no exec pending, modif cleared, no new_run queued and both windows holding
		// an image; a null offScreen would break the identity checks that follow.
		Screen.waitFor(() -> calcul.exec == null && !applet.comm.modif && !calcul.new_run
				&& calcul.timeWindow.offScreen != null && calcul.spectrumWindow.offScreen != null);
	}

	@Test
	public void theUpDownStepsTheOffsetReadoutAndThePlots() throws Exception {
		assertEquals(0.235f, Screen.readout(applet.comm, 0), 0);
		assertEquals(0.6f, Screen.readout(applet.comm, 2), 0);
		float seed = Screen.readout(applet.comm, 1);
		Image plot = calcul.timeWindow.offScreen, spectrum = calcul.spectrumWindow.offScreen;
		// The press at (30,8) steps the offset readout from 0.6 to 0.7, which the next wait
		// expects before the new run is awaited.
		screen.click(calcul.offsetUpDown, 30, 8);
		Screen.waitFor(() -> Screen.readout(applet.comm, 2) == 0.7f);
		computed();
		assertNotEquals(seed, Screen.readout(applet.comm, 1), 0);
		assertNotSame(plot, calcul.timeWindow.offScreen);
		assertNotSame(spectrum, calcul.spectrumWindow.offScreen);
		// Compares every third pixel of the new plot with the screen at applet offset (4,233), so
		// the recomputed image is also what is shown.
		assertTrue(screen.shows(applet, (java.awt.image.BufferedImage) calcul.timeWindow.offScreen, 4, 233));
	}

	@Test
	public void aWordInAFloatFieldIsRejectedWithoutANewComputation() throws Exception {
		float seed = Screen.readout(applet.comm, 1);
		Image plot = calcul.timeWindow.offScreen;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			screen.type(calcul.phaseField, "abc");
			// The rejected text is reported on standard output, so output is captured only around
			// the typing.
			Screen.waitFor(() -> out.toString().contains("error format : abc"));
		} finally {
			System.setOut(stdout);
		}
		// The field falls back to its previous 1.57 both as text and as valeur, and the unchanged
		// image object and seed show that no run was started.
		Screen.waitFor(() -> calcul.phaseField.getText().equals("1.57"));
		assertEquals(1.57f, calcul.phaseField.valeur, 0);
		computed();
		assertSame(plot, calcul.timeWindow.offScreen);
		assertEquals(seed, Screen.readout(applet.comm, 1), 0);
	}

	@Test
	public void aComputationThatFailsLetsTheNextChangeCompute() throws Exception {
		// more points than the plot's 256 samples: the computation throws
		screen.type(calcul.pointsField, "300");
		Screen.waitFor(() -> calcul.pointsField.valeur == 300);
		// computed must still succeed after the failing run, meaning exec and the flags are reset
		// even when the computation throws.
		computed();
		Image plot = calcul.timeWindow.offScreen;
		screen.type(calcul.pointsField, "40");
		Screen.waitFor(() -> calcul.timeWindow.offScreen != plot);
		computed();
		// The cursor is back to the default after the failed run and the one after it.
		assertEquals(Cursor.DEFAULT_CURSOR, applet.getCursor().getType());
	}
}
