/*
 * Mutable pair of one public int and one public float.
 */
package solridor;

public class Int_float {
	public int i;
	public float f;
}
