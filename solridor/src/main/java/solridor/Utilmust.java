/*
 * Static helpers for a numeric program: reading one delimited field from a text line, radix-2
 * complex and packed-real FFTs with wrappers that move CPLX64 data through float work arrays, and
 * strided copy, reshape, padding, shift and sampling routines repeated as overloads per element
 * type. It also holds scalar conversions, complex arithmetic on CPLX64 and CINT64 holders, and a
 * 27-bit linear congruential random generator. The transform wrappers pack input into interleaved
 * (re, im) floats, call cfft_a or rfft_a, and unpack into target objects that must already exist.
 * The array routines share one addressing scheme, a start index plus a step per element, so rows,
 * columns or interleaved parts of a flat array can be reached. Complex operations write into their
 * first argument instead of returning a new object, and the random routines pass their state
 * through the seed they take and the seed they return.
 */
package solridor;

public class Utilmust
{
/**
 D'une chane de caractere, on extrait le premier octet lu ou 0
 @param	YSOURCE L'objet source chane de caractere
 @return	O ou code ASCII du premier caractere
*/

public static int txi4_FIX(String YSOURCE)
{
int	i4 ; /* L'entier */
// An empty string has no first byte, so 0 is returned before getBytes runs; a null YSOURCE throws
// at the length call.
if (YSOURCE.length()==0) return(0) ; 
// getBytes uses the platform default charset and Java bytes are signed, so a first byte of 0x80 or
// above comes back negative rather than as its 0-255 code.
byte[] bytes = YSOURCE.getBytes();  
i4 = bytes[0] ;
return(i4) ; 
}        

/**
De l'entier code d'un caractere, on construit une chane de caractere
@param		i4 Le code ASCII
@return		La chane de caractere
*/

public static String i4_string(int i4)
  {
  char[] tampon = new char[1] ;
  // The cast keeps only the low 16 bits of i4, so codes above 65535 wrap; 65601 gives the same
  // character as 65.
  tampon[0] = (char)i4 ;
  return(new String(tampon)) ;
  }  

//----------------------------------------------------------------------
static boolean strchr(String YSOURCE, char c)
{
// Linear scan that reports whether c occurs anywhere in YSOURCE; an empty YSOURCE gives false.
char[] i = YSOURCE.toCharArray(); 
boolean detected = false ;
for (int j=0; j< YSOURCE.length(); j++)  
  if (i[j]==c) {detected=true; break;}
return(detected) ; 
}
//----------------------------------------------------------------------

public static String_int read_field(int ifirst, String dum, String tok)
{
// Reads one field of dum starting at ifirst, steered by tok. Returns the field text in s and, in
// i, the index where the next read should begin.
String_int pack_si = new String_int();
boolean FOUND ;
int 		i, nelem, len, ilast ;
char 		tokchar[] ;
String separators ;
String field ;
tokchar = tok.toCharArray(); 
nelem = 0 ; 
len = tok.length();
// leading digits give the field width, the rest are separator characters
for (i=0;i<len;i++) 
  {
  FOUND = true ;
  if (tokchar[i] >= '0' && tokchar[i] <= '9'){ FOUND = false ;}
  // nelem accumulates the digits in decimal and i stops at the first non-digit, so tok "12;,"
  // gives width 12 and separator set ";,".
  if (FOUND==false) nelem = 10*nelem + (tokchar[i]-'0') ; else break ;
  }
separators = tok.substring(i,len) ;
// A width of 0, from no digits or a literal "0", means a 1000-character window, which the next
// clip trims to the end of dum.
if (nelem == 0) nelem = 1000 ;
ilast = ifirst + nelem ;
// Only ilast is clipped; ifirst must lie within 0..dum.length() or substring throws.
if (ilast > dum.length()) ilast = dum.length() ; 
field  = dum.substring(ifirst,ilast) ;
char[] dumchar = field.toCharArray();
if ( (separators !=null) && (dum !=null) )
  {
  nelem = field.length();
  int i1=0, i2=0 ;
  // Leading separators are skipped, and the field ends at the next separator. If no separator
  // follows, field keeps the whole window, including any leading separators.
  for (i1=0;i1<nelem;i1++) if (strchr(separators,dumchar[i1])==false) break ;
  for (i2=i1;i2<nelem;i2++)
    {
    if (strchr(separators,dumchar[i2])==true)
      {
      field = field.substring(i1,i2) ;
      break ;
      }
    }
  // ilast moves to the first non-separator after the terminating separator, so runs of separators
  // are passed over before the next read; if none lies in the window, ilast stays at the window
  // end. Example: dum "  ab, cd", ifirst 0, tok "5, " gives window "  ab,", field "ab" and ilast
  // 5, since index 5 is outside the window.
  for (int i3=i2+1; i3<nelem; i3++) if (strchr(separators,dumchar[i3])==false) {ilast = ifirst + i3 ; break ;}
  }
pack_si.s = field ;
pack_si.i = ilast ;
return(pack_si) ; 
}
//----------------------------------------------------------------------------------	 
static void rfft_a(float[] x, int n , int isign)
{
  // Real FFT of n values packed as n/2 interleaved complex pairs, built on a half-length cfft_a.
  // For isign > 0 the complex transform runs first and the loop splits its output into the real
  // spectrum; for isign < 0 the loop runs first and the complex transform last. n/2 must be a
  // power of two of at least 2, or cfft_a leaves the data unchanged.
  double cc,ss,sumr,sumi,diffr,diffi,sum,dif ;
  float scale ;

  int nby2 = n/2, jm, j, ix=0, i5, ix2=n+1 ;
  double pibyn = -6.28318531/n ;

  if (isign > 0)
    {
      cfft_a (x, nby2, isign) ;
      // Each output below is halved, so the forward direction scales the DC/Nyquist pair by 2 to
      // keep it at full size, while the inverse keeps the halving.
      scale = 2.0f ;
    }
  else
    scale = 1.0f ;

  // Each pass pairs bin j with its mirror n/2 - j: ix = 2j addresses bin j, and i5 and jm address
  // the mirror's real and imaginary parts. For n 16 and j 1 they are 2, 14 and 15. Bin n/4 is its
  // own mirror and is handled after the loop.
  for (j=1;  j<nby2/2  ; j++)
    {
      ix += 2  ;
      i5  = n - ix ;
      jm  =  ix2 - ix ;
      sumr  = (double)x[ix]    + (double)x[i5] ;
      diffr = (double)x[ix]    - (double)x[i5] ;
      sumi  = (double)x[ix+1]  + (double)x[jm] ;
      diffi = (double)x[ix+1]  - (double)x[jm] ;
      sum = pibyn * (double)j ;
      cc = isign * Math.cos(sum) ;
      ss = Math.sin(sum) ;
      dif = cc*sumi   +  ss*diffr ;
      sum = ss*sumi   -  cc*diffr ;
      x[ix]   = (float)((sumr + dif)/2.0f) ;
      x[i5]   = (float)((sumr - dif)/2.0f) ;
      x[ix+1] = (float)((diffi + sum)/2.0f) ;
      x[jm]   = (float)((-diffi + sum)/2.0f) ;
    }
  // DC and Nyquist are both real, so they share slots 0 and 1: slot 0 takes re+im of complex bin 0
  // and slot 1 takes re-im, scaled as set above.
  diffr  = (double)x[0] ;
  x[0]   = (float)((diffr + x[1])*scale/2.0f) ;
  x[1]   = (float)((diffr - x[1])*scale/2.0f) ;
  // The middle bin n/4 only needs its imaginary part negated.
  x[nby2+1] *= -1.0f ;

  // Inverse direction: the complex transform runs last, on the spectrum the loop has just
  // rearranged.
  if (isign < 0) cfft_a (x, nby2, isign) ;
}

/*==============================================================*/

static void fftsc_a( float[] data, int nfft, float scale)
{

  // Scales the first nfft floats in place; callers pass twice the complex count because the data
  // is interleaved.
  for (int j=0; j<nfft; j++)
    {
      data[j] *= scale;
    }
}

/*==============================================================*/

// In-place radix-2 complex FFT on interleaved (re,im) data; nfft must be a power of two
static void cfft_a( float[] data, int nfft, int isign)
{
  // tcos[l] and tsin[l] hold cos and sin of pi/2^l for l from 1 to log2(nfft); index 0 is not
  // filled.
  double[] tcos = new double[33] ;
  double[] tsin = new double[33] ;
  double wn = 0.5 ;
  int n2 = 1 ;
  int logn ;

  // n2 doubles until it equals nfft, leaving logn = log2(nfft); nfft 8 stops at logn 3. If nfft is
  // not a power of two of at least 2, n2 overshoots and the method returns with data untouched.
  for (logn=1; logn<=32 ; logn++ )
    {
      wn = 0.5 * wn ;
      double dd = 6.283185307178*wn ;
      tcos[logn] = Math.cos(dd);
      tsin[logn] = Math.sin(dd);
      n2 += n2 ;
      if (n2 == nfft) break;
      if (n2 > nfft)  return ;
    }
  // cos(pi/2) is forced to exactly 0 so quarter-turn twiddles carry no rounding residue in their
  // real part.
  tcos[1] = 0.0 ;

  // nlev is the table level of the current stage's base angle and drops by one per stage; nbits
  // keeps the full count for the reordering. No 1/nfft scaling is applied in either direction.
  int nlev = logn ;
  int nbits = nlev ;
  int half = nfft/2 ;
  int ngroups = 1 ;
  double sgn = -1.0 ;
  // (3+isign)/2 is 1 for isign -1 or 0, giving sgn +1; isign +1 gives 2 and keeps sgn -1, the sign
  // applied to every twiddle sine.
  if ( (3+isign)/2 ==1 ) sgn = 1.0 ;

  // Decimation-in-frequency stages: the butterfly distance half starts at nfft/2 and halves each
  // stage while ngroups doubles, so every stage touches all nfft/2 pairs once.
  for( ;; )
    { 
      int k = 0 ;
      int span = half + half ;
      for( ;;)
        {
          double wr = 1.0 ;
          double wi = 0.0 ;
          int kk  = k    ;
          int lev = nlev ;
          // Builds w = exp(i*2*pi*k/span) without calling cos or sin. Each pass strips the bits of
          // kk up to and including its lowest set bit, lowering lev once per bit, then rotates w
          // by that level's table angle. At the first stage k 2 ends with lev nlev-2, an angle of
          // 4*pi/nfft.
          while (kk != 0)
            {
              int prev ;
              do
                {
                  lev-- ;
                  prev = kk ;
                  kk /= 2 ;
                }
              while (prev - 2*kk == 0) ;
              double wtemp = wr * tcos[lev] - wi * tsin[lev] ;
              wi = wr * tsin[lev] + wi * tcos[lev] ;
              wr = wtemp ;
            }
          double ws = wi * sgn ;
          int g = 0 ;
          do
            {
              // The pair is elements g*span+k and g*span+k+half, doubled for interleaved re/im;
              // the sum stays at ja and the difference times w goes to jb.
              int ja = (g*span + k)*2 ;
              int jb = ja + half*2 ;
              double ar = data[ja] ;
              double ai = data[1+ja] ;
              double br = data[jb] ;
              double bi = data[1+jb] ;
              double sr = ar + br ;
              double si = ai + bi ;
              double tr = wr*(ar-br) - ws*(ai-bi) ;
              // All four inputs are already held in locals, so the order of these writes does not
              // matter.
              data[1+jb] = (float)(wr*(ai-bi) + ws*(ar-br)) ;
              data[ja]   = (float)sr ;
              data[jb]   = (float)tr ;
              data[1+ja] = (float)si ;
              g++ ;
            }
          while (g - ngroups < 0) ;
          k++ ;
          if (k - half >= 0) break ;
        }
      ngroups += ngroups ;
      nlev-- ;
      half /= 2 ;
      if (half <= 0) break ;
    }

  // bit-reversal reordering
  int m = 1 ;
  do
    {
      int rev = 0 ;
      int mm = m ;
      for (int b=1; b<=nbits; b++)
        {
          int h = mm/2 ;
          // This step computes rev = 2*rev + lowest bit of mm, so after nbits passes rev is m with
          // its bits reversed; for nfft 8, m 1 gives rev 4.
          rev = 2*(rev - h) + mm ;
          mm = h ;
        }
      // Swapping only when rev > m exchanges each pair once; m runs from 1 to nfft-2 because 0 and
      // nfft-1 are their own reverses.
      if (rev - m > 0)
        {
          int ja = m*2 ;
          int jb = rev*2 ;
          double tr = data[ja] ;
          double ti = data[1+ja] ;
          data[ja]   = data[jb] ;
          data[1+ja] = data[1+jb] ;
          data[jb]   = (float)tr ;
          data[1+jb] = (float)ti ;
        }
      m++ ;
    }
  while (m - nfft + 1 < 0) ;
}

/**
Copy of n1 real elements between strided vectors
@param a address of source vector
@param ia position offset
@param stride source vector incremental stride
@param b address of target vector
@param	ib position offset
@param istr target vector incremental stride
@param	n1 Number of elements

*/


public static void vmov(double[] a,int ia, int stride,double[] b,int ib,int istr,int n1)
{
// The source index ia advances by stride and the target offset m by istr, so either side may have
// gaps or, with a negative step, run backwards; n1 <= 0 copies nothing.
int  m = 0 ;
 
for (int i=0; i<n1;i++)
  {
  b[ib+m] = a[ia] ;
  ia += stride ;
  m += istr ;
  }
}

//-----------------------------------------------------------------------------------------
public static void vmov(float[] a,int ia, int stride,float[] b,int ib,int istr,int n1)
{
int  m = 0 ;
 
for (int i=0; i<n1;i++)
  {
  b[ib+m] = a[ia] ;
  ia += stride ;
  m += istr ;
  }
}

//-----------------------------------------------------------------------------------------
public static void vmov(int[] a,int ia, int stride,int[] b,int ib,int istr,int n1)
  {
  int m = 0 ;
  
  for (int i=0; i<n1;i++)
    {
    b[ib+m] = a[ia] ;
    ia += stride ;
    m += istr ;
    }
  }

//-----------------------------------------------------------------------------------------

static void vmov(CPLX64[] a,int ia, int stride,float[] b,int istr,int n1)
  {
  // Splits each CPLX64 into r and i at b[m] and b[m+1], with the target always starting at index
  // 0; istr 2 packs the pairs densely, and a smaller istr lets later pairs overwrite earlier ones.
  int m = 0 ;
 
  for (int i=0; i<n1;i++)
    {
    b[m] = a[ia].r ;
    b[m+1] = a[ia].i ;
    ia += stride ;
    m += istr ;
    }
  }


//-----------------------------------------------------------------------------------------

public static void vvmov(double[] a, int ia, int Stride1, int Stride2, double[] b,int inib,int Ofset1, int Ofset2, int nl, int nt)
{

// Two-level strided copy of nl rows of nt elements: Stride1 and Ofset1 step the source and target
// between rows, and Stride2 and Ofset2 step them within a row.
for(int i=0; i<nl; i++)
  {
  vmov(a,ia,Stride2,b,inib,Ofset2,nt);
  ia += Stride1 ; 
  inib += Ofset1 ; 
  }
} 

//-----------------------------------------------------------------------------------------
public static void vvmov(float[] a,int ia, int Stride1, int Stride2, float[] b,int inib,int Ofset1, int Ofset2, int nl, int nt)
{  
for(int i=0; i<nl; i++)
  {
  vmov(a,ia,Stride2,b,inib,Ofset2,nt);
  ia += Stride1 ; 
  inib += Ofset1 ; 
  }
} 


//-----------------------------------------------------------------------------------------
public static void vvmov(int[] a,int ia, int Stride1, int Stride2, int[] b,int inib,int Ofset1, int Ofset2, int nl, int nt)
{
for(int i=0; i<nl; i++)
  {
  vmov(a,ia,Stride2,b,inib,Ofset2,nt);
  ia += Stride1 ; 
  inib += Ofset1 ; 
  }
}
//-----------------------------------------------------------------------------------------
public static void vvmov(CPLX64[] a,int ia, int Stride1, int Stride2, float[] b,int inib,int Ofset1, int Ofset2, int nl, int nt)
{
// Same two-level walk, but each element becomes an (r, i) float pair through vmovcc4, so an Ofset2
// of 2 packs a row densely.
for(int i=0; i<nl; i++)
  {
  vmovcc4(a,ia,Stride2,b,inib,Ofset2,nt);
  ia += Stride1 ; 
  inib += Ofset1 ; 
  }

}				  

//-----------------------------------------------------------------------------------------
static void vmovcc4(CPLX64[] a,int ia, int stride,float[] b,int ib,int istr,int n1)
  {
  // Like the other CPLX64-to-float vmov but starting the target at ib; the complex transform
  // wrappers call it with istr 2 to build interleaved input.
  int  m = ia ;
  int l= ib ;
  
  for (int i=0; i<n1;i++)
    {
    b[l] = a[m].r ;
    b[l+1] = a[m].i ;
    m += stride ;
    l += istr ;
    }
  }
//-----------------------------------------------------------------------------------------





public static void c8c8_tf(CPLX64[] x,int inib, int n,int istep,CPLX64[] y, int i)
{
  // Forward complex FFT of n CPLX64 values read from x at inib with step istep, unscaled, written
  // in natural order to y[i..i+n-1]. If n is not a power of two of at least 2, cfft_a leaves the
  // packed input unchanged and y receives a copy of it.
  int i1 ; 
  int n2  = 2*n+2  ;
  float[]  fftwrk  = new float[n2]  ;
  vmovcc4(x,inib,istep,fftwrk,0,2,n) ;
  cfft_a(fftwrk,n,1);
  for (i1=0;i1<n;i1++)
    {
    // Only the fields are written, so y must already hold n objects from index i.
    y[i+i1].r = fftwrk[2*i1  ] ;
    y[i+i1].i = fftwrk[2*i1+1] ;
    }
}

public static void c8c8_tfi(CPLX64[] x,int inib, int n,int istep,CPLX64[] y, int i)
{
  int i1 ;
  float[] fftwrk = new float[2*n] ;
  vmovcc4(x,inib,istep,fftwrk,0,2,n) ;
  cfft_a(fftwrk,n,-1);
  // The inverse runs with sgn +1 and is the only direction divided by n; the count 2n covers both
  // floats of every bin.
  fftsc_a(fftwrk,n * 2,1.0f/n) ; 
  for (i1=0;i1<n;i1++)
    {
    y[i+i1].r = fftwrk[2*i1  ] ;
    y[i+i1].i = fftwrk[2*i1+1] ;
    }
}

public static void c8r4_tfi(CPLX64[] x,int inib, int n,int istep,float[] y, int i)
{
  int i1 ;
  float[] fftwrk = new float[n] ;
  // Packs bins 0..n/2-1 of the half spectrum as interleaved floats, then puts the real part of bin
  // n/2 into slot 1, where rfft_a keeps the Nyquist term, dropping the imaginary part of bin 0.
  // This is the layout that r4c8_tf unpacks.
  vmov(x,inib,istep,fftwrk,2,n/2) ;
  fftwrk[1] = x[inib+n/2*istep].r ;
  rfft_a(fftwrk,n,-1);
  fftsc_a(fftwrk,n,2.0f/n) ; 
  for (i1=0;i1<n;i1++) y[i+i1] = fftwrk[i1] ;
}

public static void r4c8_tf(float[] x,int inib, int n,int istep,CPLX64[] y, int i)
{
  // n+2 floats leave room for the Nyquist bin as a full (re, im) pair at slots n and n+1.
  float[] fftwrk = new float[n+2] ;
  // The two copies move even samples (step 2*istep) to even slots and odd samples to odd slots,
  // which together place all n samples densely in order; n must be even.
  vmov(x,inib,istep*2,fftwrk,0,2,n/2) ;
  vmov(x,inib+istep,istep*2,fftwrk,1,2,n/2) ;
  rfft_a(fftwrk,n,1);
  // rfft_a leaves the real Nyquist value in slot 1, so it moves to slot n and the imaginary parts
  // of DC and Nyquist are zeroed. The result is n/2+1 plain bins, for example 5 for n 8.
  fftwrk[n]   = fftwrk[1] ; 
  fftwrk[n+1] = 0.0f ; 
  fftwrk[1]   = 0.0f ; 
  // y needs n/2+1 existing CPLX64 objects from index i.
  for (int i1=0;i1<=n/2;i1++)
    {
    y[i+i1].r = fftwrk[2*i1  ] ;
    y[i+i1].i = fftwrk[2*i1+1] ;
    }
}

