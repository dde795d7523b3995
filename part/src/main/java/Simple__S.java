/*
 * Drives recomputation for an applet: process stores the applet, its Graphics and the Utildraw
 * helper, then processloc redraws and, when comm.modif or new_run is set, loads a Simple_ by
 * reflection and starts a low-priority worker running run. run calls choice.process under a wait
 * cursor, then calls processloc again so changes made during the calculation trigger another run.
 * The flags new_run, calc_ended, calc_going and the field exec are shared by the caller and the
 * worker, and are guarded by the object's lock. process must be called first, since it sets inter
 * and comm.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Scrollbar;

import solridor.DescWin;
import solridor.Solridor;
import solridor.ScrollbarFloat;
import solridor.Utildraw;

public class Simple__S extends Solridor implements Runnable {

    Simple_ choice;
    
    protected Thread exec;
    Applet inter;
    Graphics graphics;
    Utildraw comm;
    
    boolean new_run    = false;
    boolean calc_ended = false;
    boolean calc_going = false;
    
    ScrollbarFloat noiseSlider;
    
    DescWin descWindow = new DescWin();
    
    Font font0 = new Font("TimesRoman", Font.PLAIN, 9);
    Font font1 = new Font("Helvetica", Font.PLAIN, 10);
    Font font2 = new Font("Helvetica", Font.ITALIC, 18);
    
    void stopAudio() { }
    
    /** *****************************************************************************
     *  Function to process all the new modif that have occured
     *
     ***************************************************************************** */
    public void run() {
        // Runs on the worker thread started by processloc; any exception from choice.process is
        // printed, not rethrown.
        try {
            inter.setCursor(comm.wait_cursor);
            choice.process(inter, graphics, comm);
        } catch (Exception k) {
            System.out.println(k);
        }
        // A failed calculation ends like a finished one, so later changes are still computed.
        inter.setCursor(Cursor.getDefaultCursor());
        // Under the same lock as processloc, exec is cleared before processloc is called, so that
        // call can start a new thread for any deferred change.
        synchronized (this) {
            calc_ended = true;
            exec = null;
            processloc();
        }
    }

    /** *****************************************************************************
     *  Displays the different choices and text boxs
     *
     ***************************************************************************** */
    void addItems(Container pan, Applet inter, Utildraw comm) throws Exception {
        // add_label returns a font, which is stored back for the labels that follow.
        font1 = comm.add_label(pan, "SNR", font1, 22, 57, 28, 13, false);

        // noiseSlider is created in the constructor, so addItems must run after construction.
        pan.add(noiseSlider);

        noiseSlider.setBounds(5, 84, 88, 20);

        font2 = comm.add_label(pan,
                "Simple Example :Command with Mouse User Interface", font2,
                2,
                6, 614,
                29, false);

        font1 = comm.add_label(pan, "Noise level", font1, 43, 116, 57, 13,
                false);
    }
    

    /** *****************************************************************************
     *  Constructor
     *
     ***************************************************************************** */
    Simple__S(Simple intr, Frame cpanel, Utildraw comm) {
        Color_macro = Color.yellow;
        Color_printer = Color.white;
        Grey_levels = false;
        Permute_bytes = true;

        intr.comm.init_colors(this);

        noiseSlider = new ScrollbarFloat(intr, comm, Scrollbar.HORIZONTAL, 3.0f, 0.0f, 10.0f,
                0.1f,
                null);

    }

    /** *****************************************************************************
     *  Function to process all the new modif that have occured
     *
     ***************************************************************************** */
    public void process(Applet inter, Graphics graphics, Utildraw comm) {
        this.inter    = inter;
        // Drawing uses the applet's own Graphics from getGraphics, not the graphics argument.
        this.graphics = inter.getGraphics();
        this.comm     = comm;

        processloc();
    }

    /** *****************************************************************************
     *  Function to process all the new modif that have occured
     *
     ***************************************************************************** */
    synchronized void processloc() {
        try {
            // After a finished run, calc_going stays true only if a change was deferred as
            // new_run.
            if (calc_ended) {
                calc_ended = false;
                calc_going = new_run;
            }
            if (!comm.modif) {
                draw_all();
            }
            // With no pending change and nothing deferred, only the redraw above happens.
            if (!comm.modif && !new_run) {
                return;
            }

            comm.init(inter, this);
            new_run = false;

            // The command object is created once and replaced only when comm.choice_changed is
            // set.
            if ((choice == null) || (comm.choice_changed)) {
                // Load the command class by name
                choice = (Simple_)Class.forName("Simple_").newInstance();
                choice.init(this, inter, comm);
            }
            // A change that arrives while a calculation runs (modif and calc_going both true) is
            // deferred. The else branch sets new_run and clears modif. The final processloc in run
            // then skips the early return and, with modif false, starts a fresh thread.
            if (!comm.modif || !calc_going) {
                comm.modif = false;
                // A non-null exec means a worker is still alive, so no second thread is started.
                if (exec == null) {
                    exec = new Thread(this);
                    exec.setPriority(Thread.MIN_PRIORITY);
                    calc_going = true;
                    exec.start();
                }
            }
            else {
                new_run = true;
                comm.modif = false;
            }
        } catch (Exception k) {
            System.out.println(k);
        }
    }
    
    

    /** *****************************************************************************
     *  Draw the description window and the printers
     *
     ***************************************************************************** */
    void draw_all() {

        // This is called from processloc whenever no change is pending, including after each
        // finished run.
        comm.copy(graphics, descWindow, 174, 55, inter, true);
        comm.copy_printers(graphics, inter);

    }

    
}
