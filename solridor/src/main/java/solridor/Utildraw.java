package solridor;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Shared state of an applet, its controls and its commands: colour levels 0 (white) to 161
 * (black), drawing windows on off-screen images, readouts and the labels of the controls.
 */
public class Utildraw {
	public boolean modif = true;
	public boolean choice_changed = false;
	public Frame win;
	public Cursor wait_cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public TextField ActiveText;
	// Takes the focus from an edited field, so that the field's focusLost commits its value.
	public Button button = new Button();
	Color colors[] = new Color[Extint.NOIR + 1];
	Color printer;
	// readouts kept for copy_printers, one slot per id
	int nb_tab;
	int tab_id[];
	float tab_val[];
	Rectangle tab_box[];
	Font tab_font[];

	public Utildraw(Applet app, int nb_printers, boolean window) {
		tab_id = new int[nb_printers];
		tab_val = new float[nb_printers];
		tab_box = new Rectangle[nb_printers];
		tab_font = new Font[nb_printers];
		if (window)
			win = new Frame();
		// the controls are placed with setBounds
		Container c = (win != null) ? (Container) win : app;
		c.setLayout(null);
		c.add(button);
	}

	public void init(Applet app, Solridor s) {
		init_colors(s);
	}

	public void init_colors(Solridor s) {
		for (int k = 0; k <= Extint.NOIR; k++) {
			float t = (float) k / Extint.NOIR;
			if (s.Grey_levels)
				colors[k] = new Color(1 - t, 1 - t, 1 - t);
			else
				colors[k] = Color.getHSBColor(0.7f * t, Math.min(1.0f, 3 * t), Math.min(1.0f, 10 * (1 - t)));
		}
		printer = s.Color_printer;
	}

	public void choix_couleur(Graphics g, float level) {
		int k = Math.round(level * Extint.NOIR);
		g.setColor(colors[Math.max(0, Math.min(Extint.NOIR, k))]);
	}

	/**
	 * Gives w a new image for that rectangle of the applet with a 4-pixel margin all round.
	 */
	public void rect(Applet app, DescWin w, int left, int top, int right, int bottom) {
		w.offScreen = new BufferedImage(right - left + 8, bottom - top + 8,
				BufferedImage.TYPE_INT_RGB);
		w.source = w;
		w.left = 4;
		w.top = 4;
		w.right = 4 + right - left;
		w.bottom = 4 + bottom - top;
		Graphics g = w.offScreen.getGraphics();
		choix_couleur(g, 0);
		g.fillRect(0, 0, right - left + 8, bottom - top + 8);
	}

	public void rect_equal(DescWin dst, DescWin src) {
		set_rect(dst, src, src.left, src.top, src.right, src.bottom);
	}

	static void set_rect(DescWin dst, DescWin src, int left, int top, int right, int bottom) {
		dst.left = left;
		dst.top = top;
		dst.right = right;
		dst.bottom = bottom;
		dst.source = src.source;
		dst.b_color = src.b_color;
	}

	/**
	 * Cuts w at c.r pixels from its left (from its right when negative) and c.i pixels up from
	 * its bottom (down from its top when negative): a is the left-top part, b the right-top, d
	 * the right-bottom and e the left-bottom.
	 */
	public void ci8_rect_cut_in_4(CINT64 c, DescWin w, DescWin a, DescWin b, DescWin d, DescWin e) {
		int x = coord_int(c.r, w.left, w.right);
		int y = coord_int(c.i, w.bottom, w.top);
		set_rect(a, w, w.left, w.top, x, y);
		set_rect(b, w, x, w.top, w.right, y);
		set_rect(d, w, x, y, w.right, w.bottom);
		set_rect(e, w, w.left, y, x, w.bottom);
	}

