/*
 * Drives a CleanDessinDrawer frame through its private Swing fields, reached by reflection, and
 * checks the texts, drawings, dialogs and clipboard that its buttons and combo boxes produce. Each
 * test gets a fresh frame built on the event dispatch thread and disposed of after it. Every text
 * change, click and selection runs through invokeAndWait, so the frame's listeners have finished
 * before the next assertion reads the state. Modal dialogs are caught by a Swing timer that
 * records and closes them, because the action that opens one would otherwise block.
 */
package com.braririo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braririo.awt.SimpleJCanvas;
import com.braririo.math.Permutation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CleanDessinDrawerTest {

    /**
     * The frame under test; it is set in start and disposed of in stop, so no window state passes
     * from one test to the next.
     */
    private CleanDessinDrawer frame;

    @Before
    public void start() throws Exception {
        // invokeAndWait returns only after the constructor has run on the event dispatch thread,
        // so frame is set before any test reads it.
        SwingUtilities.invokeAndWait(() -> frame = new CleanDessinDrawer());
    }

    @After
    public void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * A wrong name throws NoSuchFieldException and a wrong type makes the caller's cast throw
     * ClassCastException, so renaming or retyping a field in the frame makes these tests fail.
     */
    private Object field(String name) throws Exception {
        java.lang.reflect.Field f = CleanDessinDrawer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(frame);
    }

    private String text(String name) throws Exception {
        return ((JTextComponent) field(name)).getText();
    }

    /**
     * Replaces the whole text at once on the event dispatch thread, as one document change rather
     * than typed keys.
     */
    private void type(String name, String text) throws Exception {
        JTextComponent field = (JTextComponent) field(name);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    /**
     * doClick runs the button's action listeners synchronously inside invokeAndWait, so the action
     * is done when this returns; an action that opens a modal dialog needs clickForDialog instead.
     */
    private void click(String name) throws Exception {
        AbstractButton button = (AbstractButton) field(name);
        SwingUtilities.invokeAndWait(() -> button.doClick());
    }

    /**
     * The selection runs the box's listeners just as a user's choice would.
     */
    private void select(String name, int index) throws Exception {
        JComboBox<?> box = (JComboBox<?>) field(name);
        SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(index));
    }

    /** Runs the action and returns the title and the messages of the modal dialog it shows, after closing it. */
    private List<String> dialogOf(Runnable action) throws Exception {
        List<String> seen = new ArrayList<String>();
        // The timer fires every 100 ms on the event dispatch thread; a modal dialog runs its own
        // event loop, so the timer still fires while invokeAndWait below waits inside the action.
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            // Window.getWindows also lists windows that are not on screen, so isShowing keeps only
            // dialogs that are open.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The title goes in first, then the non-empty label texts in container order;
                    // the tests compare lists in exactly that order.
                    seen.add(((JDialog) w).getTitle());
                    labels(((JDialog) w).getContentPane(), seen);
                    // Disposing the modal dialog ends its event loop, which lets the action and
                    // invokeAndWait return; once the timer is stopped, only dialogs showing at
                    // this tick are recorded.
                    w.dispose();
                    timer.stop();
                }
            }
        });
        timer.start();
        SwingUtilities.invokeAndWait(action);
        // Also stops the timer when the action showed no dialog, so the list comes back empty and
        // no timer outlives the call.
        timer.stop();
        return seen;
    }

    /**
     * Walks the container tree depth first; a JLabel with empty text is skipped as a label, and
     * because JLabel is itself a Container its children are then searched.
     */
    private static void labels(Container c, List<String> seen) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && !((JLabel) child).getText().isEmpty()) {
                seen.add(((JLabel) child).getText());
            } else if (child instanceof Container) {
                labels((Container) child, seen);
            }
        }
    }

    private List<String> clickForDialog(String name) throws Exception {
        AbstractButton button = (AbstractButton) field(name);
        return dialogOf(() -> button.doClick());
    }

    /**
     * A canvas counts as drawn once any pixel differs from opaque white 0xffffffff, the colour
     * SimpleJCanvas.clear fills; the scan stops at the first such pixel.
     */
    private boolean drawn(String canvas) throws Exception {
        BufferedImage image = ((SimpleJCanvas) field(canvas)).getImage();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != 0xffffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Custom is the fourth and last mode, index 3. With sigma_0 the 6-cycle and sigma_1 three
     * transpositions, drawing fills in sigma_inf as (2 6 4), degree 6, genus 0 and the type line.
     * In that line W [0, 3] fits the three 2-cycles of sigma_1, and C [3, 0, 1] fits the three
     * fixed points and one 3-cycle of (2 6 4).
     */
    @Test
    public void customDrawComputesTheTripleAndExportsVC() throws Exception {
        assertTrue(frame.isShowing());
        assertEquals("Clean Dessin Drawer", frame.getTitle());
        assertEquals(32, frame.getIconImage().getWidth(null));
        JComboBox<?> mode = (JComboBox<?>) field("jcb_mode");
        assertEquals("Custom", mode.getItemAt(3));
        assertEquals(4, mode.getItemCount());
        // Before any drawing, both canvases are still all white.
        assertTrue(!drawn("dessincan") && !drawn("polycan"));
        select("jcb_mode", 3);
        type("jtf_sig0", "(1 2 3 4 5 6)");
        type("jtf_sig1", "(1 2)(3 4)(5 6)");
        click("jb_draw");
        assertEquals("(2 6 4)", text("jtf_sig2"));
        assertEquals("6", text("jtf_n"));
        assertEquals("0", text("jtf_genus"));
        assertEquals("B:[0, 0, 0, 0, 0, 1] W:[0, 3]   T:[6]   V:[0, 0, 0, 0, 0, 1] C:[3, 0, 1]", text("jtf_type"));
        assertTrue(drawn("dessincan") && drawn("polycan"));
        // jb_mvc puts the B and C lists of the type on the system clipboard, joined by a comma and
        // without spaces.
        click("jb_mvc");
        assertEquals("[0,0,0,0,0,1],[3,0,1]",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    /**
     * Three bad inputs are tried: an unclosed cycle, letters in place of numbers, and the empty
     * cycle with (1 2)(3 4), which parse but leave points that no generator links together. Only
     * the title and the third text of the last dialog are checked.
     */
    @Test
    public void customDrawRefusesWrongInput() throws Exception {
        select("jcb_mode", 3);
        type("jtf_sig0", "(1 2 3 4 5 6)");
        type("jtf_sig1", "(1 2");
        // A dialog comes back as its title followed by its label texts, as dialogOf collects them.
        assertEquals(List.of("Error in permutation input", "Wrong permutation input!"), clickForDialog("jb_draw"));
        type("jtf_sig1", "(a b)");
        assertEquals("Error in permutation input", clickForDialog("jb_draw").get(0));
        type("jtf_sig0", "()");
        type("jtf_sig1", "(1 2)(3 4)");
        List<String> dialog = clickForDialog("jb_draw");
        assertEquals("Error in group structure", dialog.get(0));
        assertEquals("is not transitive!", dialog.get(2));
    }

    /**
     * In Custom mode, jb_random builds a triple of the degree typed in jtf_n. For degree 8,
     * sigma_1 must read back at degree 8 with four cycle lengths. Degree 7 is refused with a
     * dialog.
     */
    @Test
    public void randomizeDrawsATransitiveTripleOfEvenDegree() throws Exception {
        select("jcb_mode", 3);
        type("jtf_n", "8");
        click("jb_random");
        Permutation sig1 = Permutation.parsePermutation(text("jtf_sig1"), (short) 8);
        assertEquals(4, sig1.lengthsOfDisjointCycles().length);
        // In DessinsTest, genusOf gives -1 for a triple that is not transitive, so a genus of at
        // least 0 shows the random triple passed that test.
        assertTrue(Integer.parseInt(text("jtf_genus")) >= 0);
        assertTrue(drawn("polycan"));
        type("jtf_n", "7");
        assertEquals(List.of("Error in permutation degree", "Either n not even, less than 2 or not an integer!"),
                clickForDialog("jb_random"));
    }

    /**
     * Mode 0 lists the two triples of degree 2, and selecting the mode already shows one with
     * genus 0 and group order 2.
     */
    @Test
    public void s2ListsItsTwoTriples() throws Exception {
        select("jcb_mode", 0);
        assertEquals(2, ((JComboBox<?>) field("jcb_permu")).getItemCount());
        assertEquals("0", text("jtf_genus"));
        assertEquals("2", text("jtf_ord"));
        assertTrue(drawn("dessincan"));
    }

    /**
     * Mode 1 lists the 60 triples of degree 4 that DessinsTest also counts. Each item prints a
     * 1-based number, sigma_0, sigma_1, sigma_inf and the group order. The first has genus 0 and
     * the last, at index 59, has genus 1.
     */
    @Test
    public void s4ListsSixtyTriplesByGenusAndShowsTheChosenOne() throws Exception {
        select("jcb_mode", 1);
        JComboBox<?> permu = (JComboBox<?>) field("jcb_permu");
        assertEquals(60, permu.getItemCount());
        assertEquals("[1, (3 4), (1 4)(2 3), (1 3 2 4), 8]", permu.getItemAt(0).toString());
        assertEquals("0", text("jtf_genus"));
        assertEquals("(3 4)", text("jtf_sig0"));
        assertTrue(drawn("dessincan"));
        select("jcb_permu", 59);
        assertEquals("(1 4 2 3)", text("jtf_sig0"));
        assertEquals("1", text("jtf_genus"));
        assertTrue(text("jtf_type").contains("T:[4]"));
        // After a selection the dessin canvas is 320 pixels wide.
        assertEquals(320, ((SimpleJCanvas) field("dessincan")).getImage().getWidth());
    }

    /**
     * Mode 2 reads its 8880 triples from Dessins_8880.txt in the working directory, so this test
     * needs that file there. With the file renamed away, choosing the mode again shows the Missing
     * file! dialog. The finally block renames the file back even when an assertion fails, so later
     * runs still find it.
     */
    @Test
    public void s6ListsTheTriplesOfItsFileOrSaysItIsMissing() throws Exception {
        select("jcb_mode", 2);
        assertEquals(8880, ((JComboBox<?>) field("jcb_permu")).getItemCount());
        assertEquals("0", text("jtf_genus"));
        assertTrue(drawn("dessincan"));
        File file = new File("Dessins_8880.txt"), moved = new File("Dessins_8880.txt.moved");
        assertTrue(file.renameTo(moved));
        try {
            // Switching to Custom first makes the later choice of index 2 a change of selection
            // rather than a repeat of the current one.
            select("jcb_mode", 3);
            JComboBox<?> mode = (JComboBox<?>) field("jcb_mode");
            // The selection runs inside dialogOf because the missing-file dialog is modal and
            // would block it.
            List<String> dialog = dialogOf(() -> mode.setSelectedIndex(2));
            assertEquals(List.of("Missing file!", "The file \"Dessins_8880.txt\" is missing!"), dialog);
        } finally {
            assertTrue(moved.renameTo(file));
        }
    }
}
