/*
 * A panel that either paints an image loaded relative to the applet's code base or shows a plain
 * coloured background. The coloured form also drops text focus when clicked.
 */
package solridor;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.net.URL;

public class Bord extends Panel
{
  Image ima;
  ImageObserver observer ;

   public void paint(Graphics g)
   {
      Rectangle r = getBounds();
      // With no image, only an outline of the bounds is drawn.
      if(ima != null)
      {
         g.drawImage(ima, 0, 0, Color.white, observer);
         imageUpdate(ima, ImageObserver.SOMEBITS, 0, 0, r.width, r.height);
      }
      else g.drawRect(0, 0, r.width, r.height);
   } 

  public Bord(Solridor mus, Applet Comloc,String file)throws Exception
  {
     // The file is taken relative to the code base, on its host and port.
     URL url = new URL(Comloc.getCodeBase(), file);
     ima = Comloc.getImage(url);
  }

  public Bord(Solridor mus, Utildraw Comloc,String nom)
  {
     // "macro" and "module" take their colours from Solridor; any other name keeps the default
     // background.
     if (nom=="macro") setBackground(mus.Color_macro);
     else if(nom=="module") setBackground(mus.Color_printer);
     addMouseListener(new MouseAdapter()
     {
         public void mouseClicked(MouseEvent e)
         {
            // A click on the panel moves focus to Comloc.button and clears the active text field.
            if (Comloc.ActiveText != null)
            {
                 Comloc.button.requestFocus();
                 Comloc.ActiveText = null;
            }
         }
     });
  }

}
