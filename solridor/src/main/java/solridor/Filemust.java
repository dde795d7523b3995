/*
 * Reads typed values from a data file fetched from the applet's html/data directory, keeping the
 * byte window B for file positions Posi to Posi + Len. Each read method calls byteread to put the
 * requested bytes at B[0], then decodes them in the byte order that mus.Permute_bytes selects,
 * which get_url sets from the file name. Forward requests reuse buffered bytes or skip ahead on
 * the stream, and backward requests reopen the URL. The static SkipRead flag is shared by every
 * instance.
 */
package solridor;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Filemust {
	/**
	 * Bytes taken from the stream so far; after byteread it equals Posi + Len.
	 */
	int Posf;
	/**
	 * Once any I/O error occurs, skips read and discard bytes instead, and a second error ends the
	 * process.
	 */
	static boolean SkipRead = false;
	InputStream iStream;
	public DataInputStream Stream;
	Solridor Mus;
	Applet App;
	String Name;
	byte[] B;
	int Posi; // pos in buffer
	int Len_tot; // length of B buffer
	int Len; // max pos for data in buffer

	/**
	 * The URL is the code base's protocol, host and port plus the document's directory, html/data/
	 * and the name. For example, a document file /app/page.html and the name x.dat|< give
	 * /app/html/data/x.dat with Permute_bytes true.
	 */
	public static URL get_url(Solridor mus, Applet app, String string)
			throws java.io.IOException {
		int k1;
		char car;
		String dir;
		URL url;

		// file in the html/data subdirectory of the document's directory
		String FileAdress = app.getDocumentBase().getFile();
		k1 = FileAdress.length();
		car = FileAdress.charAt(k1 - 1);
		// Steps k1 back until the character before it is a separator, so the substring keeps the
		// trailing slash.
		while ((car != '/') && (car != '\\')) {
			k1--;
			car = FileAdress.charAt(k1 - 1);
		}
		dir = FileAdress.substring(0, k1) + "html/data/";
		if (mus != null) {
			// optional "|<" suffix selects byte order, stripped from the name
			mus.Permute_bytes = true;
			for (int i = 0; i < string.length(); i++) {
				if (string.charAt(i) == '|') {
					if (i + 1 != string.length()) {
						mus.Permute_bytes = string.charAt(i + 1) == '<';
					}
					string = string.substring(0, i);
					break;
				}
			}
		}
		dir += string;
		url = new URL(app.getCodeBase().getProtocol(), app.getCodeBase()
				.getHost(), app.getCodeBase().getPort(), dir);
		return url;
	}

	static InputStream get_stream(Solridor mus, Applet app, String nom)
			throws java.io.IOException {
		return (get_url(mus, app, nom)).openStream();
	}

	/**
	 * Moves Posf by the full count, and zero or negative counts do nothing. In read mode the loop
	 * stops early at end of stream.
	 */
	void skipbytes(int nbytes) {
		int nrem;
		int nr;
		byte b[];
		try {
			if (nbytes > 0) {
				if (SkipRead == true) {
					b = new byte[nbytes];
					nrem = 0;
					while (nrem < nbytes) {
						nr = Stream.read(b, 0, nbytes - nrem);
						if (nr <= 0)
							break;
						nrem += nr;
					}
				} else {
					Stream.skipBytes(nbytes);
				}
				Posf += nbytes;
			}
		} catch (IOException e) {
			// On failure Posf is left unchanged. The first failure only sets SkipRead and repaints
			// the applet.
			System.out.println("skipBytes error : " + e);
			if (SkipRead == true) {
				e.printStackTrace();
				System.exit(0);
			}
			SkipRead = true;
			App.repaint();
		}
	}

	/**
	 * The stream opens here, so a missing file fails at construction; B stays null until the first
	 * read.
	 */
	public Filemust(Solridor mus, Applet app, String nom, int lgbuf)
			throws IOException {
		Mus = mus;
		App = app;
		Name = nom;
		try {
			iStream = get_stream(mus, app, nom);
			Stream = new DataInputStream(iStream);
		} catch (IOException e) {
			System.out.println("Open file error : " + e);
			e.printStackTrace();
			throw e;
		}
		Posf = 0;
		Posi = 0;
		Len = 0;
		Len_tot = 0;
	}

	/**
	 * Leaves the bytes from position pos at B[0], at least n of them unless the stream ends first.
	 * For example, with Posi 100, Len 40 and Posf 140, byteread(120, 30) moves B[20..40) to the
	 * front, so Len is 20, then reads 10 more bytes, so Len is 30 and Posf is 150.
	 */
	void byteread(int pos, int n) { // read n bytes from pos
		int i;
		int l;
		int i1;
		byte b1[];
		try {
			if (pos != Posi) {
				if (B == null)
					skipbytes(pos - Posf);
				else if (pos > Posi) {
					if ((Posi + Len) > pos) {
						System.arraycopy(B, pos - Posi, B, 0, Len - pos + Posi);
						Len = Len - pos + Posi;
						Posi = pos;
					} else {
						// Nothing buffered is at or past pos; since Posf is Posi + Len, only the
						// gap up to pos is skipped.
						Len = 0;
						if (pos > Posf)
							skipbytes(pos - Posf);
					}
				} else {
					// A stream cannot go back, so an earlier position is reached by reopening the
					// file and skipping pos bytes from its start.
					Stream.close();
					iStream = get_stream(Mus, App, Name);
					Stream = new DataInputStream(iStream);
					Len_tot = 0;
					Len = 0;
					Posf = 0;
					skipbytes(pos);
				}
				Posi = pos;
			}
			if (Len < n) {
				i = n - Len;
				if (B != null) {
					// B grows to exactly n only when too small, keeping the Len bytes already
					// held; it never shrinks, so it may hold more than n.
					if (Len + i > Len_tot) {
						b1 = new byte[n];
						Len_tot = n;
						System.arraycopy(B, 0, b1, 0, Len);
						B = b1;
					}
				} else {
					Len_tot = n;
					B = new byte[n];
				}
				i1 = 0;
				// read can return fewer bytes than asked, so the loop repeats; at end of stream it
				// stops with Len below n.
				while (i1 < i) {
					l = Stream.read(B, Len, i - i1);
					if (l <= 0)
						break;
					i1 += l;
					Len += l;
					Posf += l;
				}
			}
		} catch (IOException e) {
			System.out.println("byteread error : " + e);
			if (SkipRead == true) {
				e.printStackTrace();
				System.exit(0);
			}
			SkipRead = true;
			App.repaint();
		}
	}

	public void close() throws IOException {
		Stream.close();
	}

	/**
	 * Fills Xf from index Posi with nval floats from file position pos and returns Posf. The
	 * parameter Posi is the offset in Xf and hides the field of that name.
	 */
	public int read(Solridor mus, int pos, float Xf[], int Posi, int nval)
			throws IOException {
		int i;
		int j;
		byteread(pos, 4 * nval);
		j = 0;
		for (i = 0; i < nval; i++) {
			// True takes the first byte as the lowest, so 00 00 80 3F gives 0x3F800000, which is
			// 1.0f; false takes the high byte first.
			if (mus.Permute_bytes) {
				Xf[i + Posi] = Float.intBitsToFloat(((B[j++] & 0xff) << 0)
						+ ((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 16)
						+ ((B[j++] & 0xff) << 24));
			} else {
				Xf[i + Posi] = Float.intBitsToFloat(((B[j++] & 0xff) << 24)
						+ ((B[j++] & 0xff) << 16) + ((B[j++] & 0xff) << 8)
						+ ((B[j++] & 0xff) << 0));
			}
		}
		return Posf;
	}

	/**
	 * The byte count comes from the leading digits of format, so a format starting with 12 asks
	 * for 12 bytes; with no digits it is 1000.
	 */
	public String_int read_tx(int pos, String format) throws IOException {
		int length;
		int i;
		char c;
		String_int tstr;
		length = 0;
		for (i = 0; i < format.length(); i++) {
			c = format.charAt(i);
			if ((c >= '0') && (c <= '9')) {
				length = 10 * length + (c - '0');
			} else
				break;
		}
		if (length == 0)
			length = 1000;
		byteread(pos, length);
		// Every byte in B is decoded with the platform charset, which can be more than asked or
		// fewer at end of stream. The index from read_field counts from the text start and is
		// shifted by pos.
		length = Len;
		tstr = Utilmust.read_field(0, new String(B, 0, length), format);
		tstr.i = pos + tstr.i;
		return tstr;
	}

	public int read(Solridor mus, int pos, int Xf[], int Posi, int nval)
			throws IOException {
		int i;
		int j;
		byteread(pos, 4 * nval);
		j = 0;
		for (i = 0; i < nval; i++) {
			if (mus.Permute_bytes) {
				Xf[i + Posi] = ((B[j++] & 0xff) << 0)
						+ ((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 16)
						+ ((B[j++] & 0xff) << 24);
			} else {
				Xf[i + Posi] = ((B[j++] & 0xff) << 24)
						+ ((B[j++] & 0xff) << 16) + ((B[j++] & 0xff) << 8)
						+ ((B[j++] & 0xff) << 0);
			}
		}
		return Posf;
	}

	public int read(Solridor mus, int pos, short Xf[], int Posi, int nval)
			throws IOException {
		int i;
		int j;
		byteread(pos, 2 * nval);
		j = 0;
		for (i = 0; i < nval; i++) {
			if (mus.Permute_bytes) {
				Xf[i + Posi] = (short) (((B[j++] & 0xff) << 0) + ((B[j++] & 0xff) << 8));
			} else {
				Xf[i + Posi] = (short) (((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 0));
			}
		}
		return Posf;
	}

	public int read(Solridor mus, int pos, byte Xf[], int Posi, int nval)
			throws IOException {
		byteread(pos, nval);
		System.arraycopy(B, 0, Xf, Posi, nval);
		return Posf;
	}

	public int read(Solridor mus, int pos, double Xf[], int Posi, int nval)
			throws IOException {
		int i;
		int j;
		byteread(pos, 8 * nval);
		j = 0;
		for (i = 0; i < nval; i++) {
			if (mus.Permute_bytes) {
				// The long casts are needed because an int shift uses only the low five bits of
				// its count, so << 32 on an int would act as << 0.
				Xf[i + Posi] = Double.longBitsToDouble(((long) (B[j++] & 0xff) << 0)
						+ ((long) (B[j++] & 0xff) << 8)
						+ ((long) (B[j++] & 0xff) << 16)
						+ ((long) (B[j++] & 0xff) << 24)
						+ ((long) (B[j++] & 0xff) << 32)
						+ ((long) (B[j++] & 0xff) << 40)
						+ ((long) (B[j++] & 0xff) << 48)
						+ ((long) (B[j++] & 0xff) << 56));
			} else {
				Xf[i + Posi] = Double.longBitsToDouble(((long) (B[j++] & 0xff) << 56)
						+ ((long) (B[j++] & 0xff) << 48)
						+ ((long) (B[j++] & 0xff) << 40)
						+ ((long) (B[j++] & 0xff) << 32)
						+ ((long) (B[j++] & 0xff) << 24)
						+ ((long) (B[j++] & 0xff) << 16)
						+ ((long) (B[j++] & 0xff) << 8)
						+ ((long) (B[j++] & 0xff) << 0));
			}
		}
		return Posf;
	}

	/**
	 * Each element takes four bytes, as 16-bit r then i. The Xf objects must already exist, since
	 * only their fields are set.
	 */
	public int read(Solridor mus, int pos, CINT32 Xf[], int Posi, int nval)
			throws IOException {
		int i;
		int j;
		byteread(pos, 4 * nval);
		j = 0;
		for (i = 0; i < nval; i++) {
			if (mus.Permute_bytes) {
				Xf[i + Posi].r = (short) (((B[j++] & 0xff) << 0) + ((B[j++] & 0xff) << 8));
				Xf[i + Posi].i = (short) (((B[j++] & 0xff) << 0) + ((B[j++] & 0xff) << 8));
			} else {
				Xf[i + Posi].r = (short) (((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 0));
				Xf[i + Posi].i = (short) (((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 0));
			}
		}
		return Posf;
	}

	/**
	 * Each element takes eight bytes, two floats for r then i; the Xf objects must already exist.
	 */
	public int read(Solridor mus, int pos, CPLX64 Xf[], int Posi, int nval)
			throws IOException {
		int i;
		int j;
		byteread(pos, 8 * nval);
		j = 0;
		for (i = 0; i < nval; i++) {
			if (mus.Permute_bytes) {
				Xf[i + Posi].r = Float.intBitsToFloat(((B[j++] & 0xff) << 0)
						+ ((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 16)
						+ ((B[j++] & 0xff) << 24));
				Xf[i + Posi].i = Float.intBitsToFloat(((B[j++] & 0xff) << 0)
						+ ((B[j++] & 0xff) << 8) + ((B[j++] & 0xff) << 16)
						+ ((B[j++] & 0xff) << 24));
			} else {
				Xf[i + Posi].r = Float.intBitsToFloat(((B[j++] & 0xff) << 24)
						+ ((B[j++] & 0xff) << 16) + ((B[j++] & 0xff) << 8)
						+ ((B[j++] & 0xff) << 0));
				Xf[i + Posi].i = Float.intBitsToFloat(((B[j++] & 0xff) << 24)
						+ ((B[j++] & 0xff) << 16) + ((B[j++] & 0xff) << 8)
						+ ((B[j++] & 0xff) << 0));
			}
		}
		return Posf;
	}
}
