/*
 * Static helpers for AWT and Swing windows: centering a container on the screen, reading and
 * writing image files through ImageIO, and giving a frame the system look and feel, a fixed gray
 * background and exit-on-close behavior. A JFrame argument selects the JFrame overload, which uses
 * the built-in close operation, while a plain Frame gets a listener that calls System.exit.
 */
package com.braririo.awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.UIManager;

public final class FrameUtil {
	
	public static final Color WINDOWS_GRAY = new Color(212, 208, 200);
	
	public static final Font CLASSIC_RUSSIAN_20 = new Font("Classic Russian", Font.PLAIN, 20);
	public static final Font CLASSIC_RUSSIAN_16 = new Font("Classic Russian", Font.PLAIN, 16);
	public static final Font CLASSIC_RUSSIAN_12 = new Font("Classic Russian", Font.PLAIN, 12);
	public static final Font COURIER_NEW_20 = new Font("Courier New", Font.PLAIN, 20);
	public static final Font COURIER_NEW_16 = new Font("Courier New", Font.PLAIN, 16);
	public static final Font COURIER_NEW_12 = new Font("Courier New", Font.PLAIN, 12);
	public static final Font COURIER_20 = new Font("Courier", Font.PLAIN, 20);
	public static final Font COURIER_16 = new Font("Courier", Font.PLAIN, 16);
	public static final Font COURIER_12 = new Font("Courier", Font.PLAIN, 12);
	
	
	
	public static final void center(Container comp){
		if (comp == null)
			throw new IllegalArgumentException("Illegal argument: frame = null");
		
		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - comp.getWidth()) / 2;
		// The height is reduced by 52 pixels before halving, e.g. screen 1080, component 600 gives
		// (1080 - 52 - 600) / 2 = 214.
		int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 52 - comp.getHeight()) / 2;
		
		// Clamping to zero keeps a component larger than the screen at the top-left corner instead
		// of at negative coordinates.
		comp.setLocation(Math.max(x,0),Math.max(y,0));
	}
	
	
	
	public static final BufferedImage readImage(String filename){
		if (filename == null)
			throw new IllegalArgumentException("Illegal parameter!   filename: null");
		
		try {
			// ImageIO.read returns null when no reader fits the file.
			return ImageIO.read(new File(filename));
		} catch (Exception e) {
			
		}
		// Any failure, such as a missing file, also ends here, so callers must check for null.
		return null;
	}
	
	public static final void writeImage(BufferedImage image, String filename) throws IllegalArgumentException, IOException{
		if (image == null || filename == null)
			throw new IllegalArgumentException( "Illegal parameter!" + (image == null ? "   image: null" : filename == null ? "   filename: null" : ""));
		
		File f = new File(filename);
		int ind = filename.lastIndexOf(".");
		// Without a dot ind is -1, and a name without separators also yields -1, so it throws;
		// "out/pic.png" gives ind 7 and '/' at 3, and passes.
		if (filename.indexOf('\\') >= ind || filename.indexOf('/') >= ind)
			throw new IllegalArgumentException("File name has no format!   filename: "+ filename);
		// The lowercased text after the last dot is the ImageIO format name.
		if (!ImageIO.write(image, filename.substring(ind + 1).toLowerCase(), f))
			throw new IllegalArgumentException("No image writer for the format!   filename: "+ filename);
	}
	
	
	
	public static final void setWindowsBackground(Frame frame){
		frame.setBackground(WINDOWS_GRAY);
	}
	
	
	public static final void setWindowsLookAndFeel(JFrame frame){
		try {
			// A failure here is ignored and the current look and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ignore) {}
		FrameUtil.setWindowsBackground(frame);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	public static final void setWindowsLookAndFeel(Frame frame){
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ignore) {}
		FrameUtil.setWindowsBackground(frame);
		frame.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
	}
	
	
}