 /*==============================================================*/
    
    
public static int r8i4_FIX(double a)

{
// Math.floor rounds toward negative infinity before the cast, unlike fix, which truncates toward
// zero; values beyond the int range saturate and NaN gives 0, as Java's double-to-int cast does.
int k ;
k=(int)Math.floor(a);
return(k) ;
}

public static int r4i4_FIX(float a)

{
// This uses the same rule as r8i4_FIX: the value is rounded down, so -0.5 gives -1 and -2.0
// stays -2.
int k ;
k=(int)Math.floor(a);
return(k) ;
}


public static float log10(float x)
{
// Non-positive input, and NaN, which fails x>0, return the sentinel -100 instead of -Infinity or
// NaN.
if(x>0) return ((float)(Math.log(x)/Math.log(10))) ; else return(-100) ;
}

public static float log(float x)
{
// Same -100 sentinel as log10 for any input that is not positive.
if(x>0) return ((float)Math.log(x)) ; else return(-100) ;
}

public static float nsfloat(byte a)
{
// Reads a Java byte as unsigned: -1 gives 255 and -128 gives 128.
if(a>=0) return (a) ; else return(a+256) ;
}

public static byte fix1(short a)
{
byte k ;
// Keeps the low 8 bits, so 200 becomes -56 and 256 becomes 0.
k = (byte)a ;
return(k) ;
}

public static byte fix1(int a)
{
byte k ;
k = (byte)a ;
return(k) ;
}

public static byte fix1(float a)
{
byte k ;
// The float is first truncated toward zero to an int and then cut to 8 bits: 300.7f gives 300,
// then 44.
k = (byte)a ;
return(k) ;
}

public static short fix2(float a)
{
short k ;
// Truncates toward zero, then keeps the low 16 bits: 40000.5f gives -25536.
k = (short)a ;
return(k) ;
}

public static short fix2(int a)
{
short k ;
k = (short)a ;
return(k) ;
}

public static int fix(float a)
{
int k ;
// Truncates toward zero, so fix(-2.7f) is -2, where r4i4_FIX gives -3.
k = (int)a ;
return(k) ;
}

public static void fix(CINT32  z,CPLX64 x)
{
// Each part is truncated toward zero and cut to 16 bits.
z.r = (short)x.r ;
z.i = (short)x.i ;
}

public static void fix(CINT32  z,CINT64 x)
{
z.r = (short)x.r ;
z.i = (short)x.i ;
}

public static void fix(CINT64  z,CPLX64 x)
{
// Unlike the short-casting overloads above, this one rounds each part down through r4i4_FIX.
z.r = r4i4_FIX(x.r) ;
z.i = r4i4_FIX(x.i) ;
}

public static void ci4c8_FLOAT(  CPLX64  z,CINT32 x)
{
z.r = x.r ;
z.i = x.i ;
}

public static void ci8c8_FLOAT(  CPLX64  z,CINT64 x)
{
z.r = x.r ;
z.i = x.i ;
}

//-----------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------
//------------------ADDITION ENTRE VARIABLES------------------------------

public static void add(CPLX64  z,CPLX64  x,CPLX64  w)
{
// The operands go into locals before z is written, so z may be the same object as x or w.
float a,b,c,d ;
a = x.r ;
b = x.i ;
c = w.r ;
d = w.i ;
z.r = a + c ;
z.i = b + d ;
}

public static void add(CPLX64  z,CPLX64  x,float w)
{
z.r = x.r + w ;
z.i = x.i ;
}

public static void add(CPLX64  z,float w,CPLX64 x)
{
float a,b ; 
a = x.r ;
b = x.i ;
z.r = a + w ;
z.i = b ;
}

public static void cplx_equal(CPLX64 z,CPLX64 x)
{
z.r = x.r ;
z.i = x.i ;
}

public static void cplx_equal(CINT64 z,CINT64 x)
{
z.r = x.r ;
z.i = x.i ;
}

public static void rc_add(CPLX64 z,float a,CPLX64 x)
{
float x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = a + x1 ;
z.i = y1 ;
}

public static void ci_add(CINT64 z,CINT64  x,int i)
{
int x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = x1 + i ;
z.i = y1 ;
}

public static void ic_add(CINT64  z,int a,CINT64  x)
{
int x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = a + x1 ;
z.i = y1 ;
}

public static void cci_add(CINT64  z,CINT64  x,CINT64  x2)
{
int x1,y1,y2,z2 ;
x1 = x.r ;
y1 = x.i ;
y2 = x2.r ;
z2 = x2.i ;
z.r = x1 + y2 ;
z.i = y1 + z2 ;
}

//-----------------------------------------------------------------------------------------
//---------------------------SOUSTRACTION ENTRE VARIABLES----------------------------------


public static void sub(CPLX64  z,CPLX64  x,CPLX64  w)
{
float x1,y1,a1,b1 ; 
x1 = x.r ;
y1 = x.i ;
a1 = w.r ;
b1 = w.i ;
z.r = x1 - a1 ;
z.i = y1 - b1 ;
}

public static void sub(CPLX64  z,CPLX64  x,float  w)
{
z.r = x.r - w ;
z.i = x.i ;
}

public static void sub(CPLX64  z,float  a,CPLX64  x)
{
// Subtracting a complex number from a real one negates the imaginary part: 3 - (1+2i) gives 2 -
// 2i.
z.r = a - x.r ;
z.i = -x.i ;
}

public static void sub(CINT64  z,CINT64  x,int i)
{
z.r = x.r - i ;
z.i = x.i ;
}

public static void sub(CINT64  z,int a,CINT64  x)
{
z.r = a - x.r ;
z.i = -x.i ;
}

public static void sub(CINT64  z,CINT64  x,CINT64  z2)
{
z.r = x.r - z2.r ;
z.i = x.i - z2.i ;
}

//---------------------MULTIPLICATION ENTRE VARIABLES----------------------------------


public static void c8r4_mul(CPLX64 z,CPLX64 x,float a)
{
z.r = (x.r)*a ;
z.i = (x.i)*a ;
}

public static void r4c8_mul(CPLX64  z,float a,CPLX64  x)
{
z.r = (x.r)*a ;
z.i = (x.i)*a ;
}

public static void c8i4_mul(CPLX64 z,CPLX64 x,int i)
{
z.r = (x.r)*i ;
z.i = (x.i)*i ;
}

public static void i4c8_mul(CPLX64  z,int a,CPLX64  x)
{
z.r = (x.r)*a ;
z.i = (x.i)*a ;
}

//---------------------<<<<<<<<DIVISION ENTRE VARIABLES

 
public static int div(int a,int b)
{
// A zero divisor gives 0 instead of an ArithmeticException; other quotients truncate toward zero.
if (b!=0) return( a /  b) ; else return(0) ;
}

public static float div(float a,float b)
{
// Where float division would give Infinity or NaN on a zero divisor, this returns 0.
if (b!=0) return( a /  b) ; else return(0) ;
}

public static float div(float a,int b)
{
if (b!=0) return( a /  b) ; else return(0) ;
}

public static float div(int a,float b)
{
// On a zero divisor this overload returns b itself, which is 0 or -0.0f.
if (b!=0) return( a /  b) ; else return(b) ;
}

public static double div(double a,double b)
{
if (b!=0) return( a /  b) ; else return(0) ;
}

public static double div(double a,float b)
{
if (b!=0) return( a /  b) ; else return(0) ;
}

public static double div(float a,double b)
{
if (b!=0) return( a /  b) ; else return(0) ;
}

public static void c8c8_div(CPLX64 z,CPLX64 x,CPLX64 y)
{
float a,b,c,d ;

// A zero divisor gives 0+0i; otherwise x/y = x*conj(y)/|y|^2. For (1+2i)/(1+i) the real part is
// (1+2)/2 = 1.5 and the imaginary part (-1+2)/2 = 0.5.
if (y.r==0 && y.i == 0) {z.r = 0 ; z.i = 0 ;}
    else {
    a = x.r ;
    b = x.i ;
    c = y.r ;
    d = y.i ;
    z.r = ( (a*c) + (b*d) ) / ((c*c) + (d*d)) ;
    z.i = ( (-a*d) + (b*c) ) / ((c*c) + (d*d)) ;
    }
}

public static void r4c8_div(CPLX64 z,float a,CPLX64 x)
{
float b,c ;

// a/x = a*conj(x)/|x|^2, so a 2 and x 1+i give 1 - i; x = 0 gives 0+0i.
if (x.r==0 && x.i==0) {z.r = 0 ; z.i = 0 ;} else {
    b = x.r ;
    c = x.i ;
    z.r = a*b/( (b*b) + (c*c)) ;
    z.i = -a*c/( (b*b) + (c*c)) ;
    }
}

public static void c8r4_div(CPLX64 z,CPLX64 x,float a)
{
if (a==0) {z.r = 0 ; z.i = 0 ;} else {z.r = x.r/a ; z.i = x.i/a ;}
}

//-----------------------------------------------------------------------------------------

public static void c8_plus1(CPLX64  z,CPLX64  x)
{
float x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = x1 + 1 ;
z.i = y1 ;
}

public static void c8_mulminus1(CPLX64  z,CPLX64  x)
{
float x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = -x1 ;
z.i = -y1 ;
}

public static void ci8_mulminus1(CINT64   z,CINT64  x)
{
int x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = -x1 ;
z.i = -y1 ;
}

public static void c8_mul2(CPLX64  z,CPLX64  x)
{
float x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = 2*x1 ;
z.i = 2*y1 ;
}

public static void c8_div2(CPLX64  z,CPLX64  x)
{
float x1,y1 ;
x1 = x.r ;
y1 = x.i ;
z.r = 0.5f*x1 ;
z.i = 0.5f*y1 ;
}

public static float c8r4_modul(CPLX64 z)
{
float z1,z2 ;
z1 = z.r ; z2 = z.i ;
return((float)Math.sqrt(z1*z1 + z2*z2)) ; 
}

public static float c8r4_modul2(CPLX64 z)
{
float z1,z2 ;
z1 = z.r ; z2 = z.i ;
// Squared modulus, the value c8r4_modul takes the square root of.
return(z1*z1 + z2*z2) ; 
}

public static void cplx(       CINT64 z, int i, int j)
{
z.r = i ;
z.i = j ;
}

public static void cplx(       CPLX64 z, float i, float j)
{
z.r = i ;
z.i = j ;
}

//-----------------------------------------------------------------------------------------
//------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------

public static void c8c8_mul(CPLX64 z,CPLX64 x,CPLX64  y)
{
float a,b,c,d ;

a = x.r ;
b = x.i ;
c = y.r ;
d = y.i ;
// All four parts are read first, so z may alias x or y; otherwise writing z.r would corrupt the
// input of z.i. For (1+2i)(3+4i) the real part is 3-8 = -5 and the imaginary part 4+6 = 10.
z.r = (a*c) - (b*d) ;
z.i = (a*d) + (b*c) ;
}

public static void expi(	CPLX64 z,float theta)
{
// Unit complex number at angle theta in radians.
z.r = (float)Math.cos(theta) ;
z.i = (float)Math.sin(theta) ;
}

public static void c8_conjug(      CPLX64 z, CPLX64 x)
{
z.r = x.r ;
z.i = -x.i ;
}

public static void ci8_conjug(     CINT64  z,CINT64 x)
{
z.r = x.r ;
z.i = -x.i ;
}
		   


//------------------------------------------------------------------------
public static String tx_last(String shtab[],int k,int stride,int n)
{
// Last of n elements spaced stride apart from k; n must be at least 1 to stay within the sequence.
return(shtab[k+stride*(n-1)]) ;
}


public static int tx_alarm(int x,int test,String stest)
{
// A non-zero test masks the value to 0; only test == 0 passes x through.
if (test!=0) return(0) ; else return(x) ; 
}

public static float tx_alarm(float x,int test,String stest)
{
if (test!=0) return(0) ; else return(x) ; 
}

//-----------------------------------------------------------------------------------------
//------------------------------------------------------------------------
//------------------------------------------------------------------------

public static String cut(String shtab[],int na,int nbread,int k,int max)
{
String gettx ;
// A k outside [0, max) gives a new empty String instead of an index error; otherwise element na +
// nbread*k is returned.
if (k>=0 && k<max) gettx=shtab[na+nbread*k] ; else gettx = new String() ;
return(gettx) ;
}

//--------------------------------------------------------------------
//------------------------------------------------------------------------
//------------------------------------------------------------------------
//-------------------------------------------------------------------------

public static void changevar(double[] bsnd,int nwbegd,int istriddb,int nd,double[] brcv,int i0,int istriddr,int nr)
{
int ncop ; 
// Copies min(nd, nr) elements, and if the source is shorter, pads with zeros up to nr: nd 3 and nr
// 5 give three copies and two zeros. m carries over, so the padding continues on the target
// stride.
if (nd < nr) ncop = nd ; else ncop = nr ;
int ne = 0 ; 
int m = 0 ;
for(int i=0;i<ncop;i++)
  {
  brcv[i0+m] = bsnd[nwbegd+ne] ;
  m += istriddr ;
  ne += istriddb ;
  }
if (nd<nr) for(int i=nd;i<nr;i++) {brcv[i0+m] = 0.0 ; m +=istriddr ;}
else return ;
}

public static void changevar(float[] bsnd,int nwbegd,int istriddb,int nd,float[] brcv,int i0,int istriddr,int nr)
{
int ncop ; 
if (nd < nr) ncop = nd ; else ncop = nr ;
int ne = 0 ; 
int m = 0 ;
for(int i=0;i<ncop;i++)
  {
  brcv[i0+m] = bsnd[nwbegd+ne] ;
  m += istriddr ;
  ne += istriddb ;
  }
if (nd<nr) for(int i=nd;i<nr;i++) {brcv[i0+m] = 0.0f ; m +=istriddr ;}
else return ;
}

public static void changevar(int[] bsnd,int nwbegd,int istriddb,int nd,int[] brcv,int i0,int istriddr,int nr)
{
int ncop ; 
if (nd < nr) ncop = nd ; else ncop = nr ;
int ne = 0 ; 
int m = 0 ;
for(int i=0;i<ncop;i++)
  {
  brcv[i0+m] = bsnd[nwbegd+ne] ;
  m += istriddr ;
  ne += istriddb ;
  }
if (nd<nr) for(int i=nd;i<nr;i++) {brcv[i0+m] = 0 ; m +=istriddr ;}
else return ;
}

public static void changevar(CPLX64[] bsnd,int nwbegd,int istriddb,int nd,CPLX64[] brcv,int i0,int istriddr,int nr)
{
int ncop ; 
if (nd < nr) ncop = nd ; else ncop = nr ;
int ne = 0 ; 
int m = 0 ;
for(int i=0;i<ncop;i++)
  {
  // Only fields are copied, so target objects must already exist and stay distinct from the source
  // objects.
  brcv[i0+m].r = bsnd[nwbegd+ne].r ;
  brcv[i0+m].i = bsnd[nwbegd+ne].i ;
  m += istriddr ;
  ne += istriddb ;
  }
if (nd<nr) for(int i=nd;i<nr;i++) {brcv[i0+m].r = 0.0f ; brcv[i0+m].i = 0.0f ; m +=istriddr ;}
else return ;
}

public static void changevar(CINT64[] bsnd,int nwbegd,int istriddb,int nd,CINT64[] brcv,int i0,int istriddr,int nr)
{
int ncop ; 
if (nd < nr) ncop = nd ; else ncop = nr ;
int ne = 0 ; 
int m = 0 ;
for(int i=0;i<ncop;i++)
  {
  brcv[i0+m].r = bsnd[nwbegd+ne].r ;
  brcv[i0+m].i = bsnd[nwbegd+ne].i ;
  m += istriddr ;
  ne += istriddb ;
  }
if (nd<nr) for(int i=nd;i<nr;i++) {brcv[i0+m].r = 0 ; brcv[i0+m].i = 0 ; m +=istriddr ;}
else return ;
}

public static void changevar12(float[] bsnd,int nwbegd,int istriddb,int nd,float[] brcv,int i0,int istriddr,int nr,int inc,int nxyz)
{
int ne = 0 ;
// Nothing is written unless the source holds at least nr*nxyz elements. The source is read as one
// run with step istriddb, while target block j starts at i0 + j*istriddr with its elements inc
// apart.
if (nd<nr*nxyz) return ;
for(int j=0;j<nr;j++)
  {
  int k = i0 ;
  i0 += istriddr ;
  for (int i=0;i<nxyz;i++)
    {
    brcv[k] =  bsnd[nwbegd+ne]    ;
    k += inc   ;
    ne += istriddb  ;
    }
  }
}

public static void changevar12(int[] bsnd,int nwbegd,int istriddb,int nd,int[] brcv,int i0,int istriddr,int nr,int inc,int nxyz)
{
int ne = 0 ;
if (nd<nr*nxyz) return ;
for(int j=0;j<nr;j++)
  {
  int k = i0 ;
  i0 += istriddr ;
  for (int i=0;i<nxyz;i++)
    {
    brcv[k] =  bsnd[nwbegd+ne]    ;
    k += inc   ;
    ne += istriddb  ;
    }
  }
}

public static void changevar12(CPLX64[] bsnd,int nwbegd,int istriddb,int nd,CPLX64[] brcv,int i0,int istriddr,int nr,int inc,int nxyz)
{
int ne = 0 ;
if (nd<nr*nxyz) return ;
for(int j=0;j<nr;j++)
  {
  int k = i0 ;
  i0 += istriddr ;
  for (int i=0;i<nxyz;i++)
    {
    brcv[k].r =  bsnd[nwbegd+ne].r  ;
    brcv[k].i =  bsnd[nwbegd+ne].i  ;
    k += inc   ;
    ne += istriddb  ;
    }
  }
}

//------------------------------------------------------------------------
//-------------------------------------------------------------------------

public static void changevar21(float[] xs,int i0,int stridrow,int nsx2deb,int incz,int nx,float[] xd,int id0,int incxd,int stridcol)
{
// Reads nsx2deb rows of nx elements, row r starting at i0 + r*stridrow with step incz, and writes
// them end to end with step incxd, because k is never reset between rows.
int k = id0 ; int m ;
int idecx = 0 ; 
for(int i=0;i<nsx2deb;i++)
  {
  m =  i0 + idecx ;
  for(int j=0;j<nx;j++) 
    {
    xd[k] = xs[m] ;
    k = k+ incxd ;
    m = m+ incz ;
    }
  idecx += stridrow ;
  }
}

public static void changevar21(CPLX64[] xs,int i0,int stridrow,int nsx2deb,int incz,int nx,CPLX64[] xd,int id0,int incxd,int stridcol)
{
int k = id0 ; int m ;
int idecx = 0 ; 
for(int i=0;i<nsx2deb;i++)
  {
  m =  i0 + idecx ;
  for(int j=0;j<nx;j++) 
    {
    xd[k].r = xs[m].r ;
    xd[k].i = xs[m].i ;
    k = k+ incxd ;
    m = m+ incz ;
    }
  idecx += stridrow ;
  }
}

public static void changevar21(int[] xs,int i0,int stridrow,int nsx2deb,int incz,int nx,int[] xd,int id0,int incxd,int stridcol)
{
int k = id0 ; int m ;
int idecx = 0 ; 
for(int i=0;i<nsx2deb;i++)
  {
  m =  i0 + idecx ;
  for(int j=0;j<nx;j++) 
    {
    xd[k] = xs[m] ;
    k = k+ incxd ;
    m = m+ incz ;
    }
  idecx += stridrow ;
  }
}

public static void changevar21(CINT64[] xs,int i0,int stridrow,int nsx2deb,int incz,int nx,CINT64[] xd,int id0,int incxd,int stridcol)
{
int k = id0 ; int m ;
int idecx = 0 ; 
for(int i=0;i<nsx2deb;i++)
  {
  m =  i0 + idecx ;
  for(int j=0;j<nx;j++) 
    {
    xd[k].r = xs[m].r ;
    xd[k].i = xs[m].i ;
    k = k+ incxd ;
    m = m+ incz ;
    }
  idecx += stridrow ;
  }
}

//------------------------------------------------------------------------
//--------------------------------------------------------------------------
//-------------------------------------------------------------------------

public static void undersamp(float[] xs,int is0,int iinc,int ns,int nvar,float[] xd,int id0,int iincd,int nd)
{
// Keeps one source element every iinc*nvar positions: iinc 2 and nvar 3 read is0, is0+6, is0+12,
// and so on, while nd elements are written with step iincd.
int incxs = iinc*nvar ;
for(int i=0;i<nd;i++) 
  {
  xd[id0] = xs[is0] ;
  id0 += iincd ;
  is0 += incxs ;
  }
}

public static void undersamp(CPLX64[] xs,int is0,int iinc,int ns,int nvar,CPLX64[] xd,int id0,int iincd,int nd)
{
int incxs = iinc*nvar ;
for(int i=0;i<nd;i++) 
  {
  xd[id0].r = xs[is0].r ;
  xd[id0].i = xs[is0].i ;
  id0 += iincd ;
  is0 += incxs ;
  }
}
//------------------------------------------------------------------------
//--------------------------------------------------------------------------
//-------------------------------------------------------------------------


public static void sample(float[] xr,int ixr0,int ixrinc,int nr,int Mblancinc,float[] masq,int masq0,int nDroinc,float[] xd,int ix2d)
{

  for(int i3=0;i3<nr;i3++)
    {
    // Only positions whose mask value is non-zero are copied, and the target moves only on a copy,
    // so kept values are packed together while source and mask advance every pass.
    if (masq[masq0] != 0.0f)
      {
      xd[ix2d] = xr[ixr0] ;
      ix2d += nDroinc ;
      }
    ixr0 += ixrinc ;
    masq0 += Mblancinc ;
    }
}
//------------------------------------------------------------------------
//--------------------------------------------------------------------------
//------------------------------------------------------------------------


public static void histo(float[] z1,int x0,int xinc1,int nx,int[] liste,int decliste, int incliste,int nxyl,float[]  z2,int y0,int yinc1)
{
// ninc keeps the target start, because y0 moves during the copy and the counts must land at ninc +
// m*yinc1.
int ninc = y0    ;
int m;
// z2 first receives a strided copy of the nx values of z1, and the counts below are added on top
// of it.
for(int i=0;i<nx;i++) 
  {
  z2[y0] = z1[x0] ;
  y0 += yinc1 ;
  x0 += xinc1 ;
  }
for(int i=0;i<nxyl;i++)
  {  
  m = liste[decliste];
  // Each index m in liste adds 1 to bin m, and indices outside [0, nx) are ignored: liste {1, 1,
  // 7} with nx 5 adds 2 to bin 1 and skips 7.
  if( m>=0 && m<nx)  z2[ninc + m*yinc1] += 1.0f      ;
  decliste = decliste+incliste ;
  }
}



//------------------------------------------------------------------------
//--------------------------------------------------------------------------
//-------------------------------------------------------------------------

