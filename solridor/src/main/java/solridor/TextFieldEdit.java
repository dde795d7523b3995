/*
 * Text field whose committed text is kept in valeur. Gaining focus records it as
 * commloc.ActiveText. Losing focus copies the text to valeur and repaints the applet, and End or
 * Enter moves focus to commloc.button to make that happen.
 */
package solridor;

import java.applet.Applet;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class TextFieldEdit extends TextField {
	public String valeur;
	Applet comloc;
	Utildraw commloc;

	public TextFieldEdit(Applet app, Utildraw comm_, String valeur) {
		this(app, comm_, valeur, null);
	}

	public TextFieldEdit(Applet app, Utildraw comm_, String valeur, Font pt) {
		comloc = app;
		commloc = comm_;
		setText(valeur);
		this.valeur = valeur;
		if (pt == null)
			setFont(new Font("TimesRoman", Font.PLAIN, 10));
		else
			setFont(pt);
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent ev) {
				commloc.ActiveText = (TextField) ev.getSource();
			}

			public void focusLost(FocusEvent ev) {
				TextField T=(TextField)ev.getSource();
				TextFieldEdit.this.valeur = T.getText();
				redraw();
			}
		});
		addKeyListener(new KeyAdapter() { // KeyListener 1
					public void keyPressed(KeyEvent evt) {
						int i;

						i = evt.getKeyCode();
						// Moving focus to the button fires focusLost and commits the text.
						if ((i == KeyEvent.VK_END) || (i == KeyEvent.VK_ENTER)) {
							commloc.button.requestFocus();
						}
					}
				}); // KeyListener 1
	}

	/**
	 * Height never goes below the minimum size, and the extra is split about the centre. For
	 * example, 20 requested against a minimum of 24 gives height 24 with y raised by 2.
	 */
	public void setBounds(int x, int y, int width, int height) {
		int margin = getMinimumSize().height - height;
		if (margin > 0) {
			height += margin;
			y -= (margin + 1) / 2;
		}
		super.setBounds(x, y, width, height);
	}

	public boolean load(String str) {
		// Compares references, so equal text in another String object still counts as a change and
		// resets the field.
		if (str != valeur) {
			setText(str);
			valeur = str;
			return true;
		}
		return false;
	}

	public void update(String valeur) {
		if (load(valeur) == true)
			redraw();
	}

	public void redraw() {
		commloc.modif = true;
		comloc.paint(comloc.getGraphics());
	}
}
