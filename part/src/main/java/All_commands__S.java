import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Scrollbar;

import solridor.CheckboxFloat;
import solridor.DescWin;
import solridor.ListFloat;
import solridor.Solridor;
import solridor.ScrollbarFloat;
import solridor.TextFieldEditFloat;
import solridor.UpDownFloat;
import solridor.Utildraw;

public class All_commands__S extends Solridor implements Runnable
{
 /** macro-command  */
 All_commands_  choice;
 /** current thread */
 protected Thread exec;
 /** the drawing applet */
 Applet inter;
 /** the graphical context in which the drawn is made */
 Graphics g;
 /** all communication parameters*/
 Utildraw comm;
 /** true when a new run is necessary  */
 boolean new_run=false,
/** true when the calculation is terminated */
		 calc_ended=false,
		 /** true when a calculation is in progress */
		 calc_going=false;
 /** sliding handle */
 ScrollbarFloat frequencySlider;
 /** float edit field */
 TextFieldEditFloat phaseField;
 /** float edit field */
 TextFieldEditFloat amplitudeField;
 /** float edit field */
 TextFieldEditFloat snrField;
 /** Checkbox */
 CheckboxFloat  noiseCheckbox;
 /** list to choose an item */
 ListFloat  gainList;
 /** UpDown */
 UpDownFloat  offsetUpDown;
 // description window
 DescWin timeWindow = new DescWin(); 
 // float edit field
 TextFieldEditFloat pointsField;

 // description window
 DescWin spectrumWindow = new DescWin(); 
 //declaration of fonts
 Font font0=new Font("Helvetica",Font.PLAIN,10); 
 Font font1=new Font("TimesRoman",Font.BOLD,14); 
 Font font2=new Font("TimesRoman",Font.PLAIN,9); 
 Font font3=new Font("TimesRoman",Font.PLAIN,12); 
 Font font4=new Font("Helvetica",Font.ITALIC,18); 
 Font font5=new Font("Helvetica",Font.PLAIN,9); 
 Font font6=new Font("Helvetica",Font.BOLD,12); 
 Font font7=new Font("Helvetica",Font.BOLD,18); 
 
 /**
  * implements Runnable
  */
 public void run()
  {try
	{inter.setCursor(comm.wait_cursor);
	 choice.process(inter, g, comm);
	 }
   catch(Exception e){System.out.println(e);}
   // a failed calculation ends like a finished one, so later changes are still computed
   inter.setCursor(Cursor.getDefaultCursor());
   synchronized(this)
	{// calc_ended and a cleared exec must be set before processloc, so the queued run can start a
	 // fresh thread.
	 calc_ended=true;
	 exec = null;
	 processloc(); 
	 }
 }

  void stopAudio() {}
  
  /**
   * initialize all graphic components
   * @param f Container
   * @param inter the applet
   * @param comm communication box
   */
  void addItems(Container f,Applet inter,Utildraw comm)throws Exception

