/*
 * Plays a stereo signal, taken from two float arrays, as a 16-bit clip when the button is clicked.
 * DAC2 samples the arrays, converts them to big-endian PCM bytes and rebuilds the audio format
 * only when the rate changes. A click opens and starts a clip, and a second click stops it. The
 * clip's START and STOP events then update the button label, the shared playing flags and the
 * applet status line. Only one button across all instances can play at a time, and hovering swaps
 * in a custom cursor.
 */
package solridor;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

public class AudioButton
extends Button
{
   Applet comloc;
   Cursor curseurBouton;
   private String labelBouton = null;
   private static final String defautLabelBouton="Start";
   /**
    * Static, so it is shared by every button: it is true from a clip's START until closeReader
    * runs after STOP.
    */
   private static boolean lectureAudioEnCours = false ;
   /**
    * Label of the button now playing, or null when none plays.
    */
   private static String sBoutonEnLecture = null;


   public DataLine.Info info;
   public AudioFormat audioFormat ;
   public Clip clip = null;
   public byte[] abBuffer ;
   private boolean saturation = false;
   public  boolean finished ;
   public boolean initialised ;
   /**
    * Sample rate in Hz; -10 makes the first DAC2 build the format for any non-negative rate.
    */
   float fFreqEch = -10.f;
   String FileName = "image_curseurAudio.gif";


   public AudioButton(Applet comloc,Utildraw commloc,String label, Font FBouton)
   {
      this.comloc = comloc;
      constructionBouton(label,FBouton);
      finished = true;
      initialised = false;

   }



   /**
    * ifreq / 100000 gives kHz, and constructionInfoAudio multiplies it by 1000, so the rate in Hz
    * is ifreq / 100: 4410000 gives 44.1 kHz, then 44100 Hz. Clicks are ignored while initialised
    * is false.
    */
   public void DAC2(int ifreq ,
                   float AReal[],int ireal,int n, int sr,
                   float AImg[],int iimg,int m, int si)
   {
      initialised = false ;
      float fFreq = (float) (ifreq/100000. );
      // The format and line info are rebuilt only when the rate differs from the last one used.
      if ( fFreqEch != fFreq*1000.f)
         constructionInfoAudio( fFreq);
      misAJourBuffer(AReal,ireal,n,sr, AImg,iimg,m,si);
      initialised = true;
   }







   private void  misAJourBuffer( float AReal[], int liminf,int ndata,int sr,
                                 float AImg[],int liminf_img,int mdata,int si)
   {
      // AReal feeds the right channel and AImg the left; both are cut to the shorter count.
      int tailleData = Math.min(ndata,mdata);
      float ARealOut[]  = constructionTabFloatPourSortieAudio(AReal, liminf, sr, tailleData);
      float AImgOut[] = constructionTabFloatPourSortieAudio(AImg, liminf_img, si, tailleData);
      abBuffer = remplissageBuffer( ARealOut,AImgOut);
   }




   private float[] constructionTabFloatPourSortieAudio(float AReal[],int liminf,int sr,int n)
   {
      float AOut[] = new float[n];
      // Takes every sr-th element from liminf: liminf 3, sr 2 reads 3, 5, 7… The array must hold
      // index (n-1)*sr+liminf.
      for(int i = 0; i < n ; i++)
       AOut[i] = AReal[i*sr + liminf];
      return AOut;
   }



    // 16-bit big-endian stereo frames; values outside the short range are clipped
    private byte[] remplissageBuffer( float[] datafloat_R , float[] datafloat_L)
   {
      int buf_dim = datafloat_R.length;
      // Four bytes per frame: two channels of two bytes.
      byte[] aBuffer = new byte [buf_dim*audioFormat.getFrameSize()];
      float in_R,in_L;
      int out_R,out_L;
      saturation=false;

      for( int i=0; i < buf_dim ; i++)
      {
         in_R  = datafloat_R[i];
         in_L  = datafloat_L[i];
         if(in_R > Short.MAX_VALUE) { in_R = Short.MAX_VALUE; saturation=true;}
         if(in_R < Short.MIN_VALUE) { in_R = Short.MIN_VALUE; saturation=true;}
         if(in_L > Short.MAX_VALUE) { in_L = Short.MAX_VALUE ; saturation=true;}
         if(in_L < Short.MIN_VALUE) { in_L = Short.MIN_VALUE ; saturation=true;}

         // Rounding after clamping keeps each value within a short, so its low 16 bits are its
         // two's complement form.
         out_R = Math.round(in_R);
         out_L = Math.round(in_L);

         // High byte first, right channel in bytes 0-1 and left in 2-3; -2 gives 0xFF then 0xFE.
         aBuffer[i*audioFormat.getFrameSize() + 1] = (byte) (out_R & (0x000000FF));
         aBuffer[i*audioFormat.getFrameSize() + 0] = (byte)((out_R >>> 8)& (0x000000FF));
         aBuffer[i*audioFormat.getFrameSize() + 3] = (byte) (out_L & (0x000000FF));
         aBuffer[i*audioFormat.getFrameSize() + 2] = (byte)((out_L >>> 8)& (0x000000FF));
      }
      return aBuffer ;
   }





     private void  constructionInfoAudio( float FreqEch)
     {
        // kHz to Hz; the format is signed, 16-bit, 2 channels, big-endian.
        fFreqEch = FreqEch*1000;
        audioFormat = new AudioFormat(fFreqEch,16,2,true,true);
        info = new DataLine.Info(Clip.class, audioFormat);
     }






     private void constructionClipEtLecture()
     {
       try {
            clip = (Clip) AudioSystem.getLine(info);
            clip.addLineListener(new LineListener () {
               public void update(LineEvent event)
               {
                  // STOP comes from a click's clip.stop() or from the end of the data; closing
                  // here resets the state so the next click can start.
                  if (event.getType()== LineEvent.Type.STOP)
                  {
                     closeReader();
                     setLabel(labelBouton);
                     sBoutonEnLecture = null;
                     comloc.showStatus("fin de la lecture sur " + labelBouton );
                  }
                  if (event.getType()== LineEvent.Type.START)
                  {
                     // finished turns false only here, so closeReader does nothing before playback
                     // has really begun.
                     lectureAudioEnCours = true;
                     finished = false;
                     setLabel("Stop");
                     sBoutonEnLecture = labelBouton;
                     String sSaturation = (saturation)? ("  ( saturation detectee )"): "";
                     comloc.showStatus("lecture en cours sur " + labelBouton + sSaturation);
                  }

               }
            });
            // The clip gets its own copy, so a later DAC2 that replaces abBuffer leaves the sound
            // being played as it is.
            byte[] aClipData = new byte[abBuffer.length];
            System.arraycopy(abBuffer, 0, aClipData, 0, abBuffer.length);

            clip.open(audioFormat, aClipData, 0, aClipData.length);
            clip.start();
          }

        catch (LineUnavailableException ua)
        {
          comloc.showStatus("sur " + labelBouton + "  probleme a l'ouverture ; liberer les ressources audio");
          // Leaving clip null lets a later click try again.
          clip = null;
        }

     }





     public void closeReader()
     {
       if (!finished)
       {
         clip.close();
         clip = null;
         finished = true;
         lectureAudioEnCours = false;
       }
     }




    /**
     * A null label falls back to "Start", and a null font to 10-point TimesRoman.
     */
    private void constructionBouton(String label,Font FBouton)
    {
      if (label != null )       labelBouton = label;
      else                      labelBouton = "Start";
      setLabel(labelBouton);

      if (FBouton == null)     setFont (new Font ("TimesRoman", Font.PLAIN, 10));
      else                     setFont (FBouton);

      setBackground(Color.orange);

      curseurBouton  = constructionCurseur();

      addMouseListener(new MouseAdapter()
                          {
                              public void mouseEntered(MouseEvent e)
                              { comloc.setCursor(curseurBouton); }
                              public void mouseExited(MouseEvent e)
                              { comloc.setCursor(Cursor.getDefaultCursor()); }
                          }
                      );

      addActionListener(new java.awt.event.ActionListener()
                           {
                              public void actionPerformed(ActionEvent e)
                              { buttonStart_actionPerformed(e); }
                           }
                       );
    }



   private void buttonStart_actionPerformed(ActionEvent event)
   {
      // Ignored until DAC2 has filled the buffer once.
      if (!initialised) return;
      if(finished)
      {
         // Another button still playing blocks a new start, because lectureAudioEnCours is shared
         // by all instances; so does this button's clip while its START event is still to come.
         if (lectureAudioEnCours == false && clip == null)
               constructionClipEtLecture();
      }
      else
         clip.stop();
   }







    private Cursor constructionCurseur()
    {
         Toolkit ToolCurs = Toolkit.getDefaultToolkit();
         // read through the document's URL, so that a page served over http finds it too
         Image im;
         // Loads the image through the document's URL; if that URL is malformed, the bare path is
         // used instead.
         try { im = ToolCurs.createImage(new URL(comloc.getDocumentBase(), obtentionFichier(FileName))); }
         catch (java.net.MalformedURLException e) { im = ToolCurs.createImage(obtentionFichier(FileName)); }
         Dimension d = ToolCurs.getBestCursorSize(16,16);
         // The hotspot is the centre of the best cursor size; a 0×0 size, meaning custom cursors
         // are not supported, falls back to the default cursor.
         Point hotspot = new Point(d.width/2,d.height/2);
         Cursor cc     = ToolCurs.createCustomCursor(im,hotspot,"curseur audio");
         if ((hotspot.x ==0) && (hotspot.y==0))
         {
            cc = Cursor.getDefaultCursor();
            comloc.showStatus("pb chargement curseur");
         }
         return cc;
    }




   // path of a file in html/data/ beside the applet's document
   private String obtentionFichier(String NomFile)
   {
         String filepath;
         URL urlpath = comloc.getDocumentBase();
         filepath = urlpath.getFile();
         // Scans back to the last '/' or '\'. "/app/page.html" keeps "/app/", giving
         // "/app/html/data/" plus the name. With no separator, i ends at -1 and the prefix is
         // empty.
         int i = filepath.length()-1;
         char o;
         while ((i>=0) && ((o = filepath.charAt(i))!='\\') && (o!='/'))
         {
            i--;
         }
         filepath = filepath.substring (0,i+1);
         filepath = filepath + "html/data/" + NomFile;
         return filepath;
   }

}
