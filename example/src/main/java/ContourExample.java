import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URL;

import solridor.AudioButton;
import solridor.DescWin;
import solridor.Extint;
import solridor.Filemust;
import solridor.Solridor;
import solridor.Utildraw;

/**
 * Example of the runtime: reads a 16 by 16 grid from html/data/grid.dat, draws its contours and
 * plays the grid's values with an AudioButton.
 */
public class ContourExample extends Applet
{
   static final int N = 16;
   float grid[] = new float[N * N];
   float levels[] = {-0.6f, -0.3f, 0.0f, 0.3f, 0.6f};
   String labels[] = {"-0.6", "-0.3", "0", "0.3", "0.6"};
   Utildraw comm;
   DescWin window = new DescWin();
   AudioButton play;

   public void init()
    {Solridor module = new Solridor() {};
     comm = new Utildraw(this, 0, false);
     comm.init_colors(module);
     try
      {Filemust file = new Filemust(module, this, "grid.dat", 0);
       file.read(module, 0, grid, 0, N * N);
       file.close();
      }
     catch(IOException err) {err.printStackTrace();}
     comm.rect(this, window, 10, 10, 330, 330);
     // a label reset every 400 pixels gives one label per level; labels at least 30 pixels apart
     Extint.conrec45(comm, 7, grid, 0, 2, 1, N, N, N, levels, 0, 1, 1, levels.length,
                     labels, 0, 1, 1, labels.length, window, 0, new int[] {400, 30}, 0, 1, 1, 2,
                     new float[2 * N + levels.length], 0, 1, 1, 2 * N + levels.length, 0, 1);
     // the grid as 16-bit samples at 8000 Hz, the same on both channels
     float sound[] = new float[N * N];
     for(int i = 0; i < N * N; i++) sound[i] = grid[i] * 20000;
     play = new AudioButton(this, comm, "Play", null);
     play.DAC2(800000, sound, 0, N * N, 1, sound, 0, N * N, 1);
     add(play);
     play.setBounds(350, 10, 60, 25);
    }

   public void paint(Graphics g)
    {comm.copy(g, window, 6, 6, this, true);}

   /**
    * Does the browser's part: the document and code base are the current folder, the status text
    * is printed.
    */
   public static void main(String[] args) throws IOException
    {ContourExample applet = new ContourExample();
     URL base = new File("").getAbsoluteFile().toURI().toURL();
     Object browser = Proxy.newProxyInstance(ContourExample.class.getClassLoader(),
        new Class[] {AppletStub.class, AppletContext.class},
        (proxy, method, arg) ->
         {switch(method.getName())
           {case "getDocumentBase": case "getCodeBase": return base;
            case "getAppletContext": return proxy;
            case "showStatus": System.out.println(arg[0]); return null;
            default: return null;
           }
         });
     applet.setStub((AppletStub) browser);
     Frame frame = new Frame();
     frame.setSize(440, 360);
     frame.add(applet);
     applet.init();
     applet.start();
     frame.setVisible(true);
     frame.addWindowListener(new WindowAdapter()
       {public void windowClosing(WindowEvent e) {applet.stop(); System.exit(0);}});
    }
}