	/**
	 * r is the part of w between the points p and q, each measured as in coord_int.
	 */
	public void ci8_under_rect(CINT64 p, CINT64 q, DescWin w, DescWin r) {
		int x1 = coord_int(p.r, w.left, w.right);
		int x2 = coord_int(q.r, w.left, w.right);
		int y1 = coord_int(p.i, w.bottom, w.top);
		int y2 = coord_int(q.i, w.bottom, w.top);
		set_rect(r, w, Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
	}

	public int coord_float(float f, int a, int b) {
		return Math.round(a + f * (b - a));
	}

	public int coord_float_limit(float f, int a, int b) {
		return coord_float(Math.max(0.0f, Math.min(1.0f, f)), a, b);
	}

	/**
	 * n pixels from a towards b, or -n pixels from b back towards a when n is negative.
	 */
	public int coord_int(int n, int a, int b) {
		return (n >= 0 ? a : b) + n * Integer.signum(b - a);
	}

	public void fill_rect(int y1, int y2, int x1, int x2, DescWin w, float level) {
		Graphics g = w.source.offScreen.getGraphics();
		choix_couleur(g, level);
		g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
	}

	/**
	 * Level 0 draws nothing.
	 */
	public void draw_line(int y1, int y2, int x1, int x2, DescWin w, float level) {
		if (level == 0.0f)
			return;
		Graphics g = w.source.offScreen.getGraphics();
		choix_couleur(g, level);
		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Writes v with its baseline at (x,y), shifted if need be so that it stays whole inside the
	 * image width.
	 */
	public void disp_data(int x, int y, DescWin w, float v, Font f, int nc, int id, int width) {
		Graphics g = w.source.offScreen.getGraphics();
		String s = fl_sprint(v, nc, 0, 0, false);
		g.setFont(f);
		choix_couleur(g, 1.0f);
		int l = g.getFontMetrics().stringWidth(s);
		if (x < width && x + l > width)
			x = width - l;
		if (x < 0 && x + l > 0)
			x = 0;
		g.drawString(s, x, y);
	}

	/**
	 * Writes s from (x,y), upwards when code is negative, moved inside the image if it would
	 * cross an edge.
	 */
	public void disp_string(int x, int y, DescWin w, String s, Font f, int code) {
		BufferedImage im = (BufferedImage) w.source.offScreen;
		Graphics2D g = im.createGraphics();
		g.setFont(f);
		choix_couleur(g, 1.0f);
		FontMetrics fm = g.getFontMetrics();
		int l = fm.stringWidth(s);
		if (code < 0) {
			x = Math.max(fm.getAscent(), Math.min(x, im.getWidth() - fm.getDescent()));
			y = Math.max(l, Math.min(y, im.getHeight()));
			g.rotate(-Math.PI / 2, x, y);
		} else {
			x = Math.max(0, Math.min(x, im.getWidth() - l));
			y = Math.max(fm.getAscent(), Math.min(y, im.getHeight() - fm.getDescent()));
		}
		g.drawString(s, x, y);
	}

	/**
	 * Readout: draws v in the box (x1,y1)-(x2,y2) of the applet and keeps it for copy_printers.
	 */
	public void disp_tab(Solridor s, Applet app, int id, float v, int x1, int y1, int x2, int y2, Font f) {
		int k = 0;
		while (k < nb_tab && tab_id[k] != id)
			k++;
		if (k == tab_id.length)
			return;
		tab_id[k] = id;
		tab_val[k] = v;
		tab_box[k] = new Rectangle(x1, y1, x2 - x1, y2 - y1);
		tab_font[k] = f;
		// counted once whole, for copy_printers on the event thread
		if (k == nb_tab)
			nb_tab++;
		Graphics g = app.getGraphics();
		if (g != null)
			draw_tab(g, k);
	}

	void draw_tab(Graphics g, int k) {
		Rectangle r = tab_box[k];
		g.setColor(printer);
		g.fillRect(r.x, r.y, r.width, r.height);
		choix_couleur(g, 1.0f);
		g.drawRect(r.x, r.y, r.width, r.height);
		g.setFont(tab_font[k]);
		FontMetrics fm = g.getFontMetrics();
		String s = fl_sprint(tab_val[k], (r.width - 4) / fm.charWidth('0'), 0, 0, false);
		g.drawString(s, r.x + 3, r.y + (r.height + fm.getAscent() - fm.getDescent()) / 2);
	}

	public void copy_printers(Graphics g, Applet app) {
		for (int k = 0; k < nb_tab; k++)
			draw_tab(g, k);
	}

	public void copy(Graphics g, DescWin w, int x, int y, Applet app, boolean b) {
		if (w.offScreen != null)
			g.drawImage(w.offScreen, x, y, app);
	}

	/**
	 * Contour label.
	 */
	public void print_draw(Graphics g, int x, int y, String s, int n) {
		g.drawString(s, x, y);
	}

	/**
	 * Adds a label placed at (x,y) with that size; returns the font it used.
	 */
	public Font add_label(Container c, String s, Font f, int x, int y, int width, int height, boolean b) {
		Label l = new Label(s);
		l.setFont(f);
		c.add(l);
		l.setBounds(x, y, width, height);
		return f;
	}

	/**
	 * v as text in at most nc characters, with as many of its 6 significant digits as fit.
	 */
	public static String fl_sprint(float v, int nc, int nd, int type, boolean b) {
		if (Float.isNaN(v) || Float.isInfinite(v))
			return Float.toString(v);
		String s = "";
		for (int digits = 6; digits > 0; digits--) {
			BigDecimal d = new BigDecimal(v).round(new MathContext(digits)).stripTrailingZeros();
			s = d.toPlainString();
			if (s.length() > nc)
				s = d.toString();
			if (s.length() <= nc)
				break;
		}
		return s;
	}
}
