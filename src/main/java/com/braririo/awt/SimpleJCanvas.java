package com.braririo.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * A Swing component that holds an image and shows it.
 * Drawing on its graphics draws on the image.
 */
public class SimpleJCanvas extends JComponent {
	private static final long serialVersionUID = 3180476247219842236L;
	
	
	private BufferedImage image;
	
	
	/**
	 * Constructs a canvas with a white image of the given size.
	 * 
	 * @param width - the width of the canvas and its image
	 * @param height - the height of the canvas and its image
	 */
	public SimpleJCanvas(int width, int height){
		setSize(width, height);
	}
	
	
	/**
	 * Sets the size and the preferred size of this canvas; the image gets
	 * the new size, white, if the size changes, and is kept otherwise.
	 */
	@Override
	public void setSize(int width, int height){
		super.setSize(width, height);
		setPreferredSize(new Dimension(width, height));
		if (image == null || image.getWidth() != width || image.getHeight() != height){
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			clear();
		}
	}
	
	
	/**
	 * @return a Graphics that draws on the image of this canvas
	 */
	@Override
	public Graphics getGraphics(){
		return image.createGraphics();
	}
	
	
	/**
	 * @return the image of this canvas
	 */
	public BufferedImage getImage(){
		return image;
	}
	
	
	/**
	 * Paints the image of this canvas white.
	 */
	public void clear(){
		Graphics g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
	}
	
	
	@Override
	protected void paintComponent(Graphics g){
		g.drawImage(image, 0, 0, null);
	}
	
	
}
