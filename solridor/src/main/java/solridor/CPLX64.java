/*
 * Holds one complex value as two float parts, zero by default.
 */
package solridor;

public class CPLX64
{
  public float r, i;

  public CPLX64()
  {
     r = 0.0f;
     i = 0.0f;
  }

  public CPLX64(float rin, float iin)
  {
    r = rin;
    i = iin;
  }
}
