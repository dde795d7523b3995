package solridor;

import java.applet.Applet;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Objects;

/**
 * List of strings holding the entry currently picked.
 */
public class ListString extends List {
	public String valeur;
	Applet comloc;
	Utildraw commloc;

	public ListString(Applet app, Utildraw comm_, String valeur) {
		comloc = app;
		commloc = comm_;
		this.valeur = valeur;
		addItemListener(new ItemListener() { // ItemListener 1
					public void itemStateChanged(ItemEvent e) {
						ListString L = (ListString) e.getSource();
						String str = e.getItem().toString();
						Integer I = new Integer(str);
						String str2 = L.getItem(I.intValue());
						// Compares the contents, so only another entry counts as a change.
						if (!str2.equals(L.valeur)) {
							L.valeur = str2;
							commloc.choice_changed = true;
							L.redraw();
						}
					}
				}); // ItemListener 1
	}

	public boolean load(String str) {
		// An equal string means no change; otherwise valeur is set even when no item matches and
		// false is returned.
		if (Objects.equals(str, valeur))
			return false;
		valeur = str;
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i).equals(str)) {
				select(i);
				commloc.choice_changed = true;
				return true;
			}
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
