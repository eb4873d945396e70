package com.braririo.app;

import com.braririo.math.Dessins;
import com.braririo.math.Permutation;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Writes the file of the S_6 list that CleanDessinDrawer reads: every dessin
 * permutation triple of degree 6 with its group order, one a line, in
 * ascending genus.
 */
public class DessinsFileWriter {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws IOException {
        Object[] o = Dessins.allDessinPermutationTriples((short) 6);
        ArrayList<ArrayList<Permutation>> list = (ArrayList<ArrayList<Permutation>>) o[0];
        ArrayList<Integer> ord = (ArrayList<Integer>) o[1];
        PrintWriter pw = new PrintWriter(args[0]);
        for (int g = 0, written = 0; written < list.size(); g++) {
            for (int i = 0; i < list.size(); i++) {
                ArrayList<Permutation> p = list.get(i);
                if (Dessins.genusOf(p) == g) {
                    pw.println("sigma_0=" + p.get(0) + ",sigma_1=" + p.get(1) + ",sigma_inf=" + p.get(2) + ",order=" + ord.get(i));
                    written++;
                }
            }
        }
        pw.close();
    }

}
