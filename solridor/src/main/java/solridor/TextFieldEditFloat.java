/*
 * Text field for a float valeur, optionally tied to a ScrollbarFloat so each shows the other's
 * value. Losing focus parses the text into valeur, moves the scrollbar and repaints, and End or
 * Enter moves focus to commloc.button to make that happen. load formats the value for the width
 * found in setBounds and passes it on to the scrollbar without a repaint.
 */
package solridor;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class TextFieldEditFloat extends TextField {
	public float valeur;
	/**
	 * Width argument for Utildraw.fl_sprint, set in setBounds from the field width and font size.
	 */
	int nc;
	Applet comloc;
	Utildraw commloc;
	Component Sf;

	public TextFieldEditFloat(Applet app, Utildraw comm_, float valeur, Font pt) {
		TextFieldEditFloat2(app, comm_, valeur, pt);
	}

	public TextFieldEditFloat(Applet app, Utildraw comm_, float valeur) {
		TextFieldEditFloat2(app, comm_, valeur, null);
	}

	/**
	 * Shared body of both constructors. The text stays empty until load or setBounds formats
	 * valeur.
	 */
	private void TextFieldEditFloat2(Applet app, Utildraw comm_, float valeur,
			Font pt) {
		comloc = app;
		commloc = comm_;
		Sf = null;
		if (pt == null)
			setFont(new Font("TimesRoman", Font.PLAIN, 10));
		else
			setFont(pt);
		this.valeur = valeur;
		addFocusListener(new FocusAdapter() {
					public void focusGained(FocusEvent ev) {
						commloc.ActiveText = (TextField) ev.getSource();
					}

					public void focusLost(FocusEvent ev) {
						TextField T = (TextField) ev.getSource();
						String s = T.getText();
						try {
							// Text that is not a number makes the Float constructor throw, and the
							// catch puts back the previous value through Float.toString.
							TextFieldEditFloat.this.valeur = (new Float(s)).floatValue();
							// valeur is already stored, so the scrollbar's call back into load
							// finds it equal and does not loop.
							if (Sf != null) {
								if (Sf instanceof ScrollbarFloat) {
									((ScrollbarFloat) Sf).update(TextFieldEditFloat.this.valeur, false);
								}
							}
							redraw();
						} catch (Exception exc) {
							System.out.println("error format : " + s);
							T.setText(Float.toString(TextFieldEditFloat.this.valeur));
						}
					}
				});
		addKeyListener(new KeyAdapter() { // KeyListener 1
					public void keyPressed(KeyEvent evt) {
						int i;
						i = evt.getKeyCode();
						if ((i == KeyEvent.VK_END) || (i == KeyEvent.VK_ENTER)) {
							commloc.button.requestFocus();
						}
					}
				}); // KeyListener 1
	}

	/**
	 * Links both ways by giving the scrollbar this field as Sf and Tf; any other component type
	 * throws ClassCastException.
	 */
	public void addOtherComponent(Component osf) {
		Sf = osf;
		((ScrollbarFloat) osf).Sf = this;
		((ScrollbarFloat) osf).Tf = this;
	}

	public void update(float valeur, boolean redraw_ok) {
		if (load(valeur, redraw_ok) == true)
			redraw();
	}

	public void setBounds(int x, int y, int width, int height) {
		float val = valeur;
		int margin = getMinimumSize().height - height;
		if (margin > 0) {
			height += margin;
			y -= (margin + 1) / 2;
		}
		super.setBounds(x, y, width, height);
		// For example, width 60 with a 10-point font gives nc 12.
		nc = 2 * width / getFont().getSize();
		// The marker value makes load see a change and reformat the text at the new width, unless
		// the value is -9999 itself.
		valeur = -9999.0f;
		load(val, true);
	}

	public boolean load(float valeur) {
		return load(valeur, true);
	}

	public boolean load(float valeur, boolean redraw_ok) {
		if (valeur != this.valeur) {
			setText(Utildraw.fl_sprint(valeur, nc, 0, 0, false));
			this.valeur = valeur;
			if (Sf != null) {
				if (Sf instanceof ScrollbarFloat) {
					((ScrollbarFloat) Sf).load(valeur, false);
				}
			}
			return redraw_ok;
		}
		return false;
	}

	public void redraw() {
		commloc.modif = true;
		comloc.paint(comloc.getGraphics());
	}
}
