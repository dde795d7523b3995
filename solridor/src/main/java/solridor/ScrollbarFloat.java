/*
 * AWT scrollbar that edits a float valeur in steps of binloc, with each step worth coef_mul bar
 * units so the range spans about 32000 units. User moves set valeur, load the linked
 * TextFieldEditFloat, then repaint. load moves the bar and passes the value on through Sf, which
 * TextFieldEditFloat.addOtherComponent sets.
 */
package solridor;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class ScrollbarFloat extends Scrollbar {
	Applet comloc;
	Utildraw commloc;
	Component Sf;
	int ival;
	int imin;
	int imax;
	int orient;
	int coef_mul;
	public float valeur;
	public float binloc;
	TextFieldEditFloat Tf;

	public ScrollbarFloat(Applet app, Utildraw comm_, int orient, float valeur,
			float min, float max, float binloc, TextFieldEditFloat T) {
		comloc = app;
		commloc = comm_;
		Tf = T;
		this.binloc = binloc;
		imin = (int) (min / binloc);
		imax = (int) (max / binloc);
		// With min -5, max 10 and binloc 0.5, the steps run from -10 to 20, coef_mul is 32000 / 20
		// = 1600, the bar runs from -16001 to 32001, and valeur 5 gives 16000.
		coef_mul = 32000
				/ (Math.abs(imax) > Math.abs(imin) ? Math.abs(imax) : Math
						.abs(imin));
		imin = imin * coef_mul - 1;
		// With a visible amount of 1, AWT allows values only up to maximum - 1, so the +1 keeps
		// imax * coef_mul reachable.
		imax = imax * coef_mul + 1;
		ival = (int) (valeur / binloc) * coef_mul;
		this.orient = orient;
		// Vertical bars are mirrored so the largest value is at the top; valeur 5 above becomes
		// -16001 + 32001 - 16000 = 0.
		if (this.orient == Scrollbar.VERTICAL)
			ival = imin + imax - ival;
		setOrientation(orient);
		setValues(ival, 1, imin, imax);
		setUnitIncrement(coef_mul);
		setBlockIncrement(coef_mul * 10);
		this.valeur = valeur;
		addAdjustmentListener(new AdjustmentListener() { // Adjustment listener
					// 1
					public void adjustmentValueChanged(AdjustmentEvent e) {
						ival = ((Scrollbar) e.getSource()).getValue();
						if (ScrollbarFloat.this.orient == Scrollbar.VERTICAL)
							ival = imin + imax - ival;
						if (ival != ((int) (ScrollbarFloat.this.valeur / ScrollbarFloat.this.binloc) * coef_mul)) {
							// Integer division rounds back to a step. 16000 gives 16001 / 1600 =
							// 10, so 5.0, and the bottom value -16001 gives -10, so -5.0.
							ival = (ival + 1) / coef_mul;
							ScrollbarFloat.this.valeur = ival * ScrollbarFloat.this.binloc;
							// The text field is loaded with redraw_ok false, so only this listener
							// repaints.
							if (Tf != null)
								Tf.update(ScrollbarFloat.this.valeur, false);
							redraw();
						}
					}
				}); // Adjustment listener 1
	}

	public void update(float valeur, boolean redraw_ok) {
		if (load(valeur, redraw_ok) == true)
			redraw();
	}

	public boolean load(float valeur) {
		return load(valeur, true);
	}

	/**
	 * Returns redraw_ok only when the value changed. valeur is stored before the text field is
	 * loaded, so its call back here sees an equal value and stops.
	 */
	public boolean load(float valeur, boolean redraw_ok) {
		if (valeur != this.valeur) {
			int i = (int) (valeur / binloc) * coef_mul;
			if (orient == Scrollbar.VERTICAL)
				i = imin + imax - i;
			setValues(i, 1, imin, imax);
			this.valeur = valeur;
			if (Sf != null) {
				if (Sf instanceof TextFieldEditFloat) {
					((TextFieldEditFloat) Sf).load(valeur, false);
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
