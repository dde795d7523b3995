/*
 * Base type for the program's modules. Its public fields hold shared settings and scratch values,
 * and init and process are empty hooks a subclass may override.
 */
package solridor;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

public abstract class Solridor {

 	public Color Color_printer;
	public Color Color_macro;
	/**
	 * Read by Filemust's read methods: true takes the first byte of each value as the lowest.
	 */
	public boolean Permute_bytes;
	public boolean Grey_levels;
	public Int_float temp;
	public String_int tstr;
	public int ry1;
	public int ry2;
	public int ry3;
	public int rx1;
	public int rx2;
	public int rx3;
	
	public float tempf[] = new float[1]; // temporary
	public int tempi[] = new int[1]; // temporary

	public Solridor sm;
	public int i; 
	public void init(Solridor mus, Applet App, Utildraw comm_) {
	}
		
	public void process(Applet app,Graphics g,Utildraw comm)
			throws Exception {
	}
}
