/*
 * Checks FrameUtil's image writing and reading in a temporary folder that JUnit deletes after each
 * test, its centring of a component on the screen, and its refusal of names that have no suffix or
 * an unknown one.
 */
package com.braririo.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JPanel;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrameUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writtenImageReadsBack() throws Exception {
		BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		// 0xff0000 is red in TYPE_INT_RGB; getRGB returns it with full alpha as 0xffff0000. The
		// file name ends in upper-case PNG, and writing must still accept it.
		image.setRGB(3, 4, 0xff0000);
		String file = new File(folder.getRoot(), "image.PNG").getPath();
		FrameUtil.writeImage(image, file);
		BufferedImage read = FrameUtil.readImage(file);
		assertEquals(30, read.getWidth());
		assertEquals(20, read.getHeight());
		assertEquals(0xffff0000, read.getRGB(3, 4));
		// A missing file yields null rather than an exception.
		assertNull(FrameUtil.readImage(new File(folder.getRoot(), "missing.png").getPath()));
	}

	@Test
	public void centerPlacesInTheMiddleOfTheScreen() {
		// Skipped on a headless system, where the AWT Toolkit cannot give a screen size.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		JPanel panel = new JPanel();
		panel.setSize(100, 50);
		FrameUtil.center(panel);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals((screen.width - 100) / 2, panel.getX());
		// The expected y takes 52 pixels off the screen height before centring the 50-pixel panel.
		assertEquals((screen.height - 52 - 50) / 2, panel.getY());
	}

	@Test
	public void nameWithoutOrWithUnknownFormatIsRefused() throws Exception {
		// One name has no suffix and the other has an unknown one; both must throw
		// IllegalArgumentException, and reaching the line after the write fails the test.
		for (String name : new String[] {"image", new File(folder.getRoot(), "image.xyz").getPath()}) {
			try {
				FrameUtil.writeImage(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), name);
				throw new AssertionError(name + " taken");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
