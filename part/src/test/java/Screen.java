import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import solridor.Utildraw;

/**
 * What a user does and sees: the applet started by its main, mouse clicks and keys on its
 * controls, its readouts and the screen.
 */
class Screen {
	Robot robot;
	Frame frame;

	Screen() throws Exception {
		robot = new Robot();
		robot.setAutoDelay(20);
	}

	/** The applet that the main just put in its frame. */
	Applet started() throws Exception {
		waitFor(() -> showing() != null);
		frame = showing();
		return (Applet) frame.getComponent(0);
	}

	static Frame showing() {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getComponentCount() > 0)
				return f;
		return null;
	}

	void close() {
		frame.dispose();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			throw new AssertionError("not reached in 10 s");
	}

	void click(Component c, int x, int y) {
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	void key(int code) {
		robot.keyPress(code);
		robot.keyRelease(code);
	}

	/** Clicks at the end of the field, erases it, types the text and presses Enter. */
	void type(Component field, String text) throws Exception {
		click(field, field.getWidth() - 4, field.getHeight() / 2);
		waitFor(() -> field.isFocusOwner());
		for (int i = 0; i < 12; i++)
			key(KeyEvent.VK_BACK_SPACE);
		for (char c : text.toCharArray())
			key(c == '.' ? KeyEvent.VK_PERIOD : KeyEvent.getExtendedKeyCodeForChar(c));
		key(KeyEvent.VK_ENTER);
	}

	/** Covers the frame with another window, then takes it away. */
	void coverAndShow() throws Exception {
		Window w = new Window(new Frame());
		w.setBounds(frame.getBounds());
		w.setVisible(true);
		robot.waitForIdle();
		Thread.sleep(200);
		w.dispose();
		robot.waitForIdle();
		Thread.sleep(500);
	}

	/** True when the image shows on the screen at (x,y) of the applet. */
	boolean shows(Applet a, BufferedImage im, int x, int y) {
		Point p = a.getLocationOnScreen();
		BufferedImage s = robot.createScreenCapture(new java.awt.Rectangle(p.x + x, p.y + y,
				im.getWidth(), im.getHeight()));
		for (int i = 0; i < im.getWidth(); i += 3)
			for (int j = 0; j < im.getHeight(); j += 3)
				if (s.getRGB(i, j) != im.getRGB(i, j))
					return false;
		return true;
	}

	/** The value shown by readout k. */
	static float readout(Utildraw u, int k) {
		try {
			Field f = Utildraw.class.getDeclaredField("tab_val");
			f.setAccessible(true);
			return ((float[]) f.get(u))[k];
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