  private static final int MOD                = 0x7ffffff;
  /**
   * MOD, 2^27-1, is used as a bit mask, so each step keeps the low 27 bits of MULT*seed+INC and
   * the state stays in [0, 2^27-1]. The int product may overflow, but the wrap only changes high
   * bits, which the mask discards.
   */
  private static final int MULT               = 52368341;
  private static final int INC                = 28363543;

  public static int seed_uniform(int seed)
  {
    int SEED = seed ;
    // Returns only the next state; r4_uniform and r4_gauss apply the same step.
    SEED = (MULT * SEED + INC) & MOD;
    return(SEED) ; 
  }
  

  public static Int_float r4_uniform(int seed)
  {
  int nSEED  = seed ;
  int    i ; 
  float  f ;
  Int_float pack_if ;
  pack_if = new Int_float();
 
  // The new state goes back in i for the caller to pass as the next seed, and f = state/MOD lies
  // in [0, 1].
  nSEED = (MULT * nSEED + INC) & MOD;
  i = nSEED ; 
  f = (float) (nSEED) / MOD;
  pack_if.i = i ; 
  pack_if.f = f ; 
  return(pack_if) ; 
  }
  
  public static Int_float r4_gauss(int seed)
  {
  int nSEED = seed ;
  float  sum=0.0f ;
  Int_float pack_if = new Int_float();
 
  // Twelve uniforms in [0, 1] sum to a value with mean 6 and variance 1, each contributing 1/12.
  // Subtracting 6 gives an approximately standard normal value confined to [-6, 6], and the state
  // after the twelfth step is returned for the next call.
  for(int i = 0 ; i< 12 ; i++ )
    {
    nSEED = (MULT * nSEED + INC) & MOD;
    sum  +=nSEED ;
    }
  pack_if.i = nSEED ; 
  pack_if.f = sum /MOD - 6.0f;
  return(pack_if) ; 
  }


//---------------------------------------------------------------------
//----------------------------------------------------------------------

public static double cut(double[] shtab,int na,int nb,int kl,int maxkl) 
{
double f ;
// An out-of-range kl gives 0; the CPLX64 overload below writes 0+0i into ff instead of returning a
// value.
if ( kl>=0 && kl <maxkl) 
  f = shtab[na+nb*kl] ;
else      
  f=0.0 ;
return(f);
}

//-----------------------------------------------------------------------------------------
//------------------------------------------------------------------------
//------------------------------------------------------------------------
public static float cut(float[] shtab,int na,int nb,int kl,int maxkl) 
{
float f ;
if ( kl>=0 && kl <maxkl) 
  f = shtab[na+nb*kl] ;
else      
  f=0.0f ;
return(f);
}



public static short cut(short[] shtab,int na,int nb,int kl,int maxkl) 
{
short f ;
if ( kl>=0 && kl <maxkl) 
  f = shtab[na+nb*kl] ;
else      
  f=0 ;
return(f);
}

public static byte cut(byte[] shtab,int na,int nb,int kl,int maxkl) 
{
byte f ;
if ( kl>=0 && kl <maxkl) 
  f = shtab[na+nb*kl] ;
else      
  f =0 ;
return(f);
}

public static int cut(int[] shtab,int na,int nb,int kl,int maxkl) 
{
int f ;
if ( kl>=0 && kl < maxkl) 
  f = shtab[na+nb*kl] ;
else      
  f = 0 ;
return(f);
}

public static void cut(CPLX64 ff,CPLX64[] shtab,int na,int nb,int kl,int maxkl) 
{
if ( kl>=0 && kl <maxkl) 
  {
  // ff receives copies of the fields, not a reference to the array element.
  ff.r = shtab[na+nb*kl].r ;
  ff.i = shtab[na+nb*kl].i ;
  }
else      
  {
  ff.r = 0.0f ;
  ff.i = 0.0f ;
  }
}

/*==============================================================*/

public static void part(double[] xd,int idec,int iinc,int nd,int ld,double[] x,int i0,int incx,int nx)
{
// Copies a window of nx elements, starting at element ld of an nd-element source read from idec
// with step iinc, into x with step incx, and fills with zeros wherever the window leaves the
// source. A negative ld gives -ld leading zeros, at most nx, and the copy then starts at source
// element 0.
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  for(int i=0;i<nf;i++){ x[i0+m] = 0.0   ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  // For ld >= 0 the read start moves ld elements forward.
  idec += ld*iinc ;
}
// nf becomes the number of window elements past the source end, capped at ncop and floored at 0,
// and those are taken from the copy as trailing zeros. With nd 10, ld 8 and nx 5, x8 and x9 are
// copied, then three zeros; with ld -2 the result is 0, 0, x0, x1, x2.
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m] = xd[idec]; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m] = 0.0 ; m += incx ;}
}

