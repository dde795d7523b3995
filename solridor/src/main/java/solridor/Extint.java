/*
 * Draws plotted curves and contour maps into the off-screen image of a DescWin, using static pen
 * state that all the helpers share: a Graphics, a current position, a pen width, a column range
 * outside which points are dropped, and a dash pattern. courb45 works out which of its two
 * coordinate arrays is monotonic and maps the points to pixels. It then clips values to [0,1],
 * follows the dash pattern, may fill toward a base line, and finally draws point markers. conrec45
 * checks the grid shape, writes pixel coordinates for the grid into its source array and passes
 * control to conrec. conrec traces each contour level through four triangles per cell and lets
 * draw place the labels. Both entry points set gc and commloc before any drawing, and the drawing
 * helpers rely on both.
 */
package solridor;

import java.awt.Graphics;
import java.awt.Polygon;

/*	dash pattern state:
		ltrait			:	lengths of the dash segments
		nbtrait			:	number of elements in ltrait
		trait_visible		:	visibility of each ltrait segment
		ntrait			:	index of the current ltrait segment
		dreste			:	distance left before the next ltrait segment
		visible			:	visibility of the current segment
		xav,yav			:	position of the last contour label drawn
*/

public class Extint {

	/**
	 * Full colour value. sel_couleur passes coul/NOIR, so NOIR maps to 1.0. It is also the
	 * fallback used when a colour of 0 is not allowed.
	 */
	public final static int NOIR = 161;
	/**
	 * Scale from plotting units to pixels. At 1, every multiplication by Pix or PIXEL leaves the
	 * value unchanged.
	 */
	final static int Pix = 1, PIXEL = Pix;
	/**
	 * Squared minimum distance between two contour labels, in the same units as the squared result
	 * of dist.
	 */
	static int DistMin;
	/**
	 * Percentage applied by Norm to dash and marker lengths. courb45 sets it to 100, so Norm
	 * returns its argument unchanged there.
	 */
	static int Norm_impression;
	static int ntrait, nbtrait, ltrait[] = new int[4];
	/**
	 * Range of x in which move_to and line_to accept points. A point outside it clears curpos, so
	 * nothing is drawn from or to it.
	 */
	static int borne_gauche, borne_droite;
	/**
	 * Pixel range of the u axis, set by conrec45 from the window bounds.
	 */
	static int fleft, fright;
	/**
	 * True only when Curx and Cury hold an accepted start point for the next line_to.
	 */
	static boolean curpos = false;
	static int Curx, Cury;
	/**
	 * A width of 1 draws with drawLine. Any larger width draws a filled quadrilateral around the
	 * segment.
	 */
	static int Pen_width;
	static Graphics gc;
	static Utildraw commloc;
	/**
	 * When 0, a colour of 0 is replaced by NOIR, so a line never disappears into the background.
	 */
	static int Ligne_blanche_permise;
	static float dreste;
	static boolean visible, trait_visible[] = new boolean[4];
	/**
	 * Starting position of the last label; the first label must be farther than DistMin from it.
	 */
	static int xav = 320, yav = 320;

	/**
	 * Integer percentage scale, truncated. For example, Norm_impression 50 and val 5 give 250 /
	 * 100 = 2.
	 */
	static int Norm(int val) {
		return (Norm_impression * val) / 100;

	}

	/**
	 * Advances cyclically through the nbtrait segments and reloads the remaining length and
	 * visibility. courb45 sets ntrait to nbtrait - 1 before the first call, so drawing starts at
	 * segment 0 with its full length.
	 */
	static void trait_suivant() {
		if ( ++ ntrait == nbtrait )
			ntrait = 0;
		dreste = ltrait [ntrait];
		visible = trait_visible [ntrait];
	}

	/**
	 * Converts the colour index to a fraction of NOIR and passes it to commloc with gc, so both
	 * must already be set.
	 */
	static void sel_couleur(int coul,int norm) {

		commloc . choix_couleur(gc,(float)coul/NOIR);
	}

	/**
	 * A width of zero or less becomes 1. Widths above 1 are multiplied by the integer
	 * Norm_impression / 100, which is 1 at 100.
	 */
	static void sel_largeur(int larg) {
		if (larg <= 0)
			larg = 1;
		if (larg > 1)
			larg *= Norm_impression / 100;
		Pen_width = larg;
	}

	/**
	 * Stores the four bounds in the order left, top, right, bottom. draw_rect and draw_oval take
	 * width and height from their differences.
	 */
	static void SetRect(Rect r, int g, int h, int b, int v) {
		r . left = g;
		r . top = h;
		r . right = b;
		r . bottom = v;
	}

	/**
	 * flag true fills the oval inside r; false draws only its outline.
	 */
	static void draw_oval(Rect r, boolean flag) {
		if (flag)
			gc . fillOval(r . left, r . top, r . right - r . left, r . bottom - r . top);
		else
			gc . drawOval(r . left, r . top, r . right - r . left, r . bottom - r . top);
	}

	static void draw_rect(Rect r, boolean flag) {
		if (flag)
			gc . fillRect(r . left, r . top, r . right - r . left, r . bottom - r . top);
		else
			gc . drawRect(r . left, r . top, r . right - r . left, r . bottom - r . top);
	}

	/**
	 * flag true fills the polygon; false draws its outline.
	 */
	static void draw_polygon(Polygon pol, boolean flag) {
		if (flag)
			gc . fillPolygon(pol);
		else
			gc . drawPolygon(pol);
	}

	/**
	 * pol must hold at least four points. The fourth repeats the first so the outline closes.
	 */
	static void charger_triangle(int x1, int y1, int x2, int y2, int x3, int y3, Polygon pol) {
		pol . xpoints[0] = x1;
		pol . ypoints[0] = y1;
		pol . xpoints[1] = x2;
		pol . ypoints[1] = y2;
		pol . xpoints[2] = x3;
		pol . ypoints[2] = y3;
		pol . xpoints[3] = x1;
		pol . ypoints[3] = y1;
	}

	/**
	 * Diamond whose vertices lie taille pixels to the left, above, to the right and below the
	 * centre. The fifth point closes it, so pol needs five points.
	 */
	static void charger_losange(int x1, int y1, int taille, Polygon pol) {
		pol . xpoints[0] = x1 - taille;
		pol . ypoints[0] = y1;
		pol . xpoints[1] = x1;
		pol . ypoints[1] = y1 - taille;
		pol . xpoints[2] = x1 + taille;
		pol . ypoints[2] = y1;
		pol . xpoints[3] = x1;
		pol . ypoints[3] = y1 + taille;
		pol . xpoints[4] = x1 - taille;
		pol . ypoints[4] = y1;
	}

