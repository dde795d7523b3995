/*
 * Checks the solridor controls inside a shown frame, all built on one Utildraw ud. Each test looks
 * at a control's valeur after a user action, at the modif and choice_changed flags it raises on
 * ud, or at links between controls. Most events are dispatched straight to a component instead of
 * coming from a robot. Only focus changes go through the window system, so setUp waits for the
 * frame to be focused, and type waits on ud.ActiveText and on the focus of ud.button.
 */
package solridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ControlsTest {
	Applet app = new Applet();
	/**
	 * The Utildraw constructor gives app a null layout and adds its focus button, so controls
	 * added later keep the bounds that add sets.
	 */
	Utildraw ud = new Utildraw(app, 0, false);
	Frame frame = new Frame();

	@Before
	public void setUp() throws Exception {
		frame.setSize(400, 300);
		frame.add(app);
		frame.setVisible(true);
		// Focus requests made by the tests only take effect in a focused window.
		TestApplet.waitFor(() -> app.isShowing() && frame.isFocused());
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	void add(Component c) {
		app.add(c);
		c.setBounds(10, 10, 100, 30);
	}

	/** The user edits the field and presses Enter, which hands the focus to Utildraw.button. */
	void type(TextField t, String text) throws Exception {
		// Gaining the focus is what sets ud.ActiveText, as the wait that follows shows.
		t.requestFocus();
		TestApplet.waitFor(() -> ud.ActiveText == t);
		t.setText(text);
		// modif is cleared before Enter, so a later wait on modif proves that this edit set it.
		ud.modif = false;
		// Enter hands the focus to ud.button and the field commits its text in focusLost, so
		// waiting for the button's focus means the commit has run.
		t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		TestApplet.waitFor(() -> ud.button.isFocusOwner());
	}

	void press(Component c, int id) {
		// A single-click event at (5,5), well inside the 100 by 30 bounds that add gives.
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, 5, 5, 1, false));
	}

	@Test
	public void textFieldEditCommitsItsStringWhenEnterMovesTheFocus() throws Exception {
		TextFieldEdit t = new TextFieldEdit(app, ud, "a");
		add(t);
		type(t, "words");
		TestApplet.waitFor(() -> ud.modif);
		assertEquals("words", t.valeur);
	}

	@Test
	public void scrollbarAndTextFieldLinkedByAddOtherComponentFollowEachOther() throws Exception {
		// Starts at 3 in the range 0 to 10 with step 0.1; the test's numbers show that each 0.1 is
		// 320 scrollbar units, so 5 is 50 × 320 = 16000.
		ScrollbarFloat sb = new ScrollbarFloat(app, ud, Scrollbar.HORIZONTAL, 3, 0, 10, 0.1f, null);
		TextFieldEditFloat tf = new TextFieldEditFloat(app, ud, 3);
		tf.addOtherComponent(sb);
		add(sb);
		add(tf);
		// the user drags the thumb to 5
		sb.setValue(50 * 320);
		sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
				AdjustmentEvent.TRACK, 50 * 320));
		assertEquals(5, sb.valeur, 1e-5);
		assertEquals("5", tf.getText());
		type(tf, "7");
		TestApplet.waitFor(() -> ud.modif);
		assertEquals(7, tf.valeur, 0);
		// 7 is 70 steps of 0.1, so the scrollbar reads 70 × 320 = 22400.
		assertEquals(70 * 320, sb.getValue());
	}

	@Test
	public void listStringPickSetsChoiceChanged() {
		ListString l = new ListString(app, ud, "x");
		l.add("x");
		l.add("y");
		add(l);
		ud.modif = false;
		// select made in code fires no ItemEvent in AWT, so the event the user's pick would
		// produce is dispatched by hand.
		l.select(1);
		l.dispatchEvent(new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, 1, ItemEvent.SELECTED));
		assertEquals("y", l.valeur);
		assertTrue(ud.choice_changed && ud.modif);
	}

	@Test
	public void checkboxPressedInAGroupTakesOneAndTheSelectedOneZero() {
		CheckboxGroup group = new CheckboxGroup();
		CheckboxFloat a = new CheckboxFloat(app, ud, 1, "a", group);
		CheckboxFloat b = new CheckboxFloat(app, ud, 0, "b", group);
		add(a);
		add(b);
		ud.modif = false;
		// Pressing b gives it 1, and a, which was selected in the same group, goes to 0.
		press(b, MouseEvent.MOUSE_PRESSED);
		assertEquals(1, b.valeur, 0);
		assertEquals(0, a.valeur, 0);
		assertTrue(ud.modif);
		// set in code, the box takes the selection and the one selected before goes to zero
		CheckboxGroup other = new CheckboxGroup();
		CheckboxFloat c = new CheckboxFloat(app, ud, 1, "c", other);
		CheckboxFloat d = new CheckboxFloat(app, ud, 0, "d", other);
		// Set in code, without being added or pressed.
		d.load(1);
		assertEquals(0, c.valeur, 0);
		assertSame(d, other.getSelectedCheckbox());
		// pressed while no box of its group is selected yet
		CheckboxFloat e = new CheckboxFloat(app, ud, 0, "e", new CheckboxGroup());
		add(e);
		// Pressed in a group that has no selected box yet, e still takes 1.
		press(e, MouseEvent.MOUSE_PRESSED);
		assertEquals(1, e.valeur, 0);
	}

	@Test
	public void upDownStepsFromAValueSetInCode() {
		UpDownFloat u = new UpDownFloat(app, ud, 0, 0, 0.6f, -10, 10, 0.1f);
		add(u);
		u.update(2);
		// a press on the left half steps down
		press(u, MouseEvent.MOUSE_PRESSED);
		assertEquals(1.9f, u.valeur, 1e-5);
	}

	@Test
	public void bordClickEndsTheEditOfTheActiveField() throws Exception {
		Solridor s = new Solridor() {
		};
		s.Color_macro = Color.yellow;
		// The Bord's background comes from the Solridor's Color_macro.
		Bord b = new Bord(s, ud, "macro");
		assertEquals(Color.yellow, b.getBackground());
		TextFieldEditFloat tf = new TextFieldEditFloat(app, ud, 1);
		add(tf);
		add(b);
		tf.requestFocus();
		TestApplet.waitFor(() -> ud.ActiveText == tf);
		// A click on the Bord clears ud.ActiveText and moves the focus to ud.button, which ends
		// the field's edit.
		press(b, MouseEvent.MOUSE_CLICKED);
		assertNull(ud.ActiveText);
		TestApplet.waitFor(() -> ud.button.isFocusOwner());
		assertFalse(tf.isFocusOwner());
	}

	@Test
	public void bordShowsAnImageFromTheCodeBaseHost() throws Exception {
		File file = File.createTempFile("bord", ".png");
		file.deleteOnExit();
		BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		Graphics g = red.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 4, 4);
		ImageIO.write(red, "png", file);
		// The TestApplet is rooted at the file's folder; the image loads asynchronously, so the
		// wait lasts until prepareImage reports it complete.
		Bord b = new Bord(null, new TestApplet(file.getParentFile()), file.getPath());
		TestApplet.waitFor(() -> Toolkit.getDefaultToolkit().prepareImage(b.ima, -1, -1, null));
		b.setBounds(0, 0, 10, 10);
		BufferedImage shown = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		b.paint(shown.getGraphics());
		// Pixel (2,2) is red whether the 4 by 4 image is drawn at the origin or scaled to the 10
		// by 10 bounds.
		assertEquals(Color.red.getRGB(), shown.getRGB(2, 2));
	}
}