public static void part(float[] xd,int idec,int iinc,int nd,int ld,float[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  for(int i=0;i<nf;i++){ x[i0+m] = 0.0f   ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m] = xd[idec]; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m] = 0.0f ; m += incx ;}
}

public static void part(int[] xd,int idec,int iinc,int nd,int ld,int[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  for(int i=0;i<nf;i++){ x[i0+m] = 0 ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m] = xd[idec]; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m] = 0 ; m += incx ;}
}

public static void part(short[] xd,int idec,int iinc,int nd,int ld,short[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  for(int i=0;i<nf;i++){ x[i0+m] = 0 ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m] = xd[idec]; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m] = 0 ; m += incx ;}
}

public static void part(byte[] xd,int idec,int iinc,int nd,int ld,byte[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  for(int i=0;i<nf;i++){ x[i0+m] = 0 ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m] = xd[idec]; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m] = 0 ; m += incx ;}
}

public static void part(String[] xd,int idec,int iinc,int nd,int ld,String[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  // Padding in this overload uses the empty string.
  for(int i=0;i<nf;i++){ x[i0+m] = "" ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m] = xd[idec]; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m] = "" ; m += incx ;}
}

public static void part(CINT64[] xd,int idec,int iinc,int nd,int ld,CINT64[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  // The chained assignment zeroes both parts of the existing object.
  for(int i=0;i<nf;i++){ x[i0+m].r = x[i0+m].i = 0 ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m].r = xd[idec].r ; x[i0+m].i = xd[idec].i ; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m].r = x[i0+m].i = 0 ; m += incx ;}
}

