package solridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.sound.sampled.Clip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioButtonTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	void click(AudioButton b) {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	@Test
	public void aClickPlaysTheBufferAndAClickWhilePlayingStopsIt() throws Exception {
		TestApplet app = new TestApplet(folder.getRoot());
		AudioButton b = new AudioButton(app, new Utildraw(app, 0, false), "Play", null);
		click(b);
		assertEquals("Play", b.getLabel());
		assertTrue(b.finished);
		// two minutes at 8000 Hz on both channels: only the click can end it within the wait
		float s[] = new float[960000];
		for (int i = 0; i < s.length; i++)
			s[i] = (float) (10000 * Math.sin(i * 0.3));
		b.DAC2(800000, s, 0, s.length, 1, s, 0, s.length, 1);
		click(b);
		TestApplet.waitFor(() -> b.getLabel().equals("Stop")
				&& app.status.contains("lecture en cours sur Play"));
		click(b);
		TestApplet.waitFor(() -> b.getLabel().equals("Play") && b.finished
				&& app.status.contains("fin de la lecture sur Play"));
		// a short buffer plays to its end by itself, and a second click before it has started
		// leaves no other line open
		b.DAC2(800000, s, 0, 800, 1, s, 0, 800, 1);
		app.status.clear();
		click(b);
		Clip first = b.clip;
		click(b);
		TestApplet.waitFor(() -> app.status.contains("fin de la lecture sur Play") && b.finished);
		assertEquals("Play", b.getLabel());
		assertFalse(first.isOpen());
	}
}
