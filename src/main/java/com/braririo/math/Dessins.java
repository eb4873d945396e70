package com.braririo.math;

import com.braririo.awt.FrameUtil;
import com.braririo.awt.SimpleJCanvas;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * This utility class provides several static methods to help drawing some 
 * classical dessin d'enfants on a canvas.
 */
public class Dessins {
	
	
	/*********************** Part 1: Some permutation tools *****************************/
	
	
	/**
	 * Let  <i>s</i> be a positive integer no less than 2 and
	 * {@code S} be <i>{1, 2, 3, ..., <i>s</i>}</i>.
	 * This method returns all the permutation triples <i>&#963;<sub>0</sub>,
	 * &#963;<sub>1</sub>, &#963;<sub>&#8734;</sub></i> for which the group generated 
	 * by &#963;<sub>0</sub> and &#963;<sub>1</sub> acts transitively on {@code S}.
	 * <br/>Note that the third element of each triple is the inverse of the 
	 * composition of the first and the second elements.
	 * <br/>This returned value packs an ArrayList (in the first position) of all 
	 * the possible permutation triples, and another ArrayList (in the second 
	 * position) of the corresponding orders of the groups &lt;&#963;<sub>0</sub>,
	 * &#963;<sub>1</sub>&gt;. The two array lists are in-correspondence.
	 * 
	 * @param s the length of {@code S}
	 * @return an ArrayList of the permutation triples and an ArrayList of the corresponding orders
	 * @throws IllegalArgumentException if {@code s}&lt; 2
	 */
	public static Object[] allDessinPermutationTriples(short s) {
		if (s<2) throw new IllegalArgumentException("n must be greater than 1.");
		// The set holds the points 1..s, the 1-based points the transitivity check runs over.
		TreeSet<Short> set = new TreeSet<Short> ();
		for (short i=1 ; i<=s ; i++) set.add(i);
		ArrayList<ArrayList<Permutation>> res = new ArrayList<ArrayList<Permutation>> ();
		ArrayList<Integer> ord = new ArrayList<Integer> ();
		// The search is exhaustive over all s! choices of sig0, so the cost grows factorially with
		// s.
		ArrayList<Permutation> ap = Permutation.allPermutations(s);
		ArrayList<ArrayList<Permutation>> adt = Permutation.allDisjointTranspositions(s);
		// sig1 is drawn only from the last list returned by allDisjointTranspositions.
		ArrayList<Permutation> adt0 = adt.get(adt.size()-1);
		for (Permutation sig0: ap)
			for (Permutation sig1 : adt0) {
				FiniteGroup<Permutation, Short> group = new FiniteGroup<Permutation, Short>(
						new Permutation [] {sig0, sig1}
						);
				if (group.isActionTransitive(set)) {
					ArrayList<Permutation> triple = new ArrayList<Permutation> ();
					triple.add(sig0);
					triple.add(sig1);
					// With σ∞ the inverse of sig0.compose(sig1), composing all three in that order
					// gives the identity. Conjugate triples are not merged, so equivalent dessins
					// appear once per labelling.
					triple.add(sig0.compose(sig1).inverse());
					res.add(triple);
					// ord stays index-aligned with res, one group order per accepted triple.
					ord.add(group.order());
				}
			}
		return new Object [] {res, ord};
	}
	
	
	/********************** Part 2: Drawing methods *****************************/
	
	
	
