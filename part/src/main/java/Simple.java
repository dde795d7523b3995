/*
 * Hosts a calculation applet that runs in a browser or standalone through main, built around a
 * Utildraw communication object and a Simple__S calculator. init creates both and places the
 * calculator's controls, in a separate 800 by 600 window when comm.win exists. paint reinitialises
 * comm when comm.modif is set, then hands drawing to the calculator's process.
 */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import solridor.Utildraw;

public class Simple extends Applet 
{
   boolean isStandalone = false;
   Utildraw comm;
   Simple__S calcul;

   public String getParameter(String key, String def)
     {return isStandalone ? System.getProperty(key, def) :(getParameter(key) != null ? getParameter(key) : def);}

   public String getAppletInfo() {return "Information applet";}

   public String[][] getParameterInfo() {return null;}

   /**
    * Skips the repaint that Component's default performs as image data arrives.
    */
   public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {return true;}

   public void paint(Graphics g)
    {try
      {if(comm.modif) comm.init(this, calcul);
       // comm.win's graphics take precedence over the g passed to paint.
       calcul.process(this, comm.win != null ? comm.win.getGraphics() : g, comm);
	  }
     catch(Exception err) {err.printStackTrace(); System.out.println("Error : " + err);}
     }

   public void init() 
	{try {class_init(); jbInit();}
	 catch(Exception err) {err.printStackTrace();}
	}

   private void jbInit() throws Exception 
    {	if(comm.win != null )
	  {comm.win.setSize(800, 600);
	  calcul.addItems(comm.win, this, comm);
	  comm.win.setVisible(true); 
	  }
	else
	  calcul.addItems(this, this, comm);
    }

   public void stop() 
	{calcul.stopAudio();}

   private void class_init() throws Exception 
	{comm = new Utildraw(this, 2, false); calcul = new Simple__S(this, comm.win, comm);}

   /**
    * Standalone start: the applet in an 800 by 600 frame; closing the frame stops it and ends the
    * program.
    */
   public static void main(String[] args)
	{Simple applet = new Simple();
	 // Must precede init so that parameters come from system properties.
	 applet.isStandalone = true;
	 Frame frame = new Frame();
	 frame.setSize(800, 600);
	 frame.add(applet);
	 applet.init();
	 applet.start();
	 frame.setVisible(true);
	 frame.addWindowListener(new WindowAdapter()
	   {public void windowClosing(WindowEvent e) {applet.stop(); System.exit(0);}});
	}
}
