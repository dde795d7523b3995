/*
 * Holds the four integer edges of a rectangle.
 */
package solridor;

class Rect {
	int top;
	int left;
	int bottom;
	int right;
}
