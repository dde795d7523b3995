/*
 * Hosts a calculation applet that runs in a browser or standalone through main. init builds the
 * Utildraw communication object and the All_commands__S calculator, then places the calculator's
 * controls. Each paint hands off to the calculator's process. That call draws the result windows
 * when comm.modif is clear, and when it is set starts a low-priority calculation thread.
 */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import solridor.Utildraw;

public class All_commands extends Applet 
{
   boolean isStandalone = false;
   Utildraw comm;
   All_commands__S calcul;

   public String getParameter(String key, String def)
     {return isStandalone ? System.getProperty(key, def) :(getParameter(key) != null ? getParameter(key) : def);}

   public String getAppletInfo() {return "Information applet";}

   public String[][] getParameterInfo() {return null;}

   /**
    * Component's default would repaint as image data arrives; this override never repaints.
    */
   public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {return true;}

   public void paint(Graphics g)
    {try
      {if(comm.modif) comm.init(this, calcul);
       // Drawing goes to comm.win's graphics when a separate window exists, otherwise to the
       // applet's own; failures are printed and not rethrown.
       calcul.process(this, comm.win != null ? comm.win.getGraphics() : g, comm);
	  }
     catch(Exception err) {err.printStackTrace(); System.out.println("Error : " + err);}
     }

   /**
    * class_init must run first, because jbInit reads the comm and calcul it creates.
    */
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
	{comm = new Utildraw(this, 3, false); calcul = new All_commands__S(this, comm.win, comm);}

   /**
    * Standalone start: the applet in an 800 by 600 frame; closing the frame stops it and ends the
    * program.
    */
   public static void main(String[] args)
	{All_commands applet = new All_commands();
	 // Set before init so every getParameter call reads system properties.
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