public static void part(CPLX64[] xd,int idec,int iinc,int nd,int ld,CPLX64[] x,int i0,int incx,int nx)
{
int m=0,nf,ncop=nx,lesource ; 
if (ld < 0) 
{
  nf = -ld ;
  if (nf > nx) nf = nx ;
  ncop -= nf ;        
  for(int i=0;i<nf;i++){ x[i0+m].r = x[i0+m].i = 0.0f ; m += incx ;}
  lesource = 0    ;
} else 
{
  nf = 0 ;
  lesource = ld ;
  idec += ld*iinc ;
}
nf = ncop + lesource - nd ;
if (nf > ncop) nf = ncop ;
if (nf > 0) ncop -= nf  ; else nf = 0 ;
for(int i=0;i<ncop;i++){x[i0+m].r = xd[idec].r ; x[i0+m].i = xd[idec].i ; m += incx ; idec += iinc ;}
for(int i=0;i<nf;i++){x[i0+m].r = x[i0+m].i = 0.0f ; m += incx ;}
}

public static void vmov(CPLX64[] a,int ia, int stride, CPLX64[] b,int ib,int istr,int n1)
{
// Field-wise copy, so target slots must already hold objects, which stay separate from the source
// objects.
int  m = ia,l = ib ;
 
for (int i=0; i<n1;i++)
  {
  b[l].r = a[m].r ;
  b[l].i = a[m].i ;
  m += stride ;
  l += istr ;
  }
}