	/**
	 * Draws the triangle through three arbitrary points, filled when flag is true.
	 */
	static void triangle_complet(int i, int j, int k, int l, int m, int n, boolean flag) {
		Polygon pol;
		pol = new Polygon(new int[4], new int[4], 4);

		charger_triangle(i, j, k, l, m, n, pol);
		draw_polygon(pol, flag);

	}

	/**
	 * Isosceles triangle with half-width k around (i, j). With flag1 the apex is at j - k and the
	 * base at j + k, so it points up on screen; otherwise it points down.
	 */
	static void triangle(int i, int j, int k, boolean flag, boolean flag1) {
		Polygon pol;
		pol = new Polygon(new int[4], new int[4], 4);

		if (flag1)
			charger_triangle(i - k, (j + k), (i + k), (j + k), i, j - k, pol);
		else
			charger_triangle(i - k, (j - k), (i + k), (j - k), i, j + k, pol);
		draw_polygon(pol, flag);
	}

	/**
	 * Diamond of half-size k centred on (i, j), filled when flag is true.
	 */
	static void losange(int i, int j, int k, boolean flag) {
		Polygon pol;
		pol = new Polygon(new int[5], new int[5], 5);
		charger_losange(i, j, k, pol);
		draw_polygon(pol, flag);

	}

	/**
	 * Sets the current position only when the point's x lies in [borne_gauche, borne_droite].
	 * Otherwise the position is dropped, so the next line_to starts a new run instead of drawing.
	 */
	static void move_to(int i, int j) {
		if (i >= borne_gauche && i <= borne_droite) {
			Curx = i;
			Cury = j;
			curpos = true;
		} else
			curpos = false;

	}

	/**
	 * Draws only when the previous point was accepted and the new x is in range. In both of those
	 * cases the new point becomes the current position, so consecutive calls chain into a
	 * polyline.
	 */
	static void line_to(int i, int j) {
		if (i >= borne_gauche && i <= borne_droite) {
			if (curpos) {
				if (Pen_width == 1) {
					gc . drawLine(Curx * Pix, Cury * Pix, i * Pix, j * Pix);
				} else {
					int k = 0, l = 0, i1, j1;
					Polygon pol;
					i1 = Pen_width / 2;
					i = i*Pix;
					j = j*Pix;
					j1 = Math . abs(j - Cury);
					k = Math . abs( i - Curx);
					pol = new Polygon(new int[5], new int[5], 5);
					// A mostly horizontal segment is thickened vertically at both ends; a mostly
					// vertical one horizontally. For example, (0,0) to (10,2) with width 4 gives
					// i1 = 2 and the polygon (0,-2),(0,2),(10,4),(10,0).
					if (k > j1) {
						k = Curx;
						pol . xpoints[0] = k;
						pol . ypoints[0] = Cury - i1;
						pol . xpoints[1] = k;
						pol . ypoints[1] = Cury + i1;
						pol . xpoints[3] = i;
						pol . xpoints[2] = i;
						pol . ypoints[2] = j + i1;
						pol . ypoints[3] = j - i1;
						pol . xpoints[4] = pol . xpoints[0];
						pol . ypoints[4] = pol . ypoints[0];
					} else {
						l = Cury;
						pol . xpoints[0] = Curx - i1;
						pol . ypoints[0] = l;
						pol . xpoints[1] = Curx + i1;
						pol . ypoints[1] = l;
						pol . ypoints[3] = j;
						pol . ypoints[2] = j;
						pol . xpoints[2] = i + i1;
						pol . xpoints[3] = i - i1;
						pol . xpoints[4] = pol . xpoints[0];
						pol . ypoints[4] = pol . ypoints[0];
					}

					gc . fillPolygon(pol);
				}
			}
			// The position advances after drawing, so the next line_to continues from this
			// endpoint.
			Curx = i;
			Cury = j;
			curpos = true;
		} else
			curpos = false;

	}

