/*
 * A spinner panel holds a float as a whole number of bin steps. Each mouse press on one half of
 * the panel moves that count by one, keeps it within the bounds, and stores the count times the
 * bin size back in valeur. Any real change sets commloc.modif and repaints the whole applet.
 * Outside code pushes new values through update or load.
 */
package solridor;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class UpDownFloat extends Panel {
    Applet comloc;
    Utildraw commloc;
    int ival, imin, imax;
    boolean horizontal, up, down;
    public float valeur;
    public float binloc; 
    
    public void paint(Graphics g) {
	Rectangle r = getBounds();
	g.drawRect(0,0,r.width,r.height);
	if (!horizontal) {
	    // h2 is half the width, so each arrowhead is a triangle about that size at the top or
	    // bottom end.
	    int h2 = (r.width-1)>>1;
	    // updown 1 draws only this arrow, -1 only the other, and any other value draws both;
	    // clicks still step both ways.
	    if (up || !down) {
		g.drawLine(h2, 0, r.width-2, h2-1);
		g.drawLine(r.width-1, h2, 1, h2);
		g.drawLine(0, h2, h2-1, 1);
	    }
	    if (!up || down) {
		g.drawLine(h2, r.height, r.width-2, r.height-h2+1);
		g.drawLine(h2+h2, r.height-h2, 1, r.height-h2);
		g.drawLine(h2-h2, r.height-h2, h2-1, r.height-1);
	    }
	} else {
	    int w2 = (r.height-1)>>1;
	    if (!up || down) {
		g.drawLine(0, w2, w2+1, r.height-1);
		g.drawLine(w2, r.height-1, w2, 1);
		g.drawLine(w2, 0, 1, w2-1);
	    }
	    if (up || !down) {
		g.drawLine(r.width, w2, r.width-w2, r.height-2);
		g.drawLine(r.width-w2, r.height-1, r.width-w2, 1);
		g.drawLine(r.width-w2, 0, r.width-1, w2-1);
	    }
	}
    }
    

    public UpDownFloat(Applet comloc,  Utildraw commloc, int orientation, int updown, float valeur, float vmin, float vmax, float binloc) {
	super();
	this.comloc = comloc;
	this.commloc = commloc;
	this.binloc = binloc;
	// Bounds and value become bin counts, truncated toward zero; for example vmin 0.25 and binloc
	// 0.1 give imin 2.
	imin = (int)(vmin/binloc);
	imax = (int)(vmax/binloc);
	ival = (int)(valeur/binloc);
	down = false;
	up   = false;
	if (updown == 1)	up = true;
	else if (updown == -1)	down = true;
	horizontal = (orientation == 0)?true:false;
	this.valeur = valeur;
	setBackground(Color.lightGray);
	// a click on either half steps the value by one bin, clamped to [imin, imax]
	addMouseListener(new MouseAdapter() {
		public void mousePressed(MouseEvent evt) {
		    UpDownFloat mySelf = (UpDownFloat)evt.getSource();
		    Rectangle r = mySelf.getBounds();
		    if (!horizontal) {
			if (evt.getY() > r.height/2) ival--;
			else	ival++;
		    } else {
			if (evt.getX() > r.width/2)     ival++;
			else	ival--;
		    }
		    if (ival < imin)	ival = imin;
		    if (ival > imax)	ival = imax;
		    // At a bound the clamped count equals the current one, so the click changes nothing
		    // and does not repaint.
		    if (ival != (int)(UpDownFloat.this.valeur/UpDownFloat.this.binloc)) {
			UpDownFloat.this.valeur = ival*UpDownFloat.this.binloc;
			mySelf.redraw();
		    }
		}
	    });
    }

    public void update(float v) {
	if (load(v)) redraw();
    }

    public boolean load(float newval) {
	// Returns whether the value changed, so update repaints only on a real change. The bin
	// count follows, so the next click steps from the new value.
	if (newval != valeur) {
	    valeur = newval;
	    ival = (int)(newval/binloc);
	    return true;
	}
	return false;
    }

    public void redraw() {
	commloc.modif = true;
	// Paints the entire applet through getGraphics rather than only this panel.
	comloc.paint(comloc.getGraphics());
    }

}
