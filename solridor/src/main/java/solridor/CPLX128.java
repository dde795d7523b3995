/*
 * Holds one complex value as two double parts, zero by default.
 */
package solridor;

public class CPLX128
{
  public double r,i;

  public CPLX128()
  {
     r = 0.0;
     i = 0.0;
  }

  public CPLX128(double rin, double iin)
  {
    r = rin;
    i = iin;
  }
}