public static void vmov(CINT64[] a,int ia, int stride, CINT64[] b,int ib,int istr,int n1)
{
int  m = ia,l = ib ;
 
for (int i=0; i<n1;i++)
  {
  b[l].r = a[m].r ;
  b[l].i = a[m].i ;
  m += stride ;
  l += istr ;
  }
}

public static void reverse(float[] x,int nbegs,int istride,float[] InvArray,int nbegt,int istrider,int ntail)
{
int  i1,j1 ;
 
i1=ntail ;
// j1 starts at the last of ntail target slots and steps back, so the first source element lands
// last: ntail 3 fills nbegt+2*istrider, nbegt+istrider, then nbegt. A ntail of 0 or less writes
// nothing.
j1=nbegt+istrider*(ntail-1) ;
while ((i1--)>0)
  {
  InvArray[j1] = x[nbegs] ;
  nbegs += istride ;
  j1 -= istrider ;
  }
}

public static void reverse(int[] x,int nbegs,int istride,int[] InvArray,int nbegt,int istrider,int ntail)
{
int  i1,j1 ;
 
i1=ntail ;
j1=nbegt+istrider*(ntail-1) ;
while ((i1--)>0)
  {
  InvArray[j1] = x[nbegs] ;
  nbegs += istride ;
  j1 -= istrider ;
  }
}