  {
   f.add(offsetUpDown);
offsetUpDown.setBounds(201,153,37,17);
   // add_label returns a font that replaces the field, so later labels reuse what it returns.
   font4=comm.add_label(f,"Exemple de transcodage",font4,39,6,286,29,false);
   f.add(frequencySlider);
frequencySlider.setBounds(148,36,76,20);
   font5=comm.add_label(f,"Phase (rd)",font5,325,51,80,19,false);
   font5=comm.add_label(f,"Amplitude",font5,329,85,77,21,false);
   f.add(phaseField);
phaseField.setBounds(421,47,65,24);
   f.add(amplitudeField);
amplitudeField.setBounds(421,84,65,23);
   f.add(snrField);
snrField.setBounds(124,154,50,20);
   font0=comm.add_label(f,"RSB",font0,85,156,27,13,false);
   font6=comm.add_label(f,"Fréquence",font6,76,38,80,14,false);
   f.add(gainList);
gainList.setBounds(10,124,47,74);
   font6=comm.add_label(f,"Avec/sans",font6,3,63,76,14,false);
   font6=comm.add_label(f,"bruit",font6,3,77,76,14,false);
   font6=comm.add_label(f,"Nb points",font6,160,375,73,18,false);
   // The noise seed varies between executions in the applet, so results are not reproducible run
   // to run.
   font7=comm.add_label(f,"Pay attention : the noise seed changes",font7,19,396,470,29,false);
   font7=comm.add_label(f,"at each execution in the Applet java",font7,19,425,470,29,false);
   font0=comm.add_label(f,"Graine du bruit",font0,361,15,74,13,false);
   f.add(pointsField);
pointsField.setBounds(254,370,39,20);
   f.add(noiseCheckbox);
noiseCheckbox.setBounds(100,68,17,17);
  }

/**
 * @param cont Applet containing the components
 * @param f frame of the applet
 * @param comm communication box
 */
  All_commands__S(All_commands cont,Frame f,Utildraw comm)
   {this.Color_macro = Color.yellow;
    this.Color_printer = Color.white;
    this.Grey_levels = false;
	this.Permute_bytes=true;

	cont.comm.init_colors(this);
	// Horizontal float scrollbar starting at 0.235 in the range 0 to 0.3 with step 0.001.
	frequencySlider=new ScrollbarFloat(cont,comm,Scrollbar.HORIZONTAL,0.235f,0.0f,0.3f,0.001f,null);
	phaseField=new TextFieldEditFloat(cont,comm,1.57f,font0);
	amplitudeField=new TextFieldEditFloat(cont,comm,3.0f,font0);
	snrField=new TextFieldEditFloat(cont,comm,2.0f,font0);
	noiseCheckbox=new CheckboxFloat(cont,comm,0.0f,null,null);
	gainList=new ListFloat(cont,comm,2.0f);
	// The list offers 2, 4 and 8; the first entry is selected, matching the initial value 2.
	gainList.add("2",-1);
	gainList.add("4",-1);
	gainList.add("8",-1);
	gainList.select(0);

	// Up-down control starting at 0.6 with step 0.1 and lower bound -32000.
	offsetUpDown=new UpDownFloat(cont,comm,0,0,0.6f,-32000.0f,1.0f,0.1f);
	pointsField=new TextFieldEditFloat(cont,comm,50f,font0);

   }

  /**
   * every time a recalculation of the results is necessary, the applet calls the method process 
   * @param inter the applet
   * @param g the context graphics in which the drawn is made
   * @param comm all communication parameters
   */
  public void process(Applet inter,Graphics g,Utildraw comm)
   {this.inter= inter;
    // The graphics always come from the applet, ignoring the g passed in, even when paint supplied
    // a window's graphics.
    this.g= inter.getGraphics();
    this.comm = comm;
    processloc(); // effective start of calculation
	}

    
  /**
   * effective start of the calculation 
   */
  synchronized void processloc()
	{try
	 {if(calc_ended)
		  {calc_ended=false; 
		  // A run requested while the previous one was busy keeps calc_going true so the queued
		  // run starts below.
		  calc_going=new_run;
		  }
	  // Stored results are redrawn only when no parameter changed; a changed parameter forces a
	  // recalculation first.
	  if(!comm.modif) draw_all();
	  if(comm.modif || new_run) 
		{
		 comm.init(inter, this);
		 new_run=false;
		 // The macro-command is created by reflection on the first pass and again whenever
		 // comm.choice_changed is set; otherwise the existing instance is reused.
			  if(choice == null || comm.choice_changed)
				 {choice = (All_commands_) (Class.forName("All_commands_").newInstance());
				  choice.init(this,inter,comm);
				 }

		  
		 // A new thread is started when nothing changed or no calculation runs; if a change
		 // arrives mid-calculation, new_run queues one more pass instead.
		 if(!comm.modif || !calc_going)
		   {comm.modif=false;
			// At most one calculation thread exists, because exec is cleared only when run
			// finishes.
			if(exec==null) // if the calculation procedure is not yet in progres 			 
			  {exec=new Thread(this); // the calculation is started in its own thread
			   exec.setPriority(Thread.MIN_PRIORITY);
			   calc_going=true;
			   exec.start();
			  }
		   }
		 else // a new calculation is in progress 
          {new_run=true;
		   comm.modif=false;
		  }
		 }
	 }
	 catch(Exception e){System.out.println(e);}
    }
 
 /**
  * draw the applet
  */
 void draw_all()
    {comm.copy(g,timeWindow,4,233,inter,true);
	comm.copy(g,spectrumWindow,124,60,inter,true);
     comm.copy_printers(g,inter);
	}
  
  
}