	/**
	 * Draws the curve given by x and y, read from offsets ox and oy with strides invarg_x and
	 * invarg_y, into hm_window. It returns without drawing unless nbre_points is 8 and nbre_courbe
	 * equals bool_courbe and is non-zero. scale gives the line colour and part places the fill
	 * base line. data_style selects the dash pattern, and data_special_points packs the marker
	 * settings.
	 */
	public static void courb45(Utildraw uti, int nbre_points, float x[],
		int ox, int dim_x, int invarg_x, int nbre_courbe,
		int data_style, int dim_style, int data_special_points, int dim_special_points, int data_width, int dim_width,
		float scale, int dim_scale, DescWin hm_window, int bool_commune, float y[],
		int oy, int dim_y, int invarg_y, int bool_courbe,
		float part, int dim_part) {
		// Set when the non-monotonic case finds a step that does not strictly increase. This turns
		// off the merging of same-column runs further down.
		int erreur_ordre = 0;
		Rect r = new Rect();
		// 0: plain curve, 2: filled curve before the outline, 1: fill pass
		int remplissage = 0;
		// Fractional part of the base line. It is subtracted from pixel positions in fill mode so
		// that the base falls exactly on ibase.
		float decalage = 0.0f;
		int vmin = 0, vmax = 0;

		// Starts the dash state afresh and fixes the print scale at 100, so Norm leaves lengths
		// unchanged.
		dreste = 0.0f;
		Norm_impression = 100;
		gc = hm_window . source . offScreen . getGraphics();

		Extint . commloc = uti;
		if (nbre_points != 8)
			return;
		if (nbre_courbe != bool_courbe)
			return;
		if (nbre_courbe == 0)
			return;

		// is x strictly monotonic ?
		boolean x_monotone = false;
		int n1 = ox;
		int nb = nbre_courbe;
		nbre_courbe--;
		int sign = 1;
		float d;
		// The loop runs nb - 1 times and compares each x with the one before it. sign ends as 1
		// when x strictly increases, -1 when it strictly decreases, and 0 otherwise. For example,
		// x = 1, 2, 2 gives 0.
		d = x[n1];
		int n2 = n1 + invarg_x;
		if (x[n2] != d) {
			if (x[n2] - d < 0)
				sign = -1;
			while (nbre_courbe-- > 0) {
				if (x[n2] == d) {
					sign = 0;
					break;
				}
				if (x[n2] - d < 0) {
					if (sign == 1) {
						sign = 0;
						break;
					}
				} else if (sign == -1) {
					sign = 0;
					break;
				}
				d = x[n2];
				n2 += invarg_x;
			}
		} else
			sign = 0;

		int n = nb;
		if (sign != 0)
			x_monotone = true;

		// from here on, oy/invarg_y index the monotonic coordinate
		if (x_monotone) {
			n2 = invarg_y;
			invarg_y = invarg_x;
			invarg_x = n2;
			n2 = oy;
			// Swap done.
			oy = ox;
			ox = n2;
		}
		// n now counts segments, not points.
		n--;
		// If x is not monotonic, y must strictly increase. A non-increasing first step reverses
		// the walk by moving both offsets to the last point and negating the strides; for example,
		// y = 3, 2, 1 is read as 1, 2, 3. Any later non-increasing step only sets erreur_ordre,
		// and drawing goes on.
		if (x_monotone == false) {
			d = y[oy];
			n2 = oy + invarg_y;
			if (y[n2] - d <= 0) {
				ox += n * invarg_x;
				invarg_x = -invarg_x;
				oy += n * invarg_y;
				invarg_y = -invarg_y;
				d = y[oy];
				n2 = oy + invarg_y;
			}
			while (n-- != 0) {
				float v = y[n2];
				if (v - d <= 0) {
					erreur_ordre = 1;
					break;
				}
				d = v;
				n2 += invarg_y;
			}

		} else if (sign == 1) {
			ox += n * invarg_x;
			invarg_x = -invarg_x;
			oy += n * invarg_y;
			invarg_y = -invarg_y;
		}

		int nb_points = nb;
		borne_gauche = hm_window . left;
		borne_droite = hm_window . right;
		int left, right, top, bottom;
		// With a monotonic x, u spans the window's vertical range and v its horizontal range.
		// Otherwise u runs across the window and v down it.
		if (x_monotone) {
			left = hm_window . left;
			right = hm_window . right;
			top = hm_window . top;
			bottom = hm_window . bottom;
		} else {
			top = hm_window . left;
			bottom = hm_window . right;
			left = hm_window . top;
			right = hm_window . bottom;
		}
		int hauteur = bottom - top;
		int largeur = right - left;
		// The base line sits at the fraction part along the v axis. The second form uses 1 - part
		// because that branch also maps v through 1 - v. For example, part 0.25, largeur 200 and
		// left 0 give 50 or 150.
		float base;
		if (x_monotone)
			base = part * largeur + left;
		else
			base = (1.0f - part) * largeur + left;
		// Rounds half away from zero, so 49.6 becomes 50 and -2.5 becomes -3.
		int ibase = base > 0.0f ? (int) (base + 0.5f) : (int) (base - 0.5f);

		// Values below 256 are style numbers. Style 0 and any value without a case leave the
		// static pattern from the previous call as it was.
		if (data_style < 256) {
			switch (data_style) {
			case 0:
			default:
				break;

			case 1:
				// One visible segment of 32000. With nbtrait 1, trait_suivant returns to the same
				// segment, so the line stays solid.
				nbtrait = 1;
				ltrait [0] = 32000;
				trait_visible [0] = true;
				break;

			case 2:
				nbtrait = 2;
				ltrait [0] = Norm(10);
				trait_visible [0] = true;
				ltrait [1] = Norm(10);
				trait_visible [1] = false;
				break;

			case 3:
				nbtrait = 2;
				ltrait [0] = Norm(5);
				trait_visible [0] = true;
				ltrait [1] = Norm(5);
				trait_visible [1] = false;
				break;

			case 4:
				nbtrait = 2;
				ltrait [0] = Norm(2);
				trait_visible [0] = true;
				ltrait [1] = Norm(5);
				trait_visible [1] = false;
				break;

			case 5:
				nbtrait = 4;
				ltrait [0] = Norm(10);
				trait_visible [0] = true;
				ltrait [1] = Norm(5);
				trait_visible [1] = false;
				ltrait [2] = Norm(2);
				trait_visible [2] = true;
				ltrait [3] = Norm(5);
				trait_visible [3] = false;
				break;

			case 6:
				nbtrait = 2;
				ltrait [0] = Norm(10);
				trait_visible [0] = true;
				ltrait [1] = Norm(5);
				trait_visible [1] = false;
				break;

			case 7:
				nbtrait = 2;
				ltrait [0] = Norm(5);
				trait_visible [0] = true;
				ltrait [1] = Norm(2);
				trait_visible [1] = false;
				break;

			case 8:
				nbtrait = 2;
				ltrait [0] = Norm(2);
				trait_visible [0] = true;
				ltrait [1] = Norm(10);
				trait_visible [1] = false;
				break;

			case 9:
				nbtrait = 4;
				ltrait [0] = Norm(10);
				trait_visible [0] = true;
				ltrait [1] = Norm(5);
				trait_visible [1] = false;
				ltrait [2] = Norm(5);
				trait_visible [2] = true;
				ltrait [3] = Norm(5);
				trait_visible [3] = false;
				break;

			case 10:
				nbtrait = 4;
				ltrait [0] = Norm(10);
				trait_visible [0] = true;
				ltrait [1] = Norm(5);
				trait_visible [1] = false;
				ltrait [2] = Norm(2);
				trait_visible [2] = true;
				ltrait [3] = Norm(5);
				trait_visible [3] = false;
				break;

			// A solid line with remplissage 2, which makes the walk below run twice.
			case 11:
				nbtrait = 1;
				ltrait [0] = 32000;
				trait_visible [0] = true;
				remplissage = 2;
				break;
			}

		} else {
			// one byte per dash segment, bit 7 of the first one starts invisible
			int k3 = data_style;
			ltrait [0] = k3 & 255;
			if (ltrait [0] > 127) {
				visible = false;
				ltrait [0] = ltrait [0] - 128;
			} else
				visible = true;
			ltrait [0] = Norm(ltrait [0]);
			trait_visible [0] = visible;
			visible = !visible;
			k3 >>= 8;
			ltrait [1] = Norm(k3 & 255);
			trait_visible [1] = visible;
			visible = !visible;
			k3 >>= 8;
			ltrait [2] = Norm(k3 & 255);
			if (ltrait [2] != 0) {
				nbtrait = 4;
				trait_visible [2] = visible;
				visible = !visible;
				k3 >>= 8;
				ltrait [3] = Norm(k3);
				trait_visible [3] = visible;
			} else
				nbtrait = 2;
		}

		// Starting points for the marker loop. The walk resets them to oy and ox when it finishes,
		// and they stay there when data_style is 0.
		int index_u = oy;
		int index_v = ox;
		float u_tmp = 0.0f;
		float v_tmp = 0.0f;
		// A style of 0 draws no line, only the markers.
		if (data_style != 0) {
			dessin:
			while (true) {
				// Saved so the second pass and the marker loop can restore the point count.
				int nb_sauve = nb_points;
				boolean horizontal = false;
				int iu = oy;
				int iv = ox;
				// After the swap, u always comes from the monotonic array and v from the other
				// one.
				float u0 = x_monotone ? x[iu] : y[iu];
				iu += invarg_y;
				int couleur_trait;
				// In the first pass of style 11, the curve is stroked at width 1 in the colour
				// from the top byte of data_special_points. The fill colour from scale is kept for
				// the second pass.
				if (remplissage == 2) {
					decalage = base - ibase;
					int marque = data_special_points;
					int type_marque = marque & 255;
					int taille = (marque >> 8) & 255;
					if (taille <= 0)
						taille = 6;
					data_width = 1;
					int couleur = (marque >> 24) & 255;
					if (couleur == 0 && Ligne_blanche_permise == 0)
						couleur = NOIR;
					sel_largeur(1);
					sel_couleur(couleur, Norm_impression);
					// Example: scale 0.5 gives (int) 80.5 = 80.
					couleur_trait = (int) (scale * NOIR);
					if (couleur_trait == 0 && Ligne_blanche_permise == 0)
						couleur_trait = NOIR;
				} else {
					sel_largeur(data_width);
					couleur_trait = (int) (scale * NOIR);
					if (couleur_trait == 0 && Ligne_blanche_permise == 0)
						couleur_trait = NOIR;
					sel_couleur(couleur_trait, Norm_impression);
				}
				float v0 = x_monotone ? y[iv] : x[iv];
				float u_prec = u0;
				float v_prec = v0;
				iv += invarg_x;
				nb_points--;
				// Restarts the dash pattern at segment 0 at the start of each pass.
				ntrait = nbtrait - 1;
				trait_suivant();
				// Only the first pixel uses the clamped value. v_prec keeps the raw value so that
				// the clipping below still sees the point as out of range.
				if (v0 < 0.0f)
					v0 = -0.0001f;
				if (v0 > 1.0f)
					v0 = 1.0001f;
				float posrelu, posrelv;
				if (x_monotone) {
					// Example with a monotonic x: u0 = 0.25, hauteur 400 and top 0 give 300; v0 =
					// 0.5, largeur 200 and left 10 give 110.
					posrelu = ((1.0f - u0) * hauteur + top) / 1.0f;
					posrelv = (v0 * largeur + left) / 1.0f;
				} else {
					posrelu = (u0 * hauteur + top) / 1.0f;
					posrelv = ((1.0f - v0) * largeur + left) / 1.0f;
				}
				if (remplissage != 0)
					posrelv -= decalage;
				// u is truncated to a pixel while v is rounded.
				int posu = (int) posrelu;
				int posv = posrelv > 0.0f ? (int) (posrelv + 0.5f) : (int) (posrelv - 0.5f);
				// The fill pass never moves the pen; it draws shapes directly from posu and posv.
				if (remplissage != 1) {
					if (x_monotone)
						move_to(posv, posu);
					else
						move_to(posu, posv);
				}
				// Each iteration handles one segment, from (u_prec, v_prec) to the next point or
				// to a clipping point.
				while (true) {
					// The walk is over. The indices and count are restored for the marker loop or
					// the next pass.
					if (nb_points-- == 0) {
						index_u = oy;
						index_v = ox;
						nb_points = nb_sauve;
						if (remplissage < 2)
							break dessin;
						// the area is filled, now draw the outline
						remplissage = 1;
						sel_couleur(couleur_trait, Norm_impression);
						break;
					}
					// Starts a new same-column run with an extent of just the current pixel.
					if (!horizontal) {
						vmin = posv;
						vmax = posv;
					}
					float u1 = u_prec;
					float v1 = v_prec;
					boolean coupe = false;
					// clip the segment on the [0,1] range of v
					if (v1 < 0.0f || v1 > 1.0f) {
						u_tmp = x_monotone ? x[iu] : y[iu];
						v_tmp = x_monotone ? y[iv] : x[iv];
						if (v1 < 0.0f) {
							if (v_tmp < 0.0f) {
								v1 = 0.0f;
							} else {
								u1 -= v1 / ((v_tmp - v1) / (u_tmp - u1));
								v1 = 0.0f;
								coupe = true;
							}
						} else if (v_tmp > 1.0f) {
							v1 = 1.0f;
						} else {
							u1 += (1.0f - v1) / ((v_tmp - v1) / (u_tmp - u1));
							v1 = 1.0f;
							coupe = true;
						}
						if (coupe) {
							u_tmp = u1;
							v_tmp = v1;
							u_prec = u1;
							v_prec = v1;
							nb_points++;
						}
					}
					// The normal step reads the next point and advances both indices. u_prec and
					// v_prec keep its raw values, so the next iteration clips from the true point.
					if (!coupe) {
						u_tmp = u1;
						v_tmp = v1;
						u_prec = u1 = x_monotone ? x[iu] : y[iu];
						v1 = x_monotone ? y[iv] : x[iv];
						v_prec = v1;
						iu += invarg_y;
						iv += invarg_x;
						// An endpoint outside the range is moved to the crossing only when the
						// previous v was inside. For example, v 0.5 at u 0 followed by v 1.5 at u
						// 1 gives u1 = 0.5 and v1 = 1.
						if (v1 < 0.0f || v1 > 1.0f) {
							if (v1 < 0.0f) {
								if (v_tmp > 0.0f)
									u1 -= v1 / ((v_tmp - v1) / (u_tmp - u1));
								v1 = 0.0f;
							} else {
								if (v_tmp < 1.0f)
									u1 += (1.0f - v1) / ((v_tmp - v1) / (u_tmp - u1));
								v1 = 1.0f;
							}
						}
					}
					float posrelu2, posrelv2;
					if (x_monotone) {
						posrelu2 = ((1.0f - u1) * hauteur + top) / 1.0f;
						posrelv2 = (v1 * largeur + left) / 1.0f;
					} else {
						posrelu2 = (u1 * hauteur + top) / 1.0f;
						posrelv2 = ((1.0f - v1) * largeur + left) / 1.0f;
					}
					if (remplissage != 0)
						posrelv2 -= decalage;
					int posu2 = (int) posrelu2;
					int posv2 = posrelv2 > 0.0f ? (int) (posrelv2 + 0.5f) : (int) (posrelv2 - 0.5f);
					boolean fait = false;
					// Points that share a column are gathered into a single vmin to vmax stroke,
					// drawn when the column changes. The stroke is drawn only outside the fill
					// pass and during a visible dash, and the pen then returns to posv.
					if (posu2 == posu && erreur_ordre == 0) {
						// same pixel column: only collect the extent of the run
						horizontal = true;
						if (posv2 < vmin)
							vmin = posv2;
						else if (posv2 > vmax)
							vmax = posv2;
						posv = posv2;
						fait = true;
					} else if (horizontal) {
						if (remplissage != 1 && visible && vmin != vmax) {
							if (x_monotone) {
								move_to(vmax, posu);
								line_to(vmin, posu);
								move_to(posv, posu);
							} else {
								move_to(posu, vmax);
								line_to(posu, vmin);
								move_to(posu, posv);
							}
						}
						horizontal = false;
					}
					if (!fait) {
						if (remplissage != 1) {
							// Steps along the segment one dash length at a time, drawing visible
							// parts and moving over invisible ones. With a 10/10 pattern and a
							// length of 25, it draws 10, skips 10, draws the last 5 and leaves
							// dreste at 5 for the next segment.
							float du = posrelu2 - posrelu;
							float dv = posrelv2 - posrelv;
							float longueur = (float) Math . sqrt(du * du + dv * dv);
							if (longueur > dreste) {
								du /= longueur;
								dv /= longueur;
								// u_tmp and v_tmp are reused here as the offset from the segment
								// start.
								u_tmp = 0.0f;
								v_tmp = 0.0f;
							}
							// follow the dash pattern along the segment
							while (longueur > dreste) {
								u_tmp += du * dreste;
								v_tmp += dv * dreste;
								int pu = (int) (posrelu + u_tmp);
								float fv = posrelv + v_tmp;
								int pv = fv > 0.0f ? (int) (fv + 0.5f) : (int) (fv - 0.5f);
								longueur -= dreste;
								if (x_monotone) {
									if (!visible)
										move_to(pv, pu);
									else
										line_to(pv, pu);
								} else if (!visible)
									move_to(pu, pv);
								else
									line_to(pu, pv);
								trait_suivant();
							}
							if (x_monotone) {
								if (!visible)
									move_to(posv2, posu2);
								else
									line_to(posv2, posu2);
							} else if (!visible)
								move_to(posu2, posv2);
							else
								line_to(posu2, posv2);
							dreste -= longueur;
							// A dash that ends exactly at the point switches to the next one
							// immediately.
							if (dreste == 0.0f)
								trait_suivant();
						} else {
							// fill between the curve and the base line
							int i2 = 0;
							// Bit 1 marks a start beyond the base line and bit 2 an end beyond it.
							// When both are beyond, 3 means the end is no farther out than the
							// start and 4 means it is farther. The second branch uses < because v
							// is flipped there, and 0 fills nothing.
							if (x_monotone) {
								if (posv > ibase)
									i2 = 1;
								if (posv2 > ibase)
									i2 += 2;
								if (i2 == 3 && posv2 > posv)
									i2 = 4;
							} else {
								if (posv < ibase)
									i2 = 1;
								if (posv2 < ibase)
									i2 += 2;
								if (i2 == 3 && posv2 < posv)
									i2 = 4;
							}
							// Fills only segments that advance inside the [top, bottom] range of
							// u.
							if (posu >= top && posu2 <= bottom && i2 != 0) {
								// When both points are beyond the base, a rectangle runs from the
								// base to the nearer of the two v values, and a triangle covers
								// the wedge between that and the segment.
								if (i2 > 2) {
									int i5 = i2 == 3 ? posv2 : posv;
									if (x_monotone)
										SetRect(r, ibase, posu, i5, posu2);
									else
										SetRect(r, posu, i5, posu2, ibase);
									draw_rect(r, true);
									if (posv2 != posv) {
										if (i2 == 3) {
											if (posu < posu2)
												if (x_monotone)
													triangle_complet(posv, posu, i5, posu, i5, posu2, true);
												else
													triangle_complet(posu, posv, posu, i5, posu2, i5, true);
										} else if (posu < posu2)
											if (x_monotone)
												triangle_complet(i5, posu, i5, posu2, posv2, posu2, true);
											else
												triangle_complet(posu, i5, posu2, i5, posu2, posv2, true);
									}
								} else {
									// u where the segment meets the base, by integer
									// interpolation. For example, posu 10, posu2 20, posv 30,
									// posv2 10 and ibase 20 give l4 = 10 + 10 * -10 / -20 = 15.
									int l4 = posu + (posu2 - posu) * (ibase - posv) / (posv2 - posv);
									if (i2 == 1) {
										if (posu < l4)
											if (x_monotone)
												triangle_complet(posv, posu, ibase, posu, ibase, l4, true);
											else
												triangle_complet(posu, posv, posu, ibase, l4, ibase, true);
									} else if (l4 < posu2)
										if (x_monotone)
											triangle_complet(posv2 + 1, posu2, ibase, posu2, ibase, l4 + 1, true);
										else
											triangle_complet(posu2, posv2 + 1, posu2, ibase, l4 + 1, ibase, true);
								}
							}
						}
						// The end point becomes the start of the next segment.
						posrelu = posrelu2;
						posrelv = posrelv2;
						posu = (int) posrelu;
						posv = posrelv > 0.0f ? (int) (posrelv + 0.5f) : (int) (posrelv - 0.5f);
					}
				}
			}
		}
		// Style 11 ends with remplissage at 1, so markers are drawn only for the other styles.
		if (remplissage == 0) {
			// markers: type, size, width and colour, one byte each
			int marque = data_special_points;
			int type_marque = marque & 255;
			if (type_marque != 0) {
				// Example: 0x00020804 gives type 4, size 8 and width 2. k2 = Norm(4) = 4 then
				// draws a filled 8 by 8 square. An odd size such as 7 gives k2 = 3.
				int reste = marque >> 8;
				int taille = reste & 255;
				if (taille <= 0)
					taille = 6;
				reste >>= 8;
				int epaisseur = reste & 255;
				int couleur = (reste >> 8) & 255;
				sel_largeur(epaisseur);
				if (couleur == 0 && Ligne_blanche_permise == 0)
					couleur = NOIR;
				sel_couleur(couleur, Norm_impression);
				int k2 = Norm(taille / 2);
				while (nb_points-- > 0) {
					float f10 = x_monotone ? x[index_u] : y[index_u];
					index_u += invarg_y;
					float f7 = x_monotone ? y[index_v] : x[index_v];
					// Pins values outside the range just past the edge, as for the first point of
					// the curve.
					if (f7 < 0.0f)
						f7 = -0.0001f;
					if (f7 > 1.0f)
						f7 = 1.0001f;
					index_v += invarg_x;
					float posrely, posrelx;
					if (x_monotone) {
						posrely = ((1.0f - f10) * hauteur + top) / 1.0f;
						posrelx = (f7 * largeur + left) / 1.0f;
					} else {
						posrely = (f10 * hauteur + top) / 1.0f;
						posrelx = ((1.0f - f7) * largeur + left) / 1.0f;
					}
					int posx = (int) posrely;
					int posy = (posrelx > 0.0f) ? (int) (posrelx + 0.5f) : (int) (posrelx - 0.5f);
					// as for the curve's own points, u,v go back to x,y
					if (x_monotone) {
						int i5 = posx;
						posx = posy;
						posy = i5;
					}
					// 1 is a plus and 2 a cross, while 3 adds a horizontal bar to the cross. 12
					// and 13 are outline triangles pointing up and down, and 7 and 8 are filled
					// ones. 4 and 9 are squares, 5 and 10 diamonds, and 6 and 11 circles, filled
					// and outline respectively. Any other type draws nothing.
					switch (type_marque) {
					case 1:
						move_to(posx - k2, posy);
						line_to(posx + k2, posy);
						move_to(posx, posy - k2);
						line_to(posx, posy + k2);
						break;

					case 13:
						triangle(posx, posy, k2, false, false);
						break;

					case 12:
						triangle(posx, posy, k2, false, true);
						break;

					case 7:
						triangle(posx, posy, k2, true, true);
						break;

					case 8:
						triangle(posx, posy, k2, true, false);
						break;

					case 2:
						move_to(posx - k2, posy - k2);
						line_to(posx + k2, posy + k2);
						move_to(posx + k2, posy - k2);
						line_to(posx - k2, posy + k2);
						break;

					case 3:
						move_to(posx - k2, posy);
						line_to(posx + k2, posy);
						move_to(posx - k2, posy - k2);
						line_to(posx + k2, posy + k2);
						move_to(posx + k2, posy - k2);
						line_to(posx - k2, posy + k2);
						break;

					case 4:
						SetRect(r, posx - k2, posy - k2, posx + k2, posy + k2);
						draw_rect(r, true);
						break;

					case 9:
						SetRect(r, posx - k2, posy - k2, posx + k2, posy + k2);
						draw_rect(r, false);
						break;

					case 5:
						losange(posx, posy, k2, true);
						break;

					case 10:
						losange(posx, posy, k2, false);
						break;

					case 6:
						SetRect(r, posx - k2, posy - k2, posx + k2, posy + k2);
						draw_oval(r, true);
						break;

					case 11:
						SetRect(r, posx - k2, posy - k2, posx + k2, posy + k2);
						draw_oval(r, false);
						break;

					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Checks the grid shape and returns without drawing on any mismatch. If pas_x1 is 1, the first
	 * dimension of x runs along a row and pas_ligne steps between rows; otherwise the roles swap
	 * and sens_inverse is set. y holds the contour levels, and intSol holds the label row spacing
	 * in pixels and the minimum label distance. valide 1 reverses one axis.
	 */
	public static void conrec45(Utildraw uti, int n, float x[], int ox, int dim_x,
		int pas_x1, int nb_x1, int pas_x2, int nb_x2, float y[], int oy,
		int dim_y, int pas_y, int nb_y, String labels[], int o_labels, int dim_labels,
		int pas_labels, int nb_labels, DescWin hm_window, int bool_commune, int intSol[], int o_sol,
		int dim_sol, int pas_sol, int nb_sol, float source[], int o_source, int dim_source,
		int pas_source, int nb_source, int valide, int dim_valide) {
		boolean sens_inverse;
		sens_inverse = false;

		gc = hm_window . source . offScreen . getGraphics();

		Extint . commloc = uti;
		sel_largeur(1);
		// Each failed check returns without drawing.
		if (n != 7) {
			// erreur nb bornes
			return;
		}
		if (dim_x != 2) {
			// erreur borne 1
			return;
		}
		int debut = ox;
		int nx, ny, pas_ligne;

		if (pas_x1 != 1) {
			if (pas_x2 != 1) {
				// erreur increment
				return;
			}
			nx = nb_x2 - 1;
			ny = nb_x1 - 1;
			pas_ligne = pas_x1;
			sens_inverse = true;
		} else {
			nx = nb_x1 - 1;
			ny = nb_x2 - 1;
			pas_ligne = pas_x2;
		}
		if (dim_y != 1) {
			// erreur support borne 2
			return;
		}
		if (pas_y != 1) {
			// erreur increment contours
			return;
		}
		int o_niveaux = oy;
		int nb_niveaux = nb_y;
		int o_lab = o_labels;
		int pas_lab = pas_labels;
		int pas_grille = intSol[o_sol];
		DistMin = intSol[o_sol + pas_sol];
		DistMin = DistMin * Pix;
		// Squared so that it can be compared with dist; for example, 20 becomes 400.
		DistMin *= DistMin;
		// layout of source: u coordinates, v coordinates, then label flags
		int o_u = o_source;
		// source must hold nx + 1 u values, ny + 1 v values and one flag per level, starting at
		// o_source.
		int o_v = o_u + nx + 1;
		int o_marque = o_v + ny + 1;

		boolean tatame = valide == 1;
		int left, right;

		// With sens_inverse, u spans the window's vertical range and v its horizontal one. conrec
		// then swaps them back when drawing.
		if (sens_inverse) {
			left = hm_window . left;
			right = hm_window . right;
			fleft = hm_window . top;
			fright = hm_window . bottom;
		} else {
			fleft = hm_window . left;
			fright = hm_window . right;
			left = hm_window . top;
			right = hm_window . bottom;
		}
		int f6 = fright - fleft;
		int f7 = right - left;
		float f5;
		int k;

		// Each axis is filled from its last index backwards. For example, fleft 0, fright 100 and
		// nx 4 give 0, 25, 50, 75, 100. When valide is 1, one axis starts from the other end, so
		// its index 0 lies at the far bound.
		if (tatame == false) {
			float pas_u = (float) f6 / nx;
			source [o_u + nx] = fright;
			k = nx;
			while (k-- > 0)
				source [o_u + k] = source [o_u + k + 1] - pas_u;
			f5 = (float) f7 / ny;
			source [o_v + ny] = right;
			k = ny;
			while (k-- > 0)
				source [o_v + k] = source [o_v + k + 1] - f5;
		} else if (sens_inverse) {
			float pas_u = (float) f6 / nx;
			source [o_u + nx] = fleft;
			k = nx;
			while (k-- > 0)
				source [o_u + k] = source [o_u + k + 1] + pas_u;
			f5 = (float) f7 / ny;
			source [o_v + ny] = right;
			k = ny;
			while (k-- > 0)
				source [o_v + k] = source [o_v + k + 1] - f5;
		} else {
			float pas_u = (float) f6 / nx;
			source [o_u + nx] = fright;
			k = nx;
			while (k-- > 0)
				source [o_u + k] = source [o_u + k + 1] - pas_u;
			f5 = (float) f7 / ny;
			source [o_v + ny] = left;
			k = ny;
			while (k-- > 0)
				source [o_v + k] = source [o_v + k + 1] + f5;
		}

		// Number of rows between label resets, at least 1. For example, pas_grille 50 with a row
		// spacing f5 of 12.5 gives 4.
		int i5 = (int) (pas_grille * Pix / f5);
		if (i5 == 0)
			i5 = 1;
		borne_gauche = fleft / Pix;
		borne_droite = fright / Pix;

		// x holds the heights, source the pixel coordinates and y the levels.
		conrec(x, debut, source, o_u, o_v, y, o_niveaux, pas_ligne, nx, ny, nb_niveaux, i5, o_marque, labels, o_lab, pas_lab, sens_inverse);
	}

	/**
	 * Draws one contour segment. At its end point it prints the level label if that level has no
	 * label since the last reset and the point is farther than DistMin from the previous label.
	 * xav and yav are shared across levels and calls.
	 */
	static void draw(int i, int j, int k, int l, int niveau, String s, float lastcolor[], int index) {
		float lastc = lastcolor [index];
		move_to(i, j);
		line_to(k, l);
		// one label per level, far enough from the previous one
		if (lastc == 0.0f && dist(xav, yav, k, l) > DistMin) {
			lastcolor [index] = 1.0f;
			xav = k;
			yav = l;
			commloc . print_draw(gc, k, l, s, 1);
		}

	}

	/**
	 * Scans the grid one row of cells at a time from row ny - 1 down to 0. For each level that
	 * falls within a cell's height range, it splits the cell into four triangles around the cell
	 * centre. From the signs at the three vertices it picks the piece of contour to draw: cases 1
	 * to 3 join two vertices, cases 4 to 6 join a vertex to an interpolated point, and cases 7 to
	 * 9 join two interpolated points.
	 */
	static void conrec(float h[], int o_h, float coord[], int o_u, int o_v, float niveaux[], int o_niveaux, int pas_ligne, int nx, int ny, int nb_niveaux, int pas_label, int o_marque, String labels[], int o_labels, int pas_labels, boolean flag) {
		int table_cas[] = new int[27];
		float ecart[] = new float[5];
		int signe[] = new int[5];
		float su[] = new float[5];
		float sv[] = new float[5];
		int di[] = new int[4];
		int dj[] = new int[4];
		float epsilon = 1.0E-32f;
		float moins_epsilon = -1.0E-32f;
		float v2 = 0.0f;
		float u2 = 0.0f;
		float v1 = 0.0f;
		float u1 = 0.0f;
		table_cas[0] = 0;
		table_cas[1] = 0;
		table_cas[2] = 8;
		table_cas[3] = 0;
		table_cas[4] = 2;
		table_cas[5] = 5;
		table_cas[6] = 7;
		table_cas[7] = 6;
		table_cas[8] = 9;
		table_cas[9] = 0;
		table_cas[10] = 3;
		table_cas[11] = 4;
		table_cas[12] = 1;
		table_cas[13] = 3;
		table_cas[14] = 1;
		table_cas[15] = 4;
		table_cas[16] = 3;
		table_cas[17] = 0;
		table_cas[18] = 9;
		table_cas[19] = 6;
		table_cas[20] = 7;
		table_cas[21] = 5;
		table_cas[22] = 2;
		table_cas[23] = 0;
		table_cas[24] = 8;
		table_cas[25] = 0;
		table_cas[26] = 0;
		// Corner offsets in the order (0,0), (1,0), (1,1), (0,1), so consecutive corners share an
		// edge of the cell.
		di[0] = 0;
		di[1] = 1;
		di[2] = 1;
		di[3] = 0;
		dj[0] = 0;
		dj[1] = 0;
		dj[2] = 1;
		dj[3] = 1;
		// Starts at grid row ny; ligne_prec is the row below it.
		int ligne = o_h + ny * pas_ligne;
		// Set one short so the first row clears the label flags.
		int compteur = pas_label - 1;
		for (int j = ny - 1; j >= 0; j--) {
			// labels are allowed again every pas_label rows
			if (++compteur == pas_label) {
				for (int k = 0; k < nb_niveaux; k++)
					coord [o_marque + k] = 0.0f;
				compteur = 0;
			}
			int ligne_prec = ligne - pas_ligne;
			for (int i = 0; i <= nx - 1; i++) {
				float h00 = h[ligne_prec + i];
				float h01 = h[ligne + i];
				float h10 = h[ligne_prec + i + 1];
				float h11 = h[ligne + i + 1];
				float hmin;
				if (h00 < h01)
					hmin = h00;
				else
					hmin = h01;
				if (h10 < hmin)
					hmin = h10;
				if (h11 < hmin)
					hmin = h11;
				float hmax;
				if (h00 > h01)
					hmax = h00;
				else
					hmax = h01;
				if (h10 > hmax)
					hmax = h10;
				if (h11 > hmax)
					hmax = h11;
				// Skips cells whose height range misses every level. The test treats niveaux[0] as
				// the lowest level and the last one as the highest.
				if (!(hmax < niveaux[0]) && !(hmin > niveaux[nb_niveaux - 1])) {
					for (int k = 0; k < nb_niveaux; k++) {
						if (!(niveaux[k] < hmin) && !(niveaux[k] > hmax)) {
							// Example: with 4 levels, level 0 gets 161 * 1 / 4 = 40, and the last
							// level gets NOIR.
							sel_couleur(NOIR * (k + 1) / nb_niveaux, Norm_impression);
							// corners 1..4 of the cell, 0 is its centre
							for (int m = 4; m >= 0; m--) {
								if (m > 0) {
									int ci = di[m - 1];
									int cj = dj[m - 1];
									float hm;
									if (ci != 0)
										hm = cj != 0 ? h11 : h10;
									else
										hm = cj != 0 ? h01 : h00;
									ecart[m] = hm - niveaux[k];
									su[m] = coord[o_u + i + ci];
									sv[m] = coord[o_v + j + cj];
								} else {
									ecart[0] = (ecart[1] + ecart[2] + ecart[3] + ecart[4]) / 4.0F;
									su[0] = (coord[o_u + i] + coord[o_u + i + 1]) / 2.0F;
									sv[0] = (coord[o_v + j] + coord[o_v + j + 1]) / 2.0F;
								}
								// 2 above the level, 0 below, 1 on it.
								if (ecart[m] > 0.0f)
									signe[m] = 2;
								else if (ecart[m] < 0.0f)
									signe[m] = 0;
								else
									signe[m] = 1;
							}

							// each triangle: centre and two consecutive corners
							for (int m = 1; m <= 4; m++) {
								int s1 = m;
								int s0 = 0;
								int s2 = m + 1;
								// The fourth triangle wraps back to corner 1.
								if (s2 == 5)
									s2 = 1;
								// The three signs are read as base-3 digits, giving an index from
								// 0 to 26.
								int cas = table_cas[signe[s2] + 3 * (signe[s0] + 3 * signe[s1])];
								switch (cas) {
								case 1:
									u1 = su[s1];
									v1 = sv[s1];
									u2 = su[s0];
									v2 = sv[s0];
									break;

								case 2:
									u1 = su[s0];
									v1 = sv[s0];
									u2 = su[s2];
									v2 = sv[s2];
									break;

								case 3:
									u1 = su[s2];
									v1 = sv[s2];
									u2 = su[s1];
									v2 = sv[s1];
									break;

								case 4:
									u1 = su[s1];
									v1 = sv[s1];
									// Point where ecart is zero on the edge, by linear
									// interpolation. For example, ecart -1 at 0 and 3 at 4 give (0
									// + 4) / 4 = 1.
									u2 = (ecart[s2] * su[s0] - ecart[s0] * su[s2]) / (ecart[s2] - ecart[s0]);
									v2 = (ecart[s2] * sv[s0] - ecart[s0] * sv[s2]) / (ecart[s2] - ecart[s0]);
									break;

								case 5:
									u1 = su[s0];
									v1 = sv[s0];
									u2 = (ecart[s1] * su[s2] - ecart[s2] * su[s1]) / (ecart[s1] - ecart[s2]);
									v2 = (ecart[s1] * sv[s2] - ecart[s2] * sv[s1]) / (ecart[s1] - ecart[s2]);
									break;

								case 6:
									u1 = su[s2];
									v1 = sv[s2];
									u2 = (ecart[s0] * su[s1] - ecart[s1] * su[s0]) / (ecart[s0] - ecart[s1]);
									v2 = (ecart[s0] * sv[s1] - ecart[s1] * sv[s0]) / (ecart[s0] - ecart[s1]);
									break;

								case 7:
									u1 = (ecart[s0] * su[s1] - ecart[s1] * su[s0]) / (ecart[s0] - ecart[s1]);
									v1 = (ecart[s0] * sv[s1] - ecart[s1] * sv[s0]) / (ecart[s0] - ecart[s1]);
									u2 = (ecart[s2] * su[s0] - ecart[s0] * su[s2]) / (ecart[s2] - ecart[s0]);
									v2 = (ecart[s2] * sv[s0] - ecart[s0] * sv[s2]) / (ecart[s2] - ecart[s0]);
									break;

								case 8:
									u1 = (ecart[s2] * su[s0] - ecart[s0] * su[s2]) / (ecart[s2] - ecart[s0]);
									v1 = (ecart[s2] * sv[s0] - ecart[s0] * sv[s2]) / (ecart[s2] - ecart[s0]);
									u2 = (ecart[s1] * su[s2] - ecart[s2] * su[s1]) / (ecart[s1] - ecart[s2]);
									v2 = (ecart[s1] * sv[s2] - ecart[s2] * sv[s1]) / (ecart[s1] - ecart[s2]);
									break;

								case 9:
									u1 = (ecart[s1] * su[s2] - ecart[s2] * su[s1]) / (ecart[s1] - ecart[s2]);
									v1 = (ecart[s1] * sv[s2] - ecart[s2] * sv[s1]) / (ecart[s1] - ecart[s2]);
									u2 = (ecart[s0] * su[s1] - ecart[s1] * su[s0]) / (ecart[s0] - ecart[s1]);
									v2 = (ecart[s0] * sv[s1] - ecart[s1] * sv[s0]) / (ecart[s0] - ecart[s1]);
									break;

								default:
									break;
								}
								// Pixel positions are truncated. flag swaps u and v to match the
								// axis layout chosen in conrec45.
								if (cas > 0) {
									if (flag)
										draw((int) v1, (int) u1, (int) v2, (int) u2, k, labels[o_labels + k * pas_labels], coord, o_marque + k);
									else
										draw((int) u1, (int) v1, (int) u2, (int) v2, k, labels[o_labels + k * pas_labels], coord, o_marque + k);
								}
							}

						}
					}

				}
			}

			// Moves down one row, so the current lower row becomes the next upper row.
			ligne = ligne_prec;
		}

	}

	/**
	 * Squared distance, compared with DistMin, which is squared as well. For example, (0,0) to
	 * (3,4) gives 25.
	 */
	static int dist(int i, int j, int k, int l) {
		int i1 = k - i;
		int j1 = l - j;
		return i1 * i1 + j1 * j1;
	}
}