public static void c8c8_reverse(CPLX64[] x,int nbegs,int istride,CPLX64[] InvArray,int nbegt,int istrider,int ntail)
{
int  i1,j1 ;
 
i1=ntail ;
j1=nbegt+istrider*(ntail-1) ;
while ((i1--)>0)
  {
  InvArray[j1].r = x[nbegs].r ;
  InvArray[j1].i = x[nbegs].i ;
  nbegs += istride ;
  j1 -= istrider ;
  }
}


//--------------------------------------------------------------------
//------------------------------------------------------------------------
//------------------------------------------------------------------------
//-------------------------------------------------------------------------
 //-----------------------------------------------------------------------------------------



public static void deccirc(float[] x,int ix0,int istride,int ncirc,int istrider,int idec,float[] x2,int ix20)
{
// idec is first brought into [0, ncirc) by repeated subtraction or addition, which needs ncirc >
// 0; ncirc 5 and idec -1 give 4.
int  i1,j1,k ; 
 
while ( idec>=ncirc) idec=idec-ncirc ; 
while ( idec<0 )     idec=idec+ncirc ; 
// Circular shift by idec: source elements 0..ncirc-idec-1 go to target slots idec onward, and the
// rest wrap to the target start. With ncirc 5 and idec 2, sources 0, 1, 2 land in slots 2, 3, 4
// and sources 3, 4 in slots 0, 1.
k =istrider*idec ; 
j1= ncirc-idec ;
i1 = ix20+k ;
for(int j =0 ;j < j1 ;j++)
  {
  x2[i1] = x[ix0] ;
  i1 += istrider ;
  ix0 += istride ;
  }
// ix0 is not reset, so the second loop carries on with the source elements after the first run.
i1 = ix20 ;
for(int j=0;j<idec;j++)
  {
  x2[i1] = x[ix0] ;
  i1 += istrider ;
  ix0 += istride ;
  }
}

