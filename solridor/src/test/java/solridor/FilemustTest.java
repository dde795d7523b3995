/*
 * Writes the floats 0 to 15 to a data file under a temporary folder and reads them back through
 * Filemust at given byte positions. The reads jump both back and forward, and each must return the
 * values stored at its position. A name ending in "|>" makes Filemust read the bytes big-endian.
 */
package solridor;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilemustTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Solridor s = new Solridor() {
	};

	/** The floats 0..15 in html/data/name beside the applet's document. */
	TestApplet write(String name, ByteOrder order) throws Exception {
		// 16 floats of 4 bytes fill the 64-byte buffer exactly.
		ByteBuffer b = ByteBuffer.allocate(64).order(order);
		for (int i = 0; i < 16; i++)
			b.putFloat(i);
		File data = new File(folder.getRoot(), "html/data");
		data.mkdirs();
		Files.write(new File(data, name).toPath(), b.array());
		// html/data is created under the folder that the TestApplet is rooted at.
		return new TestApplet(folder.getRoot());
	}

	float[] read(Filemust f, int pos) throws Exception {
		float x[] = new float[4];
		// pos is a byte offset: 16 starts at float 4 and 40 at float 10.
		f.read(s, pos, x, 0, 4);
		return x;
	}

	@Test
	public void anyPositionReadAgainOrEarlierGivesItsOwnValues() throws Exception {
		Filemust f = new Filemust(s, write("f.dat", ByteOrder.LITTLE_ENDIAN), "f.dat", 0);
		assertArrayEquals(new float[] { 0, 1, 2, 3 }, read(f, 0), 0);
		assertArrayEquals(new float[] { 4, 5, 6, 7 }, read(f, 16), 0);
		assertArrayEquals(new float[] { 0, 1, 2, 3 }, read(f, 0), 0);
		assertArrayEquals(new float[] { 2, 3, 4, 5 }, read(f, 8), 0);
		assertArrayEquals(new float[] { 10, 11, 12, 13 }, read(f, 40), 0);
		// Going back to 8 after reading at 40 must give 2 to 5 again.
		assertArrayEquals(new float[] { 2, 3, 4, 5 }, read(f, 8), 0);
		assertArrayEquals(new float[] { 12, 13, 14, 15 }, read(f, 48), 0);
		f.close();
	}

	@Test
	public void theSuffixBigEndianReadsHighByteFirst() throws Exception {
		Filemust f = new Filemust(s, write("b.dat", ByteOrder.BIG_ENDIAN), "b.dat|>", 0);
		// Byte 12 starts at float 3; the same bytes read low byte first would not give 3 to 6.
		assertArrayEquals(new float[] { 3, 4, 5, 6 }, read(f, 12), 0);
		f.close();
	}
}
