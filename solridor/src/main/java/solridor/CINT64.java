/*
 * Holds one complex value as two int parts, zero by default.
 */
package solridor;

public class CINT64
{
  public int r, i;

  public CINT64()
  {
     r = 0;
     i = 0;
  }

  public CINT64(int rin, int iin)
  {
    r = rin;
    i = iin;
  }

}