public static void deccirc(int[] x,int ix0,int istride,int ncirc,int istrider,int idec,int[] x2,int ix20)
{
int  i1,j1,k ; 
 
while ( idec>=ncirc) idec=idec-ncirc ; 
while ( idec<0 )     idec=idec+ncirc ; 
k =istrider*idec ; 
j1= ncirc-idec ;
i1 = ix20+k ;
for(int j =0 ;j < j1 ;j++)
  {
  x2[i1] = x[ix0] ;
  i1 += istrider ;
  ix0 += istride ;
  }
i1 = ix20 ;
for(int j=0;j<idec;j++)
  {
  x2[i1] = x[ix0] ;
  i1 += istrider ;
  ix0 += istride ;
  }
}

public static void deccirc(CPLX64[] x,int ix0,int istride,int ncirc,int istrider,int idec,CPLX64[] x2,int ix20)
{
int  i1,j1,k ; 
 
while ( idec>=ncirc) idec=idec-ncirc ; 
while ( idec<0 )     idec=idec+ncirc ; 
k =istrider*idec ; 
j1= ncirc-idec ;
i1 = ix20+k ;
for(int j =0 ;j < j1 ;j++)
  {
  x2[i1].r = x[ix0].r ;
  x2[i1].i = x[ix0].i ;
  i1 += istrider ;
  ix0 += istride ;
  }
i1 = ix20 ;
for(int j=0;j<idec;j++)
  {
  x2[i1].r = x[ix0].r ;
  x2[i1].i = x[ix0].i ;
  i1 += istrider ;
  ix0 += istride ;
  }
}

}
