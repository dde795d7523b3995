package solridor;

import java.awt.Image;

/**
 * Drawing window: a pixel rectangle (y grows downwards) in the image held by its source window.
 */
public class DescWin {
	public int left, top, right, bottom;
	// background colour level, 0 (white) to 161 (black)
	public int b_color;
	// the window that owns the image; itself after Utildraw.rect
	public DescWin source;
	public Image offScreen;
}
