/*
 * AWT list that holds its chosen entry as the float valeur. Picking a different entry, or calling
 * update with a new value, sets commloc.modif and repaints the applet.
 */
package solridor;

import java.applet.Applet;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ListFloat extends List {
	public float valeur;
	Applet comloc;
	Utildraw commloc;

	public ListFloat(Applet app, Utildraw comm_, float valeur) {
		comloc = app;
		commloc = comm_;
		load(valeur);
		addItemListener(new ItemListener() { // ItemListener 1
					public void itemStateChanged(ItemEvent e) {
						ListFloat L = (ListFloat) e.getSource();
						String str = e.getItem().toString();
						// For a List the event item is the picked index, so its text is parsed
						// back to an int and that entry's label is parsed as the float.
						Integer I = new Integer(str);
						float fval = (new Float(L.getItem(I.intValue())))
								.floatValue();
						if (fval != L.valeur) {
							L.valeur = fval;
							commloc.modif = true;
							comloc.paint(comloc.getGraphics());
						}
					}
				}); // ItemListener 1
	}

	/**
	 * Changes only valeur and reports whether it differed; the visible selection does not move.
	 */
	public boolean load(float valeur) {
		if (valeur != this.valeur) {
			this.valeur = valeur;
			return true;
		}
		return false;
	}

	public void update(float valeur) {
		if (load(valeur) == true)
			redraw();
	}

	public void redraw() {
		commloc.modif = true;
		comloc.paint(comloc.getGraphics());
	}
}