	private static void drawLine(Graphics g, int size, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2); 
		// Any size of 2 or more gives the same thickness, made from six one-pixel-offset copies.
		if (size>1) {
			g.drawLine(x1+1, y1, x2+1, y2);
			g.drawLine(x1-1, y1, x2-1, y2);
			g.drawLine(x1, y1+1, x2, y2+1);
			g.drawLine(x1, y1-1, x2, y2-1);
			g.drawLine(x1-1, y1+1, x2-1, y2+1);
			g.drawLine(x1-1, y1-1, x2-1, y2-1);
		}
	}
	private static void drawOval(Graphics g, int size, int x, int y, int width, int height) {
		g.drawOval(x, y, width, height);
		// Any size of 2 or more adds three one-pixel-offset copies.
		if (size>1) {
			g.drawOval(x+1, y, width, height);
			g.drawOval(x, y+1, width, height);
			g.drawOval(x+1, y+1, width, height);
		}
	}
	private static void drawArc(Graphics g, int size, int x, int y, int width, int height, int startAngle, int arcAngle) {
		g.drawArc(x, y, width, height, startAngle, arcAngle);
		if (size>1) {
			g.drawArc(x, y, width, height, startAngle, arcAngle);
			g.drawArc(x+1, y, width, height, startAngle, arcAngle);
			g.drawArc(x, y+1, width, height, startAngle, arcAngle);
			g.drawArc(x+1, y+1, width, height, startAngle, arcAngle);
		}
	}
	private static void draw01inf(Graphics g, int size, int x, int y, int type) {
		// Size is clamped to 1..3, so the vertex radius is 4, 8 or 12 px. Type 0 is a filled black
		// disc, types 1 and 2 are white with a black rim, and any other type draws nothing.
		if (size>3) size=3; else if (size<=0) size=1;
		if (type==0) {
			g.setColor(Color.BLACK);
			g.drawOval(x-4*size, y-4*size, 8*size, 8*size);
			g.fillOval(x-4*size, y-4*size, 8*size, 8*size);
		} else {
			if (type==1) {
				g.setColor(Color.WHITE);
				g.drawOval(x-4*size, y-4*size, 8*size, 8*size);
				g.fillOval(x-4*size, y-4*size, 8*size, 8*size);
				g.setColor(Color.BLACK);
				g.drawOval(x-4*size, y-4*size, 8*size, 8*size);
				if (size>=2) {
					g.drawOval(x-4*size+1, y-4*size+1, 8*size-2, 8*size-2);
				}
				if (size>=3) {
					g.drawOval(x-4*size+1, y-4*size+2, 8*size-2, 8*size-4);
					g.drawOval(x-4*size+2, y-4*size+2, 8*size-4, 8*size-4);
					// These fixed ±10/±6 strokes match the 24 px disc used at size 3.
					g.drawLine(x-10, y-6, x-6, y-10);
					g.drawLine(x+10, y-6, x+6, y-10);
					g.drawLine(x-10, y+6, x-6, y+10);
					g.drawLine(x+10, y+6, x+6, y+10);
				}
			} else {
				if (type==2) {
					g.setColor(Color.WHITE);
					g.drawOval(x-4*size, y-4*size, 8*size, 8*size);
					g.fillOval(x-4*size, y-4*size, 8*size, 8*size);
					g.setColor(Color.BLACK);
					g.drawOval(x-4*size, y-4*size, 8*size, 8*size);
					if (size>=2) {
						g.drawOval(x-4*size+1, y-4*size+1, 8*size-2, 8*size-2);
					}
					if (size>=3) {
						g.drawOval(x-4*size+1, y-4*size+2, 8*size-2, 8*size-4);
						g.drawOval(x-4*size+2, y-4*size+2, 8*size-4, 8*size-4);
						g.drawLine(x-10, y-6, x-6, y-10);
						g.drawLine(x+10, y-6, x+6, y-10);
						g.drawLine(x-10, y+6, x-6, y+10);
						g.drawLine(x+10, y+6, x+6, y+10);
					}
					// draw infinity:
					if (size<2) 
						g.drawRect(x-1, y-1, 2, 2);
					else if (size==2) {
						g.drawOval(x-3, y-3, 6, 6);
						g.drawOval(x-2, y-2, 4, 4);
					} else if (size==3) {
						g.drawOval(x-5, y-5, 10, 10);
						g.drawOval(x-4, y-4, 8, 8);
						g.drawLine(x-4, y-2, x-2, y-4);
						g.drawLine(x+4, y-2, x+2, y-4);
						g.drawLine(x-4, y+2, x-2, y+4);
						g.drawLine(x+4, y+2, x+2, y+4);
					}
				}
			}
		}
	}
	
	
	private static void drawPolygon (Graphics g, int x, int y, int r, int k, int n, ArrayList<short []> si_edges, int m, int wh) {
		g.setColor(Color.BLACK);
		g.setFont(new Font ("Cambria", Font.PLAIN, 20));
		if (si_edges!=null) {
			// With labels, the start angle is forced to 0 because the label angles below are
			// computed without phi0.
			k = 0;
			n = 1;
		}
		if (m<1) return;
		if (m==1) {
			drawCircle (g, wh/200, x-r/4, y, r/4, 0, 1);
			if (si_edges!=null && si_edges.size()==m) {
				String pair = "("+si_edges.get(0)[0]+","+si_edges.get(0)[1]+")";
				int dx = g.getFontMetrics().stringWidth(pair)/2;
				g.drawString(pair, x-dx, y-10-25);
			}
		} else if (m==2) {
			drawArc(g, wh/200, x-r*3/4, y-7, r*3/2, r/2, 45, 90);
			drawArc(g, wh/200, x-r*3/4, y-r/2+7, r*3/2, r/2, -45, -90);
			if (si_edges!=null && si_edges.size()==m) {
				String pair = "("+si_edges.get(0)[0]+","+si_edges.get(0)[1]+")";
				int dx = g.getFontMetrics().stringWidth(pair)/2;
				int dy = g.getFontMetrics().getHeight()/2;
				g.drawString(pair, x-dx, y-20);
				pair = "("+si_edges.get(1)[0]+","+si_edges.get(1)[1]+")";
				g.drawString(pair, x-dx, y+dy+20);
			}
		} else {
			double phi = 2.0*Math.PI/m;
			double phi0 = 2.0*Math.PI*k/n;
			int x1 = x + (int)Math.round(Math.cos(phi0)*r), x2;
			int y1 = y - (int)Math.round(Math.sin(phi0)*r), y2;
			// The loop runs to m inclusive, so one extra segment retraces the first edge. Labels
			// are restricted to i<m.
			for (int i=0 ; i<=m ; i++) {
				x2 = x + (int)Math.round(Math.cos(phi*(i+1)+phi0)*r);
				y2 = y - (int)Math.round(Math.sin(phi*(i+1)+phi0)*r);
				drawLine(g, wh/200, x1, y1, x2, y2);
				// draw edge labels:
				if (si_edges!=null && si_edges.size()==m && i<m) {
					double phi_2 = phi/2*(2*i+1);
					// dr is the sagitta of one side. The label sits on the side's midpoint
					// direction and is pushed 10% outward. For m=4, the mid-angles are π/4, 3π/4,
					// 5π/4 and 7π/4.
					double dr = (1-Math.cos(phi/2))*r;
					int ex = x + (int)Math.round(Math.cos(phi_2)*(r-dr)*1.1);
					int ey = y - (int)Math.round(Math.sin(phi_2)*(r-dr)*1.1);
					String pair = "("+si_edges.get(i)[0]+","+si_edges.get(i)[1]+")";
					int dx, dy;
					// Labels on the right half start at the anchor, labels on the left half end at
					// it, and labels exactly at π/2 or 3π/2 are centred.
					if (phi_2<Math.PI/2 || phi_2>Math.PI*3/2) dx=0;
					else if (phi_2>Math.PI/2 && phi_2<Math.PI*3/2) 
						dx = g.getFontMetrics().stringWidth(pair);
					else
						dx = g.getFontMetrics().stringWidth(pair)/2;
					// Labels above the centre sit on the anchor baseline, labels below are pushed
					// down half a line, and labels on the axis are pushed down a quarter line.
					if (phi_2<Math.PI && phi_2>0) dy=0;
					else if (phi_2>Math.PI && phi_2<2*Math.PI) dy = g.getFontMetrics().getHeight()/2;
					else
						dy = g.getFontMetrics().getHeight()/4;
					g.drawString(pair, ex-dx, ey+dy);
				}
				x1 = x2;
				y1 = y2;
			}
		}
	}
	

	private static void drawCircle(Graphics g, int size, int x, int y, int r, int k, int n) {
		g.setColor(Color.BLACK);
		double phi = 2.0*Math.PI*k/n;
		int dx = (int)Math.round(Math.cos(phi)*r);
		int dy = (int)Math.round(Math.sin(phi)*r);
		// The centre is shifted r along the direction k/n, so the circle passes through (x,y). The
		// y offset is subtracted because screen y grows downward.
		drawOval(g, size, x-r+dx, y-r-dy, 2*r, 2*r);
	}
	private static void drawDessin_1_2_1 (Graphics g, int x, int y, int r, int k, int n, int start, int v, int wh) {
		g.setColor(Color.BLACK);
		double phi = 2.0*Math.PI*k/n;
		int dx = (int)Math.round(Math.cos(phi)*r);
		int dy = (int)Math.round(Math.sin(phi)*r);
		drawLine(g, wh/200, x, y, x+dx, y-dy);
		for (int i=0; i<v ; i++)
			draw01inf(g, wh/200, x+dx*i/(v-1), y-dy*i/(v-1), (start+i)%2);
	}
	private static void drawDessin_2_2 (Graphics g, int x, int y, int r, int k, int n, int start, int wh) {
		g.setColor(Color.BLACK);
		double phi = 2.0*Math.PI*k/n;
		int dx = (int)Math.round(Math.cos(phi)*r);
		int dy = (int)Math.round(Math.sin(phi)*r);
		// A circle of radius r/2 whose centre lies r/2 along the direction passes through both
		// (x,y) and the point r away, which is where the two vertices are placed.
		drawCircle(g, wh/200, x, y, r/2, k, n);
		draw01inf(g, wh/200, x, y, start);
		draw01inf(g, wh/200, x+dx, y-dy, 1-start);
	}
	private static void drawDessin_Polygon(Graphics g, int x, int y, int r, int k, int n, int start, int m, int wh) {
		// Halving r and shifting the centre by the new r puts the first polygon vertex back on
		// (x,y).
		r /= 2;
		g.setColor(Color.BLACK);
		double phi = 2.0*Math.PI*k/n;
		int dx = (int)Math.round(Math.cos(phi)*r);
		int dy = (int)Math.round(Math.sin(phi)*r);
		drawPolygon(g, x+dx, y-dy, r, k, n, null, 2*m, wh);
		double tphi = Math.PI/m;
		int tdx, tdy;
		for (int i=0 ; i<2*m ; i++) {
			// The step π/m and the start angle of k/n match what drawPolygon uses for 2m sides, so
			// each marker sits on a polygon vertex.
			tdx = (int)Math.round(Math.cos(phi+tphi*i)*r);
			tdy = (int)Math.round(Math.sin(phi+tphi*i)*r);
			draw01inf(g, wh/200, x+dx+tdx, y-dy-tdy, (start+i+m)%2);
		}
	}
	
	private static void drawDessin_m_1(Graphics g, int x, int y, int r, int k, int n, int start, int m, int wh) {
		g.setColor(Color.BLACK);
		double phi = 2.0*Math.PI*k/n;
		int dx = (int)Math.round(Math.cos(phi)*r);
		int dy = (int)Math.round(Math.sin(phi)*r);
		for (int i=0; i<m ; i++) 
			drawDessin_1_2_1(g, x+dx, y-dy, r, 2*i*n+m*n+2*m*k, 2*m*n, start, 3, wh);
	}
	
	private static void drawDessin_tight_loop(Graphics g, int x, int y, int r, int k, int n, int start, int wh) {
		g.setColor(Color.BLACK);
		double phi = 2.0*Math.PI*k/n;
		int dx = (int)Math.round(Math.cos(phi)*r);
		int dy = (int)Math.round(Math.sin(phi)*r);
		int dx1 = (int)Math.round(Math.cos(phi)*(r+14));
		int dy1 = (int)Math.round(Math.sin(phi)*(r+14));
		int dxl = (int)Math.round(Math.cos(phi+0.1)*r);
		int dyl = (int)Math.round(Math.sin(phi+0.1)*r);
		int dxr = (int)Math.round(Math.cos(phi-0.1)*r);
		int dyr = (int)Math.round(Math.sin(phi-0.1)*r);
		drawLine(g, wh/200, x, y, x+dxl, y-dyl);
		drawLine(g, wh/200, x, y, x+dxr, y-dyr);
		// The arc start is the direction in degrees minus 90, with a 180-degree sweep, so the half
		// circle caps the two rays on their outer side.
		drawArc(g, wh/200, x+dx-15, y-dy-15, 30, 30, (int)Math.round(phi*360/(2*Math.PI))-90, 180);
		draw01inf(g, wh/200, x, y, start);
		// The second vertex sits 14 px beyond r, just inside the radius-15 cap.
		draw01inf(g, wh/200, x+dx1, y-dy1, 1-start);
	}
	
	
	private static void drawDessin_g1_4 (Graphics g) {
		final Image torus = FrameUtil.readImage("torus.png");
		g.drawImage(torus, 0, 0, null);
		g.setColor(Color.GRAY);
		g.drawArc(148, 161, 16, 79, 270, 180);
		g.drawArc(149, 161, 16, 79, 270, 180);
		g.drawArc(148, 162, 16, 79, 270, 180);
		g.drawArc(149, 162, 16, 79, 270, 180);
		g.setColor(Color.BLACK);
		g.drawArc(148, 162, 16, 78, 90, 180);
		g.drawArc(149, 162, 16, 78, 90, 180);
		g.drawArc(148, 163, 16, 78, 90, 180);
		g.drawArc(149, 163, 16, 78, 90, 180);
		g.drawOval(48, 84, 222, 94);
		g.drawOval(49, 84, 222, 94);
		g.drawOval(48, 85, 222, 94);
		g.drawOval(49, 85, 222, 94);
		draw01inf(g, 1, 150, 178, 0);	// 0
		draw01inf(g, 1, 159, 84, 1);	// 1
		draw01inf(g, 1, 163, 224, 1);
	}
	
	
	private static Image drawDessin(ArrayList<Permutation> triple,
			ArrayList<Integer> vl0, ArrayList<Integer> vl1, ArrayList<Integer> type,
			ArrayList<Integer> vlC, int wh, SimpleJCanvas canvas) 
	{
		// With a given canvas, its width overrides wh, and the canvas is always made square.
		if (canvas==null) 
			canvas = new SimpleJCanvas (wh, wh);
		else
			wh = canvas.getWidth();
		if (canvas.getHeight()!=wh)
			canvas.setSize(wh, wh);
		Graphics g = canvas.getGraphics();
		final int n = triple.get(0).degree();
		// longest cycle of the third permutation:
		Short [] ls = triple.get(2).lengthsOfDisjointCycles();
		// lst, the longest cycle of σ∞, and ls1, its count of fixed points, separate dessins that
		// share the same valency lists.
		int lst = ls[0];
		for (int i=1 ; i<ls.length ; i++) lst = Math.max(lst, ls[i]);
		// number of fixed points of the third permutation:
		int ls1 = 0;
		int k;
		for (k=0 ; k<ls.length; k++) { if (ls[k]==1) ls1++; } 
		boolean drawn = true;
		if (genusOf(triple)==0) {
			// vl0 is indexed by cycle length minus 1. This case needs n/2 fixed points of σ0 and a
			// single cycle of length n/2.
			if (vl0.size()==n/2 && vl0.get(0)==n/2 && vl0.get(n/2-1)==1) {
				if (n<=4)
					drawDessin_1_2_1(g, wh/8, wh/2, wh*3/4, 0, 1, 0, n+1, wh);
				else 
					drawDessin_m_1 (g, wh/2, wh/8, wh*3/8, 3, 4, 0, vl0.get(0), wh);
			}
			else
			// polygon dessins:
			if (vl0.size()==2 && vl0.get(1)+vl1.get(1)==n) {
				if (n==2)
					drawDessin_2_2(g, wh/8, wh/2, wh*3/4, 0, 1, 0, wh);
				else
					drawDessin_Polygon(g, wh/8, wh/2, wh*3/4, 0, 1, 0, vl0.get(1), wh);
			} 
			else 
			// path of edges:
			if (vl0.size()<=2 && vl0.get(0)==2)
				drawDessin_1_2_1(g, wh/8, wh/2, wh*3/4, 0, 1, 0, (n==2?0:vl0.get(1))+2+vl1.get(1), wh);
			else
			// bouquet of n/2 (2,2) polygons:
			if (vl0.size()==n && vl0.get(n-1)==1) {
				if (lst<=2)
					for (k=0 ; k<n/2 ; k++) {
						drawDessin_2_2(g, wh/8, wh/2, wh*3*(n/2-k)/(2*n), 0, 1, 0, wh);
					}
				else
					for (k=0 ; k<n/2; k++) {
						drawDessin_tight_loop(g, wh/2, wh/2, wh*3/8, 4*k+n/2, 2*n, 0, wh);
					}
			}
			else
			// genus-0, valency-(3,1) dessin:
			if (type.size()==2 && type.get(0)==3 && type.get(1)==1) {
				drawDessin_1_2_1(g, wh/8, wh/2, wh/2, 0, 1, 0, 3, wh);
				drawDessin_2_2(g, wh/8+wh/2, wh/2, wh/4, 0, 1, 0, wh);
			}
			else
			// genus-0, valency-(4,1,1) dessin:
			if (type.size()==3 && type.get(0)==4 && type.get(1)==1 && type.get(2)==1) {
				if (lst==5) {
					drawDessin_2_2(g, wh/2, wh/2, wh/4+wh/8, 1, 4, 0, wh);
					drawDessin_1_2_1 (g, wh/2, wh/2, wh/4+wh/8, 4, 6, 0, 3, wh);
					drawDessin_1_2_1 (g, wh/2, wh/2, wh/4+wh/8, 5, 6, 0, 3, wh);
				} else {
					drawDessin_1_2_1(g, wh/8, wh/2, wh/2, 0, 1, 0, 5, wh);
					drawDessin_2_2(g, wh/4+wh/8, wh/2, wh/2, 0, 1, 0, wh);
				}
			}
			else
			// genus-0, valency-(3,2,1) dessin:
			if (type.size()==3 && type.get(0)==3 && type.get(1)==2 && type.get(2)==1) {
				if (lst==5) {
					drawDessin_1_2_1(g, wh/8, wh/2, wh*3/5, 0, 1, 0, 5, wh);
					drawDessin_2_2 (g, wh/8+wh*3/5, wh/2, wh*3/20, 0, 1, 0, wh);
				} else {
					drawDessin_1_2_1(g, wh/8, wh/2, wh/4+wh/8, 0, 1, 0, 3, wh);
					drawDessin_Polygon (g, wh/2, wh/2, wh/4+wh/8, 0, 1, 0, 2, wh);
				}
			}
			else
			// genus-0, valency-(5,1) dessin:
			if (type.size()==2 && type.get(0)==5 && type.get(1)==1) {
				if (ls1==2) {
					drawDessin_2_2(g, wh/4, wh/2, wh/4, 1, 4, 0, wh);
					drawDessin_2_2(g, wh/4, wh/2, wh/4, 3, 4, 0, wh);
					drawDessin_1_2_1 (g, wh/4, wh/2, wh/2+wh/8, 0, 1, 0, 3, wh);
				} else {
					drawDessin_2_2(g, wh/2, wh/2, wh*3/8, 1, 2, 0, wh);
					drawDessin_2_2(g, wh/2, wh/2, wh*3/16, 1, 2, 0, wh);
					drawDessin_1_2_1(g, wh/2, wh/2, wh*3/8, 0, 1, 0, 3, wh);
				}
			}
			else
			// genus-0, valency-(4,2) dessin:
			if (type.size()==2 && type.get(0)==4 && type.get(1)==2) {
				drawDessin_2_2(g, wh/8+wh/4, wh/2, wh/4, 1, 2, 0, wh);
				drawDessin_Polygon(g, wh/8+wh/4, wh/2, wh/2, 0, 1, 0, 2, wh);
			} 
			else
			// genus-0, valency-(3,3) dessin:
			if (type.size()==2 && type.get(0)==3 && type.get(1)==3) {
				if (lst==2) {
					drawDessin_Polygon (g, wh/8, wh/2, wh*3/4, 0, 1, 0, 2, wh);
					drawDessin_1_2_1(g, wh/8, wh/2, wh*3/4, 0, 1, 0, 3, wh);
				}
				else {
					drawDessin_2_2(g, wh/8+wh*3/16, wh/2, wh*3/16, 1, 2, 0, wh);
					drawDessin_1_2_1(g, wh/8+wh*3/16, wh/2, wh*3/8, 0, 1, 0, 3, wh);
					drawDessin_2_2(g, wh/8+wh*9/16, wh/2, wh*3/16, 0, 1, 0, wh);
				}
			} 
			else 
				drawn = false;
		}
		else 
		// genus-1 dessins are drawn from prepared images:
		if (genusOf(triple)==1) {
			// Prepared images are drawn at the origin unscaled, so their size does not follow wh.
			if (type.size()==1 && type.get(0)==4)
				g.drawImage(FrameUtil.readImage("dessin_t4.png"), 0, 0, null);
			else 
			// genus-1, valency-(6) dessin:
			if (type.size()==1 && type.get(0)==6) {
				if (lst==5)
					g.drawImage(FrameUtil.readImage("dessin_t6_1.png"), 0, 0, null);
				else
				if (lst==4)
					g.drawImage(FrameUtil.readImage("dessin_t6_2.png"), 0, 0, null);
				else 
					g.drawImage(FrameUtil.readImage("dessin_t6_3.png"), 0, 0, null);
			} 
			else
			if (type.size()==2 && type.get(0)==3 && type.get(1)==3)
				g.drawImage(FrameUtil.readImage("dessin_t3,3.png"), 0, 0, null);
			else 
			if (type.size()==2 && type.get(0)==4 && type.get(1)==2)
				g.drawImage(FrameUtil.readImage("dessin_t4,2.png"), 0, 0, null);
			else 
			if (type.size()==2 && type.get(0)==5 && type.get(1)==1)
				g.drawImage(FrameUtil.readImage("dessin_t5,1.png"), 0, 0, null);
			else 
				drawn = false;
		}
		else
			drawn = false;
		// The quarter-height shift moves the baseline down so the message looks vertically
		// centred.
		if (!drawn) {
			g.setColor(Color.BLACK);
			g.setFont(new Font ("Cambria", Font.BOLD, 32));
			String mes = "No dessin available";
			int dx = g.getFontMetrics().stringWidth(mes)/2;
			int dy = g.getFontMetrics().getHeight()/4;
			g.drawString(mes, wh/2-dx, wh/2+dy);
		}
		return canvas.getImage();
	}
	
	
	
	// Walks each cycle of sig_inf and collects, for every point on it, the 1-based
	// point together with its image under sig1.
	private static ArrayList<ArrayList<short[]>> glueingEdges(Permutation sig_inf, Permutation sig1) {
		ArrayList<Short> all = new ArrayList<Short> ();
		ArrayList<ArrayList<short[]>> res = new ArrayList<ArrayList<short[]>> ();
		// Each unvisited index starts a new cycle of sig_inf, so every point lands in exactly one
		// inner list, in cycle order.
		for (short i=0 ; i<sig_inf.p.length ; i++) {
			if (!all.contains(i)) {
				ArrayList<short[]> edges = new ArrayList<short[]> ();
				short j = i;
				do {
					all.add(j);
					// Edge pairs are reported 1-based, which is the form actOn receives here.
					short js = (short) (j+1);
					short [] edge = new short [] {js, sig1.actOn(js)};
					edges.add(edge);
					j = sig_inf.p[j];
				} while (--j!=i);
				res.add(edges);
			}
		}
		return res;
	}
	
	
	public static Image drawPolygons (ArrayList<Permutation> triple, SimpleJCanvas canvas) {
		if (triple==null || triple.size()!=3 || triple.get(0).degree()!=triple.get(1).degree() || 
				triple.get(0).degree()!=triple.get(2).degree() || triple.get(0).degree()%2!=0)
			throw new IllegalArgumentException("Dessin permutation triple error!");
		ArrayList<ArrayList<short[]>> ges = glueingEdges(triple.get(2), triple.get(1));
		// At most five polygons share a row of 320x260 cells, and more than five switch to a fixed
		// 1600x520 two-row canvas. Three cycles, for example, give 960x260.
		int width = ges.size()>5 ? 1600 : ges.size()*320;
		int height = ges.size()>5 ? 520 : 260;
		if (canvas==null) 
			canvas = new SimpleJCanvas(width, height);
		else
			canvas.setSize(width, height);
		Graphics g = canvas.getGraphics();
		g.setFont(new Font ("Cambria", Font.PLAIN, 20));
		for (int i=0 ; i<ges.size() ; i++) {
			// Passing 260 as wh gives a stroke size of 260/200 = 1, which draws single-pixel
			// lines.
			drawPolygon (g, 320*(i%5)+160, 260*(i/5)+130, 100, 0, 1, ges.get(i), ges.get(i).size(), 260);
		}
		return canvas.getImage();
	}
	
	
	/**
	 * This method returns type of the considered dessin d'enfant.
	 * The returned ArrayList has four positions. The first position will 
	 * give the valency-list for the generating set permutation &#963;<sub>0</sub>. 
	 * The second position will give the valency-list for the generating set permutation 
	 * &#963;<sub>1</sub>. The third position will give the cycle lengths of 
	 * &#963;<sub>0</sub> in non-increasing order.
	 * The fourth position will give a valency-list for the possible vertices 
	 * of the permutation &#963;<sub>&#8734;</sub>.
	 * 
	 * @param triple the permutation triple with the product property,
	 * 			&#963;<sub>0</sub>, &#963;<sub>1</sub>, &#963;<sub>&#8734;</sub>
	 * @return the type of the dessin associated with the permutation triple
	 * @throws IllegalArgumentException if the input is not a permutation triple,
	 * 			if the permutations are of different degree or if the degree is odd.
	 */
	public static ArrayList<Object> computeTypeOf(ArrayList<Permutation> triple) {
		if (triple==null || triple.size()!=3 || triple.get(0).degree()!=triple.get(1).degree() || 
				triple.get(0).degree()!=triple.get(2).degree() || triple.get(0).degree()%2!=0)
			throw new IllegalArgumentException("Dessin permutation triple error!");
		final int n = triple.get(0).degree();
		// valency computation:
		Short [] cyc0 = triple.get(0).lengthsOfDisjointCycles();
		Short [] cyc1 = triple.get(1).lengthsOfDisjointCycles();
		Short [] cyc2 = triple.get(2).lengthsOfDisjointCycles();
		ArrayList<Integer> valencyList0 = new ArrayList<Integer> (n+1);
		ArrayList<Integer> valencyList1 = new ArrayList<Integer> (n+1);
		ArrayList<Integer> valencyListC = new ArrayList<Integer> (n+1);
		int i, j;
		for (i=0 ; i<cyc0.length ; i++) {
			// Each list grows to the longest cycle length. Index L-1 counts the cycles of length
			// L, so lengths {2,1,1} give [2,1].
			while (valencyList0.size()<cyc0[i])
				valencyList0.add(0);
			valencyList0.set(cyc0[i]-1, valencyList0.get(cyc0[i]-1)+1);
		}
		for (i=0 ; i<cyc1.length ; i++) {
			while (valencyList1.size()<cyc1[i])
				valencyList1.add(0);
			valencyList1.set(cyc1[i]-1, valencyList1.get(cyc1[i]-1)+1);
		}
		for (i=0 ; i<cyc2.length ; i++) {
			while (valencyListC.size()<cyc2[i])
				valencyListC.add(0);
			valencyListC.set(cyc2[i]-1, valencyListC.get(cyc2[i]-1)+1);
		}
		// type computation: cycle lengths of the first permutation, sorted descending
		ArrayList<Integer> type = new ArrayList<Integer> (n);
		// This is an insertion sort into non-increasing order: each length goes after the last
		// entry that is at least as large. For example, [1,3,2] builds [1], then [3,1], then
		// [3,2,1].
		for (i=0 ; i<cyc0.length ; i++) {
			boolean inserted = false;
			for (j=type.size()-1 ; j>=0 ; j--) {
				if (cyc0[i]<=type.get(j)) {
					type.add (j+1, (int) cyc0[i]);
					inserted = true;
					break;
				}
			}
			if (!inserted) type.add(0, (int) cyc0[i]);
		}
		ArrayList<Object> res = new ArrayList<Object> (5);
		res.add(valencyList0);
		res.add(valencyList1);
		res.add(type);
		res.add(valencyListC);
		return res;
	}
	
	
	/**
	 * This method returns a dessin d'enfant associated with the given permutation triple.
	 * 
	 * @param triple the permutation triple with the product property
	 * 			&#963;<sub>0</sub>, &#963;<sub>1</sub>, &#963;<sub>&#8734;</sub>
	 * @param wh the size of the image to be drawn
	 * @param canvas (optional) a SimpleJCanvas object for receiving the created image
	 * @return the image of the created dessin d'enfant 
	 * @throws IllegalArgumentException if the input is not a permutation triple,
	 * 			if the permutations are of different degrees or if the degree is odd.
	 */
	public static Image drawDessin(ArrayList<Permutation> triple, int wh, SimpleJCanvas canvas) {
		ArrayList<Object> t = computeTypeOf(triple);
		ArrayList<Integer> valencyList0 = (ArrayList<Integer>) t.get(0);
		ArrayList<Integer> valencyList1 = (ArrayList<Integer>) t.get(1);
		ArrayList<Integer> type = (ArrayList<Integer>) t.get(2);
		ArrayList<Integer> valencyListC = (ArrayList<Integer>) t.get(3);
		return drawDessin(triple, valencyList0, valencyList1, type, valencyListC, wh, canvas);
	}
	
	
	/**
	 * This method returns the genus of the dessin given by a permutation triple.
	 * 
	 * @param triple an ArrayList containing permutations <i>&#963;<sub>0</sub>, 
	 * 			&#963;<sub>1</sub>, &#963;<sub>&#8734;</sub></i>.
	 * @return the genus of the surface corresponding to the permutation triple.
	 * @throws IllegalArgumentException if the input is not a permutation triple,
	 * 			if the permutations are of different degrees or if the degree is odd.
	 */
	public static int genusOf (ArrayList<Permutation> triple) {
		if (triple==null || triple.size()!=3 || triple.get(0).degree()!=triple.get(1).degree() || 
				triple.get(0).degree()!=triple.get(2).degree() || triple.get(0).degree()%2!=0)
			throw new IllegalArgumentException("Dessin permutation triple error!");
		// Euler's formula for the dessin: the cycles of σ0, σ1 and σ∞ count the black vertices,
		// white vertices and faces, and the n points are the edges, so 2-2g = c0+c1+c2-n. For
		// example, n=2 with σ0=σ1=(1 2) and σ∞=id gives (2-1-1-2+2)/2 = 0.
		return (triple.get(0).degree()-triple.get(0).numberOfDisjointCycles()-triple.get(1).numberOfDisjointCycles()-
				triple.get(2).numberOfDisjointCycles()+2)/2;
	}
	
}
