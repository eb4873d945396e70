/*
 * A Swing window for choosing, entering or randomly generating a triple of permutations (sigma_0,
 * sigma_1, sigma_inf) and drawing it through Dessins. It draws into two canvases, one for polygons
 * and one for the dessin. The mode combo box fills the permutation combo box from a generated list
 * for degrees 2 and 4, or from a text file for degree 6. Its Custom entry instead unlocks the text
 * fields so a triple can be typed or randomized. Every path ends in the draw button's listener,
 * which parses the sigma_0 and sigma_1 fields, derives sigma_inf, shows genus and type, and
 * repaints both canvases.
 */
package com.braririo.app;

import com.braririo.awt.FrameUtil;
import com.braririo.awt.SimpleJCanvas;
import com.braririo.awt.Toolkit;
import com.braririo.math.Dessins;
import com.braririo.math.MathInteger;
import com.braririo.math.Maths;
import com.braririo.math.Permutation;
import com.braririo.util.KnuthRandom;
import com.braririo.util.Permutations;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CleanDessinDrawer extends JFrame {

    private static final long serialVersionUID = 4829735423958239878L;

    /**
     * Shared by all instances; only the randomize listener draws from it.
     */
    private static final KnuthRandom R = new KnuthRandom();

    private JTextField jtf_n = new JTextField(4);
    private JTextField jtf_sig0 = new JTextField(14);
    private JTextField jtf_sig1 = new JTextField(14);
    private JTextField jtf_sig2 = new JTextField(14);
    private JLabel jl_ord;
    private JTextField jtf_ord = new JTextField(3);
    private JTextField jtf_genus = new JTextField(3);
    private JTextField jtf_type = new JTextField(56);
    private JComboBox jcb_mode;
    private JComboBox jcb_permu;
    private JButton jb_draw = new JButton(" draw ");
    private JButton jb_random = new JButton(" randomize n ");
    private JButton jb_mvc = new JButton(" Maple VC export ");
    private JPanel jp_permu;
    /**
     * Component count of jp_permu once its eight fixed components are added; comparing against it
     * tells whether the order label, order field and permutation combo box are currently attached.
     */
    private int comps_jppermu;

    private SimpleJCanvas polycan = new SimpleJCanvas(260, 260);
    private SimpleJCanvas dessincan = new SimpleJCanvas(400, 400);

    static {
        // Set once at class load, before any Permutation is turned into text, so every toString
        // shown in the fields follows the cycle string mode.
        Permutation.stringMode(Permutation.STRINGMODE_DEFAULT_CYCLES);
    }

    /**
     * init must run before pack so the packed size covers all components; the frame is centred
     * only after pack has fixed its size.
     */
    public CleanDessinDrawer() {
        super("Clean Dessin Drawer");
        FrameUtil.setWindowsLookAndFeel(this);
        FrameUtil.setWindowsBackground(this);
        init();
        pack();
        FrameUtil.center(this);
        setVisible(true);
    }

    private void init() {
        setIconImage(new ImageIcon("dessin.gif").getImage());
        JPanel jp_main = new JPanel(new BorderLayout());
        JPanel jp_ctrl = new JPanel(new BorderLayout());
        JPanel jp_polycan = new JPanel();
        JPanel jp_dessincan = new JPanel();
        jtf_sig0.setEditable(false);
        jtf_sig1.setEditable(false);
        jtf_sig2.setEditable(false);
        jtf_ord.setEditable(false);
        jtf_n.setEditable(false);

        // Selection index i maps to degree (i + 1) * 2: S_2 gives 2, S_4 gives 4, S_6 gives 6, and
        // Custom gives 8, which the listener treats as the free-input mode.
        Object[] modes = {"S_2", "S_4", "S_6", "Custom"};
        jcb_mode = new JComboBox(modes);
        jcb_mode.setPrototypeDisplayValue("MMMMMMMM");
        // Index -1 leaves nothing selected at start, so the combo box only fires once the user
        // picks a mode.
        jcb_mode.setSelectedIndex(-1);
        jcb_mode.addActionListener(new ActionListener() {

            @SuppressWarnings("unchecked")
			@Override
            public void actionPerformed(ActionEvent ae) {
                short n = (short) ((jcb_mode.getSelectedIndex() + 1) * 2);
                // Only adds the three order components if they are absent, and only removes them
                // if present, so switching repeatedly between list modes and Custom never
                // duplicates or double-removes them.
                if ((n <= 6) && (jp_permu.getComponentCount() == comps_jppermu)) {
                    jp_permu.add(jl_ord);
                    jp_permu.add(jtf_ord);
                    jp_permu.add(jcb_permu);
                } else if ((n > 6) && (jp_permu.getComponentCount() != comps_jppermu)) {
                    jp_permu.remove(jl_ord);
                    jp_permu.remove(jtf_ord);
                    jp_permu.remove(jcb_permu);
                }
                // Resets field widths that Custom mode may have widened, before repacking.
                jtf_sig0.setColumns(14);
                jtf_sig1.setColumns(14);
                jtf_sig2.setColumns(14);
                jtf_type.setColumns(56);
                pack();
                FrameUtil.center(CleanDessinDrawer.this);
                // Degrees 2 and 4 are generated in memory. Entries are bucketed by genus into an
                // array of 100 lists, so a genus value of 100 or more would fall outside it.
                if (n < 6) {
                    Object[] o = Dessins.allDessinPermutationTriples(n);
                    // o[0] holds the triples and o[1] their orders, matched by index i.
                    ArrayList<ArrayList<Permutation>> list = (ArrayList<ArrayList<Permutation>>) o[0];
                    ArrayList<Integer> ord = (ArrayList<Integer>) o[1];
                    ArrayList<Permutation> p;
                    int g;
                    ArrayList<ArrayList<Permutation>>[] sorted = new ArrayList[100];
                    ArrayList<Integer>[] sorted_ord = new ArrayList[100];
                    for (int i = 0; i < list.size(); i++) {
                        p = list.get(i);
                        g = Dessins.genusOf(p);
                        if (sorted[g] == null) {
                            sorted[g] = new ArrayList<ArrayList<Permutation>>();
                        }
                        if (sorted_ord[g] == null) {
                            sorted_ord[g] = new ArrayList<Integer>();
                        }
                        sorted[g].add(p);
                        sorted_ord[g].add(ord.get(i));
                    }
                    ArrayList[] els = new ArrayList[list.size()];
                    // Flattens the buckets in increasing genus order, so the combo box lists genus
                    // 0 first. Numbering i runs on across buckets, and the loop stops at the first
                    // genus with no entry.
                    for (int i = 0, k = 0; k < sorted.length; k++) {
                        ArrayList<ArrayList<Permutation>> l = sorted[k];
                        if (l == null) {
                            break;
                        }
                        for (int j = 0; j < l.size(); j++, i++) {
                            p = l.get(j);
                            // Each combo entry is a five-element list: display number, sigma_0,
                            // sigma_1, sigma_inf, order; the listeners below read it by these
                            // positions.
                            els[i] = new ArrayList<Object>();
                            els[i].add("" + (i + 1));
                            els[i].add(p.get(0));
                            els[i].add(p.get(1));
                            els[i].add(p.get(2));
                            els[i].add(sorted_ord[k].get(j));
                        }
                    }
                    jcb_permu.setModel(new DefaultComboBoxModel(els));
                    jtf_sig0.setEditable(false);
                    jtf_sig1.setEditable(false);
                    jtf_sig2.setEditable(false);
                    jtf_n.setEditable(false);
                } else if (n == 6) {
                    try {
                        FileInputStream fis = new FileInputStream("Dessins_8880.txt");
                        InputStreamReader isr = new InputStreamReader(fis);
                        BufferedReader br = new BufferedReader(isr);
                        String s;
                        ArrayList<ArrayList<Object>> els = new ArrayList<ArrayList<Object>>();
                        // Each line is cut by position: three values, each taken from after an '='
                        // up to the next ',', then the rest after the fourth '=' as the integer
                        // order. For example "a=X,b=Y,c=Z,d=24" yields X, Y, Z and 24.
                        for (int i = 0; (s = br.readLine()) != null; i++) {
                            int ind = 0;
                            String sig0 = s.substring(ind = s.indexOf("=", ind) + 1, ind = s.indexOf(",", ind));
                            String sig1 = s.substring(ind = s.indexOf("=", ind) + 1, ind = s.indexOf(",", ind));
                            String sig2 = s.substring(ind = s.indexOf("=", ind) + 1, ind = s.indexOf(",", ind));
                            int ord = Integer.parseInt(s.substring(ind = s.indexOf("=", ind) + 1));
                            ArrayList<Object> list = new ArrayList<Object>();
                            list.add("" + (i + 1));
                            list.add(Permutation.parsePermutation(sig0, n));
                            list.add(Permutation.parsePermutation(sig1, n));
                            list.add(Permutation.parsePermutation(sig2, n));
                            list.add(ord);
                            els.add(list);
                        }
                        br.close();
                        jcb_permu.setModel(new DefaultComboBoxModel(els.toArray()));
                    } catch (IOException e) {
                        String[] mes = {"The file \"Dessins_8880.txt\" is missing!"};
                        showDialog("Missing file!", mes);
                        return;
                    }
                    jtf_sig0.setEditable(false);
                    jtf_sig1.setEditable(false);
                    jtf_sig2.setEditable(false);
                    jtf_n.setEditable(false);
                } else {
                    polycan.clear();
                    dessincan.clear();
                    polycan.repaint();
                    dessincan.repaint();
                    jtf_genus.setText("");
                    jtf_type.setText("");
                    jtf_sig0.setColumns(32);
                    jtf_sig1.setColumns(32);
                    jtf_sig2.setColumns(32);
                    jtf_type.setColumns(72);
                    pack();
                    FrameUtil.center(CleanDessinDrawer.this);
                    jtf_sig0.setEditable(true);
                    jtf_sig1.setEditable(true);
                    jtf_sig2.setEditable(true);
                    jtf_n.setEditable(true);
                    jb_draw.setEnabled(true);
                    jb_random.setEnabled(true);
                    return;
                }
                // Reached only for degrees 2, 4 and 6. It takes the model's selected entry, fills
                // the fields from positions 1 to 3, and order from position 4.
                ArrayList<Object> o = (ArrayList<Object>) jcb_permu.getSelectedItem();
                ArrayList<Permutation> p = (ArrayList<Permutation>) jcb_permu.getSelectedItem();
                jtf_sig0.setText((p.get(1)).toString());
                jtf_sig1.setText((p.get(2)).toString());
                jtf_sig2.setText((p.get(3)).toString());
                if (p.size() > 4) {
                    jtf_ord.setText(o.get(4).toString());
                }
                jtf_n.setText("" + (p.get(1)).degree());
                ArrayList<Permutation> triple = new ArrayList<Permutation>();
                triple.add(p.get(1));
                triple.add(p.get(2));
                triple.add(p.get(3));
                setType(triple);
                // Draw and randomize stay disabled in list modes, where the displayed triple comes
                // from the list, not from typing.
                jb_draw.setEnabled(false);
                jb_random.setEnabled(false);
                // Calls the draw listener directly with a null event; that listener never reads
                // its event, so null is accepted.
                jb_draw.getActionListeners()[0].actionPerformed(null);
            }

        });
        jcb_permu = new JComboBox();
        jcb_permu.setPrototypeDisplayValue("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
        // Fires when the user picks another entry. It repeats the display steps of the mode
        // listener, except that it leaves n and the button states alone, then redraws.
        jcb_permu.addActionListener(new ActionListener() {

            @SuppressWarnings("unchecked")
			@Override
            public void actionPerformed(ActionEvent ae) {
                ArrayList<Object> o = (ArrayList<Object>) jcb_permu.getSelectedItem();
                ArrayList<Permutation> p = (ArrayList<Permutation>) jcb_permu.getSelectedItem();
                jtf_sig0.setText((p.get(1)).toString());
                jtf_sig1.setText((p.get(2)).toString());
                jtf_sig2.setText((p.get(3)).toString());
                if (p.size() > 4) {
                    jtf_ord.setText(o.get(4).toString());
                }
                ArrayList<Permutation> triple = new ArrayList<Permutation>();
                triple.add(p.get(1));
                triple.add(p.get(2));
                triple.add(p.get(3));
                setType(triple);
                jb_draw.getActionListeners()[0].actionPerformed(null);
            }

        });
        JPanel jp_jcbmode = new JPanel();
        jp_jcbmode.add(jcb_mode);
        jp_ctrl.add(jp_jcbmode, BorderLayout.NORTH);
        jp_permu = new JPanel();
        jp_permu.add(new JLabel("n: "));
        jp_permu.add(jtf_n);
        jp_permu.add(new JLabel("sigma_0: "));
        jp_permu.add(jtf_sig0);
        jp_permu.add(new JLabel("sigma_1: "));
        jp_permu.add(jtf_sig1);
        jp_permu.add(new JLabel("sigma_inf: "));
        jp_permu.add(jtf_sig2);
        jl_ord = new JLabel("order(<sigma_0,sigma_1>): ");
        comps_jppermu = jp_permu.getComponentCount();
        jp_ctrl.add(jp_permu, BorderLayout.CENTER);
        jb_draw.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // check first permutation string if valid, else repair or issue error message
                ArrayList<Permutation> triple;
                try {
                    triple = new ArrayList<Permutation>();
                    // sigma_1 is parsed first so its degree can be passed when parsing sigma_0,
                    // giving both permutations the same degree.
                    Permutation sig1 = Permutation.parsePermutation(jtf_sig1.getText());
                    triple.add(Permutation.parsePermutation(jtf_sig0.getText(), sig1.degree()));
                    triple.add(sig1);
                    triple.add(triple.get(0).compose(triple.get(1)).inverse());
                    // A negative genus from Dessins.genusOf is reported as a non-transitive group,
                    // and nothing is drawn.
                    if (Dessins.genusOf(triple) < 0) {
                        String[] msgs = {"Group, generated by sigma_0 and sigma_1", "is not transitive!", "Dessin cannot be attempted to be drawn!", "sigma_0: " + triple.get(0), "sigma_1: " + sig1};
                        showDialog("Error in group structure", msgs);
                        return;
                    }
                    jtf_sig0.setText(triple.get(0).toString());
                    jtf_sig1.setText(triple.get(1).toString());
                    jtf_sig2.setText(triple.get(2).toString());
                    jtf_n.setText("" + sig1.degree());
                    setType(triple);
                } catch (Exception e) {
                    String[] msgs = {"Wrong permutation input!"};
                    showDialog("Error in permutation input", msgs);
                    return;
                }
                // Higher-genus dessins get a 320-pixel canvas, genus 0 gets 400. The canvas width
                // is then passed to drawDessin as its drawing size.
                if (Dessins.genusOf(triple) != 0) {
                    dessincan.setSize(320, 320);
                } else {
                    dessincan.setSize(400, 400);
                }
                polycan.clear();
                dessincan.clear();
                Dessins.drawPolygons(triple, polycan);
                Dessins.drawDessin(triple, dessincan.getWidth(), dessincan);
                polycan.repaint();
                dessincan.repaint();
                // Repacks because the dessin canvas may have changed size.
                pack();
                FrameUtil.center(CleanDessinDrawer.this);
            }

        });
        jb_draw.setEnabled(false);
        JPanel jp_jbdraw = new JPanel();
        jp_jbdraw.add(new JLabel("genus: "));
        jp_jbdraw.add(jtf_genus);
        jp_jbdraw.add(new JLabel("type: "));
        jp_jbdraw.add(jtf_type);
        jtf_genus.setEditable(false);
        jtf_type.setEditable(false);
        jp_jbdraw.add(jb_draw);
        jb_random.addActionListener(new ActionListener() {

            private void error() {
                String[] msgs = {"Either n not even, less than 2 or not an integer!"};
                showDialog("Error in permutation degree", msgs);
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // Non-numeric or out-of-range text throws NumberFormatException, which the
                    // outer catch turns into the same error dialog. Values below 2 are rejected
                    // before the parity test, so a negative odd n, whose remainder is -1, never
                    // reaches that test.
                    short n = Short.parseShort(jtf_n.getText());
                    if ((n < 2) || ((n % 2) == 1)) {
                        error();
                        return;
                    }
                    jtf_sig0.setText("");
                    jtf_sig1.setText("");
                    jtf_sig2.setText("");
                    // n! bounds the random index, so each draw picks one of the n! orderings
                    // through Permutations.permutation.
                    MathInteger k0 = Maths.factorial(n);
                    int g = -1;
                    ArrayList<Permutation> triple = null;
                    // Retries until Dessins.genusOf is non-negative, that is, until the pair
                    // passes the same check the draw listener applies. There is no attempt limit.
                    while (g < 0) {
                        MathInteger k = R.nextMI(k0);
                        int[] sig0a = Permutations.permutation(n, k, 1);
                        k = R.nextMI(k0);
                        int[] sig1a = Permutations.permutation(n, k, 1);
                        short[] pa = new short[n];
                        for (int i = 0; i < pa.length; i++) {
                            pa[i] = (short) sig0a[i];
                        }
                        Permutation sig0 = new Permutation(pa);
                        StringBuffer sb = new StringBuffer();
                        // Pairs consecutive entries of the second random ordering into 2-cycles.
                        // For n = 4 and ordering [3,1,4,2] it builds "(3 1)(4 2)", so sigma_1 is a
                        // product of n/2 disjoint transpositions; even n keeps index i + 1 in
                        // range.
                        for (int i = 0; i < n; i += 2) {
                            sb.append("(").append(sig1a[i]).append(" ").append(sig1a[i + 1]).append(")");
                        }
                        Permutation sig1 = Permutation.parsePermutation(sb.toString(), n);
                        Permutation sig2 = (sig0.compose(sig1)).inverse();
                        triple = new ArrayList<Permutation>();
                        triple.add(sig0);
                        triple.add(sig1);
                        triple.add(sig2);
                        g = Dessins.genusOf(triple);
                    }
                    jtf_sig0.setText(triple.get(0).toString());
                    jtf_sig1.setText(triple.get(1).toString());
                    jtf_sig2.setText(triple.get(2).toString());
                    // After filling the fields, it redraws through the draw listener, which
                    // reparses them and recomputes sigma_inf.
                    jb_draw.getActionListeners()[0].actionPerformed(null);
                } catch (Exception ex) {
                    error();
                }
            }

        });
        jb_random.setEnabled(false);
        jp_jbdraw.add(jb_random);
        jb_mvc.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Does nothing until setType has filled the type field.
                String s = jtf_type.getText();
                if (s.length() == 0) {
                    return;
                }
                // Keeps only the text after "V:", drops spaces, and turns "C:" into a comma. For
                // "... V:[2, 2] C:[1, 3]" the clipboard receives "[2,2],[1,3]".
                s = s.substring(s.indexOf("V:") + 2);
                s = s.replaceAll(" ", "");
                s = s.replaceAll("C:", ",");
                Toolkit.setSystemClipboard(s);
            }

        });
        jp_jbdraw.add(jb_mvc);
        jp_ctrl.add(jp_jbdraw, BorderLayout.SOUTH);
        jp_main.add(jp_ctrl, BorderLayout.NORTH);
        JPanel jp_canvas = new JPanel(new BorderLayout());
        jp_canvas.add(jp_polycan, BorderLayout.NORTH);
        jp_canvas.add(jp_dessincan, BorderLayout.CENTER);
        jp_main.add(jp_canvas, BorderLayout.CENTER);
        jp_polycan.add(polycan);
        jp_dessincan.add(dessincan);
        add(jp_main);
    }

    /**
     * Writes the genus, then the four lists from Dessins.computeTypeOf, read by position 0 to 3.
     * The first list appears twice in the text, under both B: and V:, and the Maple export depends
     * on the "V:" and "C:" markers in this string.
     */
    private void setType(ArrayList<Permutation> triple) {
        jtf_genus.setText("" + Dessins.genusOf(triple));
        ArrayList<Object> type = Dessins.computeTypeOf(triple);
        @SuppressWarnings("unchecked")
		ArrayList<Integer> tV = (ArrayList<Integer>) type.get(0);
        @SuppressWarnings("unchecked")
		ArrayList<Integer> tW = (ArrayList<Integer>) type.get(1);
        @SuppressWarnings("unchecked")
		ArrayList<Integer> tT = (ArrayList<Integer>) type.get(2);
        @SuppressWarnings("unchecked")
		ArrayList<Integer> tC = (ArrayList<Integer>) type.get(3);
        jtf_type.setText("B:" + tV + " W:" + tW + "   T:" + tT + "   V:" + tV + " C:" + tC);
    }

    /**
     * Opens a modal dialog with one centred bold label per message, and a blank row above and
     * below in the grid. It is at least 320 pixels wide, or 40 wider than packed. Because the
     * dialog is modal, setVisible blocks the caller until the dialog is closed.
     */
    private void showDialog(String title, String[] messages) {
        JDialog jd = new JDialog(this, true);
        jd.setTitle(title);
        JLabel[] jlm = new JLabel[messages.length];
        final JPanel jpm = new JPanel(new GridLayout(messages.length + 2, 1));
        jpm.add(new JLabel());
        for (int i = 0; i < jlm.length; i++) {
            jlm[i] = new JLabel(messages[i]);
            JPanel jpt = new JPanel();
            jlm[i].setFont(new Font("DialogInput", Font.BOLD, 12));
            jpt.add(jlm[i]);
            jpm.add(jpt);
        }
        jpm.add(new JLabel());
        jd.getContentPane().add(jpm);
        jd.pack();
        jd.setSize(Math.max(jd.getWidth() + 40, 320), jd.getHeight());
        FrameUtil.center(jd);
        jd.setVisible(true);
    }

    /**
     * Builds the frame on the calling thread; the constructor itself packs and shows the window.
     */
    public static void main(String[] args) {
        new CleanDessinDrawer();
    }

}
