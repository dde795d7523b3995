/*
 * Holds one complex value as two 16-bit shorts, r and i.
 */
package solridor;

public class CINT32
{
  public short r, i;
}
